// Stand-in for the Weex engine's component base: what fileView calls and what the host does with a component.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class WXComponent {

	private final WXSDKInstance mInstance;
	private BasicComponentData mData;
	private View mHost;

	public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
		this(instance, parent, 0, data);
	}

	public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData data) {
		// Parent and type are ignored here, while Weex keeps them for the component tree.
		mInstance = instance;
		mData = data;
	}

	protected abstract View initComponentHostView(Context context);

	public void createView() {
		mHost = initComponentHostView(getContext());
	}

	public void bindData(WXComponent component) {
		mData = component.mData;
	}

	public void updateProperties(Map<String, Object> props) {
		for (Method m : getClass().getMethods()) {
			WXComponentProp prop = m.getAnnotation(WXComponentProp.class);
			if (prop != null && props.containsKey(prop.name())) {
				try {
					// Every value is passed as a String, while Weex converts it to the setter's
					// parameter type.
					m.invoke(this, String.valueOf(props.get(prop.name())));
				} catch (Exception e) {
					Log.e("WXComponent", prop.name(), e);
				}
			}
		}
	}

	public boolean containsEvent(String type) {
		return mData.events.contains(type);
	}

	public void fireEvent(String type, Map<String, Object> params) {
		mInstance.fireEvent(mData.ref, type, params);
	}

	public Context getContext() {
		return mInstance.getContext();
	}

	public View getHostView() {
		return mHost;
	}

	public void onActivityDestroy() {
	}
}
