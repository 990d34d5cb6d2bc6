/*
 * Runs fileView the way the host would, both as a runnable example and as the helper FileViewTest
 * uses. open creates the host view, binds the component data, makes the view the activity's
 * content and applies the props. It then advances the main looper by 300 ms so that delayed work
 * runs. The test method passes only the props that are set as system properties.
 */
package com.quanovex.uni_quanovex_openfile;

import android.app.Activity;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The start: a uni-app page holding a fileView, its props given as -D properties; prints each
 * onCallback event.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFileExample {

	@Test
	public void open() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WXSDKInstance page = new WXSDKInstance(activity) {
			@Override
			public void fireEvent(String ref, String type, Map<String, Object> data) {
				System.out.println(type + " " + data);
			}
		};
		Map<String, Object> props = new HashMap<>();
		for (String name : new String[] {"filePath", "pdfPageIndex", "pdfOrientation", "pdfBgColor"}) {
			if (System.getProperty(name) != null) {
				props.put(name, System.getProperty(name));
			}
		}
		// Destroying at the end releases whatever the component opened.
		open(page, new BasicComponentData("fileView", "onCallback"), props).onActivityDestroy();
	}

	/** Joins a fileView to the page as the host does and lets its 300 ms pass. */
	static fileView open(WXSDKInstance page, BasicComponentData data, Map<String, Object> props) {
		fileView view = new fileView(page, null, data);
		view.createView();
		view.bindData(view);
		((Activity) page.getContext()).setContentView(view.getHostView());
		view.updateProperties(props);
		// Without this idle, work the component posts with a delay would not have run when the
		// caller inspects the view.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		return view;
	}
}
