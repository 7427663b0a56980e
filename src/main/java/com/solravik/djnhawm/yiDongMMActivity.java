/*
 * Wires MM Purchase SDK payments into the game activity it extends. The sequence is: onCreate sets
 * credentials and starts the SDK with a shared listener, callPay stores the payId and calls
 * onGamePayCallBack, which chooses a pay-point code and orders it on the UI thread.
 * onBillingFinish then reports success or failure to native code. All of this goes through the
 * static instance and purchase fields, so payments depend on onCreate having run.
 */
package com.solravik.djnhawm;

import android.os.Bundle;
import android.util.Log;

import com.zenvoria.homebattle.TowerDefenceHome;

import java.util.Date;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class yiDongMMActivity extends TowerDefenceHome {

	/**
	 * Handed to setAppInfo before init is posted.
	 */
	private static final String APPID = "APP_ID_PLACEHOLDER";
	private static final String APPKEY = "APP_KEY_PLACEHOLDER";

	/**
	 * Hides the base class field. Both are assigned this activity in onCreate, the base one inside
	 * super.onCreate.
	 */
	public static yiDongMMActivity instance = null;
	// 计费代码
	public static Purchase purchase;
	/**
	 * Last order time in milliseconds. A repeat in the same millisecond T becomes T+1.
	 */
	public static long time = 0;

	public static yiDongMMActivity getInstance() {
		return instance;
	}

	/**
	 * Created only when null, so one listener serves every activity instance and every order.
	 */
	public static IAPListener listener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come first: the base onCreate loads the surface and starts analytics.
		super.onCreate(savedInstanceState);

		instance = this;
		// 初始化计费
		if (listener == null) {
			listener = new IAPListener();
		}

		// Failures are printed, and init is still attempted afterwards.
		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// init runs on the UI thread with the current instance and the shared listener.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					purchase.init(getInstance(), listener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Callbacks use getInstance() to find the activity whose payId is pending.
	 */
	public class IAPListener implements OnPurchaseListener {
		public void onAfterApply() {
			Log.d("onAfterApply", "code:" + 1);
		}

		public void onAfterDownload() {
			Log.d("onAfterDownload", "code:" + 1);
		}

		public void onBeforeApply() {
			Log.d("onBeforeApply", "code:" + 1);
		}

		public void onBeforeDownload() {
			Log.d("onBeforeDownload", "code:" + 1);
		}

		/**
		 * Only "1030000" counts as success: native code gets true for the saved payId, and
		 * recordPayResult(0, 0) logs savedMoney and savedProduct. Every other code sends false and
		 * skips analytics.
		 */
		public void onBillingFinish(String code, HashMap<String, Object> arg1) {
			if (code.equals("1030000")) {
				yiDongMMActivity.getInstance().payResultCall(
						yiDongMMActivity.getInstance().payId, true);
				yiDongMMActivity.getInstance().recordPayResult(0, 0);
			} else {
				yiDongMMActivity.getInstance().payResultCall(
						yiDongMMActivity.getInstance().payId, false);
			}
		}

		/**
		 * These SDK results are not acted on.
		 */
		public void onInitFinish(String code) {
		}

		public void onQueryFinish(String code, HashMap<String, Object> arg1) {
		}

		public void onUnsubscribeFinish(String code) {
		}
	}

	// 支付
	public void onGamePayCallBack(String product, int money) {

		long tempTime = new Date().getTime();
		if (time != tempTime) {
			time = tempTime;
		} else {
			time++;
		}

		Log.d("123", "" + getInstance().payId);
		// 查看传过来的计费点是哪一个
		String payPoint = "";
		// Maps payId to a pay-point code. For example payId 4 falls in 3..5 and shares that
		// range's code. Unlisted ids, including -1 before any callPay, keep "".
		if (getInstance().payId == 2) {
			payPoint = "30000917483810";
		} else if (getInstance().payId >= 3
				&& getInstance().payId <= 5) {
			payPoint = "30000917483809";
		} else if (getInstance().payId == 6) {
			payPoint = "30000917483807";
		} else if (getInstance().payId == 7) {
			payPoint = "30000917483808";
		} else if (getInstance().payId == 8) {
			payPoint = "30000917483801";
		} else if (getInstance().payId == 9) {
			payPoint = "30000917483802";
		} else if (getInstance().payId == 11) {
			payPoint = "30000917483812";
		} else if (getInstance().payId >= 14
				&& getInstance().payId <= 19) {
			payPoint = "30000917483811";
		} else if (getInstance().payId == 23) {
			payPoint = "30000917483803";
		} else if (getInstance().payId == 24) {
			payPoint = "30000917483805";
		} else if (getInstance().payId == 26) {
			payPoint = "30000917483804";
		} else if (getInstance().payId == 27) {
			payPoint = "30000917483813";
		} else if (getInstance().payId == 22) {
			payPoint = "30000917483806";
		} else if (getInstance().payId == 28) {
			payPoint = "30000917483814";
		}

		// Captured by the Runnable, so it must be final.
		final String finalPayPoint = payPoint;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The order result comes back through listener.onBillingFinish. Exceptions are
					// discarded without logging.
					purchase.order(getInstance(), finalPayPoint, 1, product,
							false, listener);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Plain pass-throughs, so analytics session tracking in the base class still runs.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
