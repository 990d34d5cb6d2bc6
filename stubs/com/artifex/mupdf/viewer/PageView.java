// Stand-in for MuPDF's rendered page: a plain white page.
package com.artifex.mupdf.viewer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PageView extends View {

	public PageView(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
	}

	public void releaseBitmaps() {
		// Only clears the background here, while MuPDF's page view frees its rendered bitmaps.
		setBackground(null);
	}
}
