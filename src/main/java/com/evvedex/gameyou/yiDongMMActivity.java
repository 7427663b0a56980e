/*
 * Routes the game's payment requests to the mobile billing SDK's Purchase singleton. onCreate
 * stores the activity in the static instance, creates the shared IAPListener, sets the app id and
 * key, then posts SDK initialisation to the UI thread. onGamePayCallBack maps the inherited payId
 * to a pay-point code and posts an order. IAPListener.onBillingFinish then reports success or
 * failure for whatever payId holds at that moment.
 */
package com.evvedex.gameyou;

import android.os.Bundle;
import android.util.Log;

import com.zenvoria.homebattle.TowerDefenceHome;

import java.util.Date;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class yiDongMMActivity extends TowerDefenceHome 
{
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	/**
	 * Set in onCreate; the listener and the posted runnables reach the activity only through
	 * getInstance(), so it is null before onCreate runs.
	 */
	public static yiDongMMActivity          instance = null;
	public static long                      time     = 0;
	public static Purchase purchase;
	/**
	 * Created only while null, so one listener is shared by init and every order.
	 */
	public static IAPListener listener = null;
	
	public static yiDongMMActivity getInstance()
	{
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		
			if (listener == null)
			{
				listener = new IAPListener();
			}
			
			purchase = Purchase.getInstance();
			
			try
			{
				// A failure here is only printed; the init below still runs.
				purchase.setAppInfo(APPID, APPKEY);
			} catch (Exception e1)
			{
				e1.printStackTrace();
			}
			
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						purchase.init(getInstance(), listener);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
	}
	
	@Override
	public void onGamePayCallBack(final String product, int money)
	{
		String payPoint = "";
		
		// keep time distinct between consecutive calls
		long currentTime = new Date().getTime();
		if (time != currentTime)
		{
			time = currentTime;
		} else
		{
			time += 1;
		}
		
		Log.d("123", "" + getInstance().payId);
		// Ranges map several ids to one code: payId 4 falls in 3 to 5 and gets the code ending 09,
		// while an id matching no branch, such as 10, leaves payPoint unchanged.
		if (getInstance().payId == 2)
		{
			payPoint = "30000917486610";
		} else if (getInstance().payId >= 3 && getInstance().payId <= 5)
		{
			payPoint = "30000917486609";
		} else if (getInstance().payId == 6)
		{
			payPoint = "30000917486607";
		} else if (getInstance().payId == 7)
		{
			payPoint = "30000917486608";
		} else if (getInstance().payId == 8)
		{
			payPoint = "30000917486601";
		} else if (getInstance().payId == 9)
		{
			payPoint = "30000917486602";
		} else if (getInstance().payId == 11)
		{
			payPoint = "30000917486612";
		} else if (getInstance().payId >= 14 && getInstance().payId <= 19)
		{
			payPoint = "30000917486611";
		}else if (getInstance().payId == 23)
		{
			payPoint = "30000917486603";
		}else if (getInstance().payId == 24)
		{
			payPoint = "30000917486605";
		}else if (getInstance().payId == 26)
		{
			payPoint = "30000917486604";
		}else if (getInstance().payId == 27)
		{
			payPoint = "30000917486613";
		}else if (getInstance().payId == 22)
		{
			payPoint = "30000917486606";
		} else if (getInstance().payId == 28)
		{
			payPoint = "30000917486614";
		}
		
		// Copied to a final local so the anonymous Runnable can capture it.
		final String finalPayPoint = payPoint;
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// The outcome arrives later through listener.onBillingFinish, not from this
					// call.
					purchase.order(getInstance(), finalPayPoint, 1, product, false, listener);
				} catch (Exception e)
				{
				}
			}
		});
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	public class IAPListener implements OnPurchaseListener
	{
		
		@Override
		public void onAfterApply()
		{
			Log.d("onAfterApply", "code:" + 1);
		}
		
		@Override
		public void onAfterDownload()
		{
			Log.d("onAfterDownload", "code:" + 1);
		}
		
		@Override
		public void onBeforeApply()
		{
			Log.d("onBeforeApply", "code:" + 1);
		}
		
		@Override
		public void onBeforeDownload()
		{
			Log.d("onBeforeDownload", "code:" + 1);
		}
		
		/**
		 * Only the exact code 1030000 counts as success, reporting payId as paid and then calling
		 * recordPayResult(0, 0); any other code reports it as failed, and a null code would throw.
		 */
		@Override
		public void onBillingFinish(String code, HashMap<String, Object> arg1)
		{
			
			if (code.equals("1030000"))
			{
				getInstance().payResultCall(getInstance().payId, true);
				getInstance().recordPayResult(0, 0);
			} else
			{
				getInstance().payResultCall(getInstance().payId, false);
			}
			
		}
		
		@Override
		public void onInitFinish(String code)
		{
		}
		
		@Override
		public void onQueryFinish(String code, HashMap<String, Object> arg1)
		{
		}
		
		@Override
		public void onUnsubscribeFinish(String code)
		{
		}
	}
}
