/*
 * Stand-in for the China Mobile MM billing SDK's OnPurchaseListener (billing is not rebuilt):
 * the callbacks that the billing service answers through.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(String code, HashMap<String, Object> arg1);

	void onInitFinish(String code);

	void onQueryFinish(String code, HashMap<String, Object> arg1);

	void onUnsubscribeFinish(String code);
}
