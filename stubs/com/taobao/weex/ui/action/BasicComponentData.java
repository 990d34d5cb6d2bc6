// Stand-in for Weex's component data: the component's ref and the events its page listens to.
package com.taobao.weex.ui.action;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class BasicComponentData {

	public final String ref;
	public final Set<String> events;

	public BasicComponentData(String ref, String... events) {
		this.ref = ref;
		this.events = new HashSet<>(Arrays.asList(events));
	}
}
