// Stand-in for Weex's container component, a component's parent.
package com.taobao.weex.ui.component;

/**
 * Holds nothing, unlike Weex's container of child components.
 */
public class WXVContainer {
}
