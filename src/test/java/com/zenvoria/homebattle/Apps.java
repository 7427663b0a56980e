/*
 * Test helpers that start any of the five app activities from a clean state and check the
 * Robolectric log. start() clears the static instance fields of TowerDefenceHome and of the app
 * class, resets the billing singleton to unpaid, then runs the activity through setup(). logged()
 * answers whether an exact message was logged under a tag.
 */
package com.zenvoria.homebattle;

import android.app.Activity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import mm.purchasesdk.Purchase;

/**
 * The five apps, each started as a fresh process starts it.
 */
final class Apps {

	/**
	 * Order matters: GameCallsTest indexes this list and expects its pay codes at the same
	 * positions.
	 */
	static final List<Class<? extends Activity>> ALL = Arrays.asList(
			com.dralalia.ageofe.yiDongMMActivity.class,
			com.evvedex.gameyou.yiDongMMActivity.class,
			com.gartavia.even.yiDongMMActivity.class,
			com.lormelor.cmajx.yiDongMMActivity.class,
			com.solravik.djnhawm.yiDongMMActivity.class);

	static ActivityController<? extends Activity> start(Class<? extends Activity> app) {
		TowerDefenceHome.instance = null;
		try {
			// Reflection fails with an AssertionError if the app class has no public static
			// instance field.
			app.getField("instance").set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// The Purchase singleton outlives each start, so a paid flag set earlier would otherwise
		// carry over.
		Purchase.getInstance().setPaid(false);
		return Robolectric.buildActivity(app).setup();
	}

	/**
	 * Messages must match in full, not as substrings, and a tag with no logs gives false.
	 */
	static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}
}
