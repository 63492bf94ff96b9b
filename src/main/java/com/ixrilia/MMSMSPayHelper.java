/*
 * Lets static callers drive the SMS purchase SDK through one helper instance. The constructor
 * registers the app credentials and this listener with the shared SMSPurchase instance, then
 * creates the static handler. The static methods post EXIT, ORDER or MOREGAME messages that
 * PayHandler dispatches to the helper's instance methods. Billing results return through
 * onBillingFinish and are passed on to native code. The constructor must run before any static
 * method, since all of them send through the static handler.
 */
package com.ixrilia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class MMSMSPayHelper implements OnSMSPurchaseListener
{
	public static final int EXIT = 0;
	public static final int ORDER = 1;
	public static final int MOREGAME = 2;

	/**
	 * Set by each constructor call, so static requests always reach the most recently constructed
	 * helper.
	 */
	public static Handler handler = null;
	public Activity activity = null;
	public SMSPurchase purchase = SMSPurchase.getInstance();

	public MMSMSPayHelper(Activity _activity, String _appID, String _appKey)
	{
		activity = _activity;
		try
		{
			purchase.setAppInfo(_appID, _appKey);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Kept in its own try so that a failure in setAppInfo still lets initialisation run, and
		// the handler is created either way.
		try
		{
			purchase.smsInit(activity, this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// A no-argument Handler binds to the constructing thread's looper, so dispatched requests
		// run on that thread.
		handler = new PayHandler(this);
	}
	
	public void order(String paycode)
	{
		System.out.println("Call order1");
		purchase.smsOrder(activity, paycode, this);
	}

	public static void staticOrder(String paycode)
	{
		Message msg = new Message();
		msg.what = ORDER;
		Bundle bundle = new Bundle();
		// The "paycode" key must match the one PayHandler reads for ORDER.
		bundle.putString("paycode",paycode);
		msg.setData(bundle);

		handler.sendMessage(msg);
	}

	public void exit(){
        // Posting to the main looper builds the dialog on the UI thread, whichever thread called
        // exit.
        new Handler(activity.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog();
            }
        }.sendEmptyMessage(0);
    }
	protected void dialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("确认退出么?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) 
            {
				dialog.dismiss();
				// Confirming ends the whole process; the negative button only closes the dialog.
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
        {
			@Override
			public void onClick(DialogInterface dialog, int which) 
            {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
    
	public static void staticExit()
    {
		Message msg = new Message();
		msg.what = EXIT;

		handler.sendMessage(msg);
	}

	public void viewMoreGames()
    {

	}

	public static void staticViewMoreGames()
    {
		Message msg = new Message();
		msg.what = MOREGAME;

		handler.sendMessage(msg);
	}

	public native void nativeOnInitFinish(int init_code);

	public native void nativeOnBillingFinish(int returncode, HashMap<String, Object> result);

	@Override
    public void onBillingFinish(int returncode, HashMap result)
	{
		System.out.println("java onBillingFinish");
		// The SDK's return code and result map are passed on to native code unchanged.
		nativeOnBillingFinish(returncode, result);
	}

	@Override
    public void onInitFinish(int init_code)
	{
		System.out.println("java onInitFinish");
	}

	// Dispatches the requests posted by the static methods to the helper instance.
	static class PayHandler extends Handler
	{
		/**
		 * A weak reference keeps this static-scope handler from holding the helper and its
		 * activity alive.
		 */
		WeakReference<MMSMSPayHelper> mHelper;

		PayHandler(MMSMSPayHelper _helper)
		{
			mHelper = new WeakReference<MMSMSPayHelper>(_helper);
		}

		@Override
        public void handleMessage(Message msg)
		{
			MMSMSPayHelper helper = mHelper.get();
            Bundle bundle = msg.getData();

			switch (msg.what)
			{
			case EXIT:
				helper.exit();
				break;
			case ORDER:
                {
                    String  paycode = bundle.getString("paycode");
                    System.out.println("helper.order start");
                    helper.order(paycode);
                    System.out.println("helper.order end");

                }
				break;
			case MOREGAME:
				helper.viewMoreGames();
				break;
			}
		}
	}
}
