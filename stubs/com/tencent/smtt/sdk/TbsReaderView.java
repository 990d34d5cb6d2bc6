// Stand-in for Tencent X5's file reader: shows the opened file's name.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class TbsReaderView extends TextView {

	public interface ReaderCallback {
		void onCallBackAction(Integer actionType, Object args, Object result);
	}

	public TbsReaderView(Context context, ReaderCallback callback) {
		super(context);
	}

	public boolean preOpen(String extension, boolean isSupportCheck) {
		// Always true here, while X5 reports whether it can open this file type.
		return true;
	}

	public void openFile(Bundle bundle) {
		setText(new File(bundle.getString("filePath")).getName());
	}

	public void onStop() {
		setText(null);
	}
}
