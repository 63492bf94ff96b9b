/*
 * Android activity that loads the native "game" library once per class load, then builds an
 * MMSMSPayHelper from the AppID and AppKey fields.
 */
package RalriNo.ProjectX3_1.YD_TTXNM;

import android.os.Bundle;

import com.ixrilia.MMSMSPayHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ProjectX3_Expand1_YD_Android extends Cocos2dxActivity{
	
	static {
    	System.loadLibrary("game");
    }
	
	String AppID = "YOUR_APP_ID";
	String AppKey = "YOUR_APP_KEY";
	MMSMSPayHelper payHelper = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs after super.onCreate, so the activity is initialised before it is handed to the
		// helper.
		payHelper = new MMSMSPayHelper(this, AppID, AppKey);
	}
}
