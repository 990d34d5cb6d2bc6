/*
 * Wraps one TbsReaderView that fills this frame and is reused by every later show. show hands the
 * reader the path plus the app's cache directory as its temp path, and opens the file only when
 * preOpen accepts the extension. stop does nothing before the first show.
 */
package com.quanovex.uni_quanovex_openfile;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

/**
 * Shows a file that is not a PDF in X5's TbsReaderView, created on the first show.
 */
public class FileReaderView extends FrameLayout {

	private TbsReaderView mTbsReaderView;

	public FileReaderView(Context context) {
		super(context);
	}

	public void show(String path) {
		if (mTbsReaderView == null) {
			mTbsReaderView = new TbsReaderView(getContext(), (actionType, args, result) -> {
			});
			addView(mTbsReaderView, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
		}
		Bundle bundle = new Bundle();
		bundle.putString("filePath", path);
		bundle.putString("tempPath", getContext().getCacheDir().getPath());
		// The extension is the text after the last dot, so "/a/b.docx" gives "docx"; a path with
		// no dot gives lastIndexOf -1, so the whole path is passed.
		if (mTbsReaderView.preOpen(path.substring(path.lastIndexOf('.') + 1), false)) {
			mTbsReaderView.openFile(bundle);
		}
	}

	public void stop() {
		if (mTbsReaderView != null) {
			mTbsReaderView.onStop();
		}
	}
}
