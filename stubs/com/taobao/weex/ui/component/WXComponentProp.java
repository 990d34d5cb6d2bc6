// Stand-in for Weex's annotation naming the page property that a component method takes.
package com.taobao.weex.ui.component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WXComponentProp {
	String name();
}
