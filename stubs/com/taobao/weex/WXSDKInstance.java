// Stand-in for the Weex page instance: holds the page's Context and takes the events its components fire.
package com.taobao.weex;

import android.content.Context;

import java.util.Map;

public class WXSDKInstance {

	private final Context mContext;

	public WXSDKInstance(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * Events are dropped here, while Weex delivers them to the page's script.
	 */
	public void fireEvent(String ref, String type, Map<String, Object> data) {
	}
}
