/*
 * Starts each app in Apps.ALL as a test and checks four things. The content view's first child
 * must be the engine view, and the app must be registered as the TowerDefenceHome instance.
 * Billing init must be logged with the package name. Closing the app must have sent exactly one
 * resume and then one pause to Umeng.
 */
package com.zenvoria.homebattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Starts each of the five apps as the host does, and shows the Android log on the console.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppsTest {

	@Test
	public void eachAppStartsWithTheEngineViewBillingAndUmeng() {
		// Copies every log line to the console while the test runs.
		ShadowLog.stream = System.out;
		for (Class<? extends Activity> app : Apps.ALL) {
			// Both are cleared for each app so the checks see only that app's log lines and
			// session calls.
			ShadowLog.clear();
			ShadowMobclickAgent.sessions.clear();
			ActivityController<? extends Activity> controller = Apps.start(app);
			Activity activity = controller.get();

			ViewGroup content = activity.findViewById(android.R.id.content);
			assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
			assertEquals(activity, TowerDefenceHome.getInstance());
			assertTrue(Apps.logged("mm.purchasesdk", "init " + activity.getPackageName()));

			// Driving the activity through pause, stop and destroy is what produces the onPause
			// entry.
			controller.pause().stop().destroy();
			assertEquals(Arrays.asList("onResume " + app.getName(), "onPause " + app.getName()),
					ShadowMobclickAgent.sessions);
		}
	}
}
