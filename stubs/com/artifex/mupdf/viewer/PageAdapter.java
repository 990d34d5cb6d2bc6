// Stand-in for MuPDF's page adapter: one PageView a page of the core.
package com.artifex.mupdf.viewer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class PageAdapter extends BaseAdapter {

	private final Context mContext;
	private final MuPDFCore mCore;

	public PageAdapter(Context context, MuPDFCore core) {
		mContext = context;
		mCore = core;
	}

	@Override
	public int getCount() {
		return mCore.countPages();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Position is ignored and nothing is drawn, unlike MuPDF's adapter, which renders the page
		// at that position.
		return convertView != null ? convertView : new PageView(mContext);
	}
}
