// Stand-in for Tencent X5's SDK entry: the X5 core counts as installed.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

	public static boolean canLoadX5(Context context) {
		// Always true here, while X5 checks that its core is available.
		return true;
	}
}
