// Stand-in for the SMS billing SDK, which is not in this repo: only the members that MMSMSPayHelper calls,
// with codes of its own. It never bills: every order is answered unpaid.
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase
{
	public static final int INIT_OK = 100;
	public static final int INIT_FAILED = 101;
	public static final int ORDER_UNPAID = 102;
	public static final String PAYCODE = "Paycode";

	private static final SMSPurchase instance = new SMSPurchase();

	private String appID = null;

	public static SMSPurchase getInstance()
	{
		return instance;
	}

	public void setAppInfo(String _appID, String _appKey)
	{
		if (_appID == null || _appID.isEmpty() || _appKey == null || _appKey.isEmpty())
		{
			throw new IllegalArgumentException("empty app ID or app key");
		}
		appID = _appID;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener)
	{
		listener.onInitFinish(appID != null ? INIT_OK : INIT_FAILED);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener)
	{
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put(PAYCODE, paycode);
		listener.onBillingFinish(ORDER_UNPAID, result);
	}
}
