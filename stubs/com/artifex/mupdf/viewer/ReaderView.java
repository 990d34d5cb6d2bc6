// Stand-in for MuPDF's paging reader: shows the displayed page's view and reports page moves.
package com.artifex.mupdf.viewer;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ReaderView extends FrameLayout {

	public interface setOnCurrentPage {
		void currentPage(int position);
	}

	public interface ViewMapper {
		void applyToView(View view);
	}

	public boolean HORIZONTAL_SCROLLING;
	private Adapter mAdapter;
	private setOnCurrentPage mListener;
	private int mCurrent;

	public ReaderView(Context context) {
		super(context);
	}

	public void setOnCurrentPage(setOnCurrentPage listener) {
		mListener = listener;
	}

	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		show(0);
	}

	public void setDisplayedViewIndex(int i) {
		show(i);
		if (mListener != null) {
			mListener.currentPage(i);
		}
	}

	public int getDisplayedViewIndex() {
		return mCurrent;
	}

	public void applyToChildren(ViewMapper mapper) {
		for (int i = 0; i < getChildCount(); i++) {
			mapper.applyToView(getChildAt(i));
		}
	}

	private void show(int i) {
		View old = getChildAt(0);
		removeAllViews();
		mCurrent = i;
		// Keeps only the displayed page as a child, while MuPDF's reader also keeps the
		// neighbouring pages.
		addView(mAdapter.getView(i, old, this));
	}
}
