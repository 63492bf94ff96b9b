/*
 * Runs the app under Robolectric and checks its launch, billing and exit flow by what it prints.
 * Before each test System.out and System.err are swapped for tee streams that copy every byte to
 * the console and to a buffer, and after each test the saved originals go back. Each test first
 * calls launch(), then drives MMSMSPayHelper's static calls and idles the main looper so queued
 * work runs before the asserts. Billing goes through the SMSPurchase stub, so every order comes
 * back as ORDER_UNPAID with its paycode in the result map.
 */
package RalriNo.ProjectX3_1.YD_TTXNM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.ixrilia.MMSMSPayHelper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectX3_Expand1_YD_AndroidTest
{
	/**
	 * JUnit builds a new instance for each test, so these hold the real streams of that run;
	 * restoreOutput puts them back so later tests print to the real console.
	 */
	private final PrintStream originalOut = System.out;
	private final PrintStream originalErr = System.err;
	/**
	 * The buffers grow over a whole test, so a test that must see only later output calls reset
	 * first.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();

	@Before
	public void captureOutput()
	{
		System.setOut(tee(originalOut, out));
		System.setErr(tee(originalErr, err));
	}

	@After
	public void restoreOutput()
	{
		System.setOut(originalOut);
		System.setErr(originalErr);
	}

	// Keeps what is printed on the console, as the start command shows it, and for the test to read.
	private static PrintStream tee(final PrintStream console, final ByteArrayOutputStream copy)
	{
		// The anonymous stream has no buffer of its own and copies each byte to both targets, and
		// autoflush makes println pass its text straight through.
		return new PrintStream(new OutputStream()
		{
			@Override
			public void write(int b)
			{
				console.write(b);
				copy.write(b);
			}
		}, true);
	}

	// Launches the app as Android does: its launcher intent, resolved from the manifest.
	private ProjectX3_Expand1_YD_Android launch()
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails early if the manifest's launcher activity is some other class.
		assertEquals(ProjectX3_Expand1_YD_Android.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible, as a real launch
		// would leave it.
		return Robolectric.buildActivity(ProjectX3_Expand1_YD_Android.class, intent).setup().get();
	}

	@Test
	public void start()
	{
		ProjectX3_Expand1_YD_Android activity = launch();

		assertEquals("RalriNo.ProjectX3_1.YD_TTXNM", activity.getPackageName());
		assertNotNull(activity.payHelper);
		// The init answer must already be printed by the end of setup, before the test does
		// anything else.
		assertTrue(out.toString().contains("java onInitFinish"));
	}

	@Test
	public void orderReachesTheGameWithItsPaycode()
	{
		launch();
		MMSMSPayHelper.staticOrder("30000812345601");
		// Runs whatever staticOrder queued on the main looper, so its answer is printed before the
		// checks.
		ShadowLooper.idleMainLooper();

		assertTrue(out.toString().contains("java onBillingFinish"));
		// With the stub, the code is ORDER_UNPAID (102) and the map prints as
		// {Paycode=30000812345601}, its one entry under SMSPurchase.PAYCODE.
		assertTrue(out.toString().contains(
				"game nativeOnBillingFinish " + SMSPurchase.ORDER_UNPAID + " {Paycode=30000812345601}"));
	}

	@Test
	public void exitAsksAndCancelKeepsTheGame()
	{
		ProjectX3_Expand1_YD_Android activity = launch();
		MMSMSPayHelper.staticExit();
		ShadowLooper.idleMainLooper();

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("确认退出么?", shadowOf(dialog).getMessage().toString());
		assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		// Cancel must close the dialog but leave the activity running, so isFinishing stays false.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void emptyAppIdIsLoggedAndTheHelperStillWorks()
	{
		ProjectX3_Expand1_YD_Android activity = launch();
		// Kept to show that building a second helper replaces the static handler.
		Handler before = MMSMSPayHelper.handler;
		// Clears the launch output, so the onInitFinish check below can only match the new
		// helper's init.
		out.reset();

		// The stub's setAppInfo throws on the empty app ID before storing anything; the test
		// expects its stack trace on stderr, not an escaping exception, and init to run anyway.
		MMSMSPayHelper helper = new MMSMSPayHelper(activity, "", activity.AppKey);
		assertTrue(err.toString().contains("SMSPurchase.setAppInfo"));
		assertTrue(out.toString().contains("java onInitFinish"));
		assertNotSame(before, MMSMSPayHelper.handler);

		// Ordering must still work after the failed setAppInfo, since the stub's smsOrder never
		// looks at the app ID.
		MMSMSPayHelper.staticOrder("30000812345602");
		ShadowLooper.idleMainLooper();
		assertTrue(out.toString().contains(
				"game nativeOnBillingFinish " + SMSPurchase.ORDER_UNPAID + " {Paycode=30000812345602}"));
		assertSame(activity, helper.activity);
	}
}
