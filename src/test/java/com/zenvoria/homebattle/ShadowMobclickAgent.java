/*
 * A Robolectric shadow for MobclickAgent that turns each onResume and onPause call into an entry
 * naming the call and the context's class.
 */
package com.zenvoria.homebattle;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the session calls that reach Umeng analytics.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

	/**
	 * This list is static and shared, so the callers clear it before each check.
	 */
	public static final List<String> sessions = new ArrayList<String>();

	@Implementation
	protected static void onResume(Context context) {
		sessions.add("onResume " + context.getClass().getName());
	}

	@Implementation
	protected static void onPause(Context context) {
		sessions.add("onPause " + context.getClass().getName());
	}
}
