// Stand-in for the SMS billing SDK's listener, which is not in this repo: the answers that MMSMSPayHelper takes.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener
{
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);
}
