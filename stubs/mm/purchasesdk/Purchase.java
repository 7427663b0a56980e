/*
 * Stand-in for the China Mobile MM billing SDK's Purchase (billing is not rebuilt).
 * order() logs the pay code and product it was given and answers the listener unpaid;
 * only a test's own call to setPaid(true) makes it answer paid (code 1030000).
 */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {

	static final String TAG = "mm.purchasesdk";
	static final String PAID = "1030000";
	static final String UNPAID = "0";

	private static Purchase purchase;

	private boolean paid = false;

	public static Purchase getInstance() {
		if (purchase == null) {
			purchase = new Purchase();
		}
		return purchase;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.d(TAG, "setAppInfo " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		Log.d(TAG, "init " + context.getPackageName());
	}

	public void order(Context context, String payCode, int count, String product,
			boolean needInput, OnPurchaseListener listener) {
		Log.d(TAG, "order payCode=" + payCode + " product=" + product);
		listener.onBillingFinish(paid ? PAID : UNPAID, new HashMap<String, Object>());
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
