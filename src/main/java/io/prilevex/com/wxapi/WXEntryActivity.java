/*
 * Takes all callback handling from AbsWXCallbackActivity and adds no members of its own.
 */
package io.prilevex.com.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
