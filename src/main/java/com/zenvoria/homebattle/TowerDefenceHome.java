/*
 * Base cocos2d-x activity that loads the native game library, starts UMGameAgent analytics and
 * bridges native code to Java. Static entry points act on the instance stored in onCreate, so they
 * need the activity to exist. callPay saves the payment details and forwards to the
 * onGamePayCallBack hook, which subclasses override. Results go back to native code through
 * payResultCall and, on success, recordPayResult. callConfirmExitDialog shows a confirm dialog
 * whose positive button calls native confirmExit.
 */
package com.zenvoria.homebattle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class TowerDefenceHome extends Cocos2dxActivity
{
	static {
    // Loaded in the static initialiser so the native methods below are bound before any call.
    System.loadLibrary("cocos2dcpp");
}
	/**
	 * Stays null until onCreate, and every static helper dereferences it.
	 */
	public static TowerDefenceHome instance = null;
	
	/**
	 * 提供活动实例给子类使用
	 */
	public static TowerDefenceHome getInstance()
	{
		return instance;
	}
	
	/**
	 * Written by callPay and read by recordPayResult when logging a purchase. payId stays -1 until
	 * the first payment.
	 */
	public String savedProduct = "";
	public  int savedMoney = 0;
	public int payId = -1;
	
	// Dialog
	public AlertDialog alert = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	// 指向创建的activity
        instance=this;
        //初始化友盟统计sdk
        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

    	// Requests RGB 5-6-5, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
    /**
     * The ids are stored on the instance before the hook runs, because the subclass reads payId
     * from there.
     */
    public static void callPay(int menuNum,int payId,String product,int money)
    {
    	Log.d("11", "1234");
    	getInstance().payId=payId;
    	getInstance().savedProduct=product;
    	getInstance().savedMoney=money;
    	getInstance().onGamePayCallBack(product,money);
    }
    /**
     * Implemented in the native library loaded above.
     */
    public  native void payResultCall(int payId,boolean isSuccess);
    public native void confirmExit();
    
    // Payment back Call
 	public void onGamePayCallBack(String product,int money){
 		
 		
 	}
 	
 	/**
 	 * 计费回调接口，计费直接调用这个方法
 	 * @param result 成功为0
 	 */
 	public void recordPayResult(int result, int index)
	{
		// Only result 0 is logged. It uses the amounts saved by callPay, with fixed count and
		// extra arguments.
		if (result == 0 )
		{
			UMGameAgent.pay(savedMoney,savedProduct,1,50.0, 2);
		}
	}
	
	/**
	 * Same analytics record, but uses the arguments given instead of the saved fields.
	 */
	public void onPaySuccessCallBack(String product, int money)
	{
		UMGameAgent.pay(money, product, 1, 50.0, 2);
		
	}
 	
	
	/**
	 * 退出游戏回调接口，回调后会调用ConfirmExit方法，调用JNI方法
	 */
	public static void callConfirmExitDialog() {
		// A repeated request replaces an open dialog instead of stacking another one.
		if (getInstance().alert != null)
		{
			getInstance().alert.dismiss();
			getInstance().alert = null;
		}
		getInstance().runOnUiThread(new Runnable() {
			
			public void run() {
			AlertDialog.Builder builder = new AlertDialog.Builder(getInstance());
		    builder.setMessage("确定退出游戏吗？")
		    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		               // Hands the exit decision to native code. alert is not cleared on this
		               // path.
		               getInstance().confirmExit();
		           }
		       })
		    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) {
		        	dialog.dismiss();
					// Cancelling clears alert so the next request starts fresh.
					getInstance().alert = null;
		        }
		    });
			getInstance().alert = builder.create();
			getInstance().alert.show();
			}
		});
		
	}
	
	/**
	 * Empty hook reached through callAdvert.
	 */
	public void call_Advert() {
		
	}
	
	/**
	 * 调用call_Advert方法
	 */
	public static void callAdvert(){
		getInstance().call_Advert();
	}


		
		@Override
		public void onResume() {
		super.onResume();
		// Pairs with UMGameAgent.onPause so analytics can measure sessions.
		UMGameAgent.onResume(this);
		}
		@Override
		public void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
		}
	
	
	@Override
	public void onDestroy() {
	super.onDestroy();
	
	}
}
