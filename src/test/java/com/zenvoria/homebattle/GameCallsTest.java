/*
 * Robolectric tests that call the static entry points the game uses on TowerDefenceHome inside a
 * started app. Each test checks the billing log lines, the payments recorded by ShadowUMGameAgent,
 * or the exit dialog held in the instance's alert field. The @Before method clears the log and the
 * static pays list, then starts the first app. Some tests restart other apps through Apps.start,
 * which also resets the shared Purchase singleton to unpaid.
 */
package com.zenvoria.homebattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mm.purchasesdk.Purchase;

/**
 * The calls that the game makes through JNI, each in a started app.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

	private Activity activity;

	@Before
	public void startApp() {
		ShadowLog.clear();
		// pays is static and survives between tests, so it must be emptied before each one.
		ShadowUMGameAgent.pays.clear();
		activity = Apps.start(com.dralalia.ageofe.yiDongMMActivity.class).get();
	}

	@Test
	public void buyAnItemUnpaidThenPaid() {
		// An unpaid order logs its pay code, tells the game false and records nothing. After
		// setPaid(true) the same call records money 600.0, number 1, price 50.0 and source 2.
		TowerDefenceHome.callPay(1, 6, "gold", 600);
		assertTrue(Apps.logged("mm.purchasesdk", "order payCode=30000917481007 product=gold"));
		assertTrue(Apps.logged("cocos2dcpp", "payResultCall 6 false"));
		assertEquals(Collections.emptyList(), ShadowUMGameAgent.pays);

		Purchase.getInstance().setPaid(true);
		TowerDefenceHome.callPay(1, 6, "gold", 600);
		assertTrue(Apps.logged("cocos2dcpp", "payResultCall 6 true"));
		assertEquals(Arrays.asList("600.0 gold 1 50.0 2"), ShadowUMGameAgent.pays);
	}

	@Test
	public void payIdsInARangeShareACodeAndOthersOrderAnEmptyOne() {
		// Pay ids 4 and 16 give codes that differ from the one for id 6, and id 10 orders with an
		// empty code.
		TowerDefenceHome.callPay(1, 4, "a", 1);
		TowerDefenceHome.callPay(1, 16, "b", 1);
		TowerDefenceHome.callPay(1, 10, "c", 1);
		assertTrue(Apps.logged("mm.purchasesdk", "order payCode=30000917481009 product=a"));
		assertTrue(Apps.logged("mm.purchasesdk", "order payCode=30000917481011 product=b"));
		assertTrue(Apps.logged("mm.purchasesdk", "order payCode= product=c"));
	}

	@Test
	public void eachAppOrdersItsOwnCodesAndRecordsWhatIsPaid() {
		// Each code is at the same index as its app in Apps.ALL.
		String[] codes = { "30000917481010", "30000917486610", "30000917486410", "30000917473310",
				"30000917483810" };
		for (int i = 0; i < codes.length; i++) {
			Apps.start(Apps.ALL.get(i));
			Purchase.getInstance().setPaid(true);
			TowerDefenceHome.callPay(1, 2, "app" + i, i);
			assertTrue(Apps.logged("mm.purchasesdk", "order payCode=" + codes[i] + " product=app" + i));
			// pays is not cleared inside the loop, so entry i belongs to app i, and money i prints
			// as "0.0", "1.0" and so on.
			assertEquals(i + ".0 app" + i + " 1 50.0 2", ShadowUMGameAgent.pays.get(i));
		}
	}

	@Test
	public void confirmExitEndsTheGame() {
		TowerDefenceHome.callConfirmExitDialog();
		AlertDialog alert = TowerDefenceHome.getInstance().alert;
		assertEquals("确定退出游戏吗？", shadowOf(alert).getMessage());
		assertEquals("取消", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

		// The click's effects only take hold after the main looper runs its pending work.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Apps.logged("cocos2dcpp", "confirmExit"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelKeepsTheGameAndASecondCallReplacesTheDialog() {
		TowerDefenceHome.callConfirmExitDialog();
		AlertDialog first = TowerDefenceHome.getInstance().alert;
		// A second call closes the first dialog and keeps only the newer one in alert.
		TowerDefenceHome.callConfirmExitDialog();
		AlertDialog second = TowerDefenceHome.getInstance().alert;
		assertFalse(first.isShowing());
		assertTrue(second.isShowing());

		second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(TowerDefenceHome.getInstance().alert);
		assertFalse(second.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(Apps.logged("cocos2dcpp", "confirmExit"));
	}

	@Test
	public void cancelOnTwoDialogsAskedForBeforeTheUiThreadRuns() throws InterruptedException {
		// Both calls come from a background thread before the main looper runs, so the two dialogs
		// only appear on idle().
		Thread game = new Thread(() -> {
			TowerDefenceHome.callConfirmExitDialog();
			TowerDefenceHome.callConfirmExitDialog();
		});
		game.start();
		game.join();
		shadowOf(Looper.getMainLooper()).idle();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals(2, shown.size());

		((AlertDialog) shown.get(1)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		((AlertDialog) shown.get(0)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shown.get(0).isShowing());
		assertFalse(shown.get(1).isShowing());
		assertNull(TowerDefenceHome.getInstance().alert);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aRecreatedAppTakesTheGameCalls() {
		// recreate() destroys and rebuilds the activity, and the code checked afterwards is the
		// one for app index 1.
		Activity recreated = Apps.start(Apps.ALL.get(1)).recreate().get();
		Purchase.getInstance().setPaid(true);
		TowerDefenceHome.callPay(1, 2, "gem", 300);
		assertTrue(Apps.logged("mm.purchasesdk", "order payCode=30000917486610 product=gem"));
		assertEquals(Arrays.asList("300.0 gem 1 50.0 2"), ShadowUMGameAgent.pays);

		TowerDefenceHome.callConfirmExitDialog();
		TowerDefenceHome.getInstance().alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(recreated.isFinishing());
	}

	@Test
	public void aPaymentTheGameReportsReachesUmengOnlyOnSuccess() {
		// A result of 0 records nothing; only onPaySuccessCallBack adds a payment.
		TowerDefenceHome.getInstance().recordPayResult(1, 0);
		assertEquals(Collections.emptyList(), ShadowUMGameAgent.pays);
		TowerDefenceHome.getInstance().onPaySuccessCallBack("gem", 300);
		assertEquals(Arrays.asList("300.0 gem 1 50.0 2"), ShadowUMGameAgent.pays);
	}
}
