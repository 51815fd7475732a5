/*
 * Tests SMSRegisterLayout by reaching its child views by position: the registration code it shows,
 * its licence-code check, the SMS request it sends, and how it shows an answer delivered back by
 * SmsLicenceServer. Each test gets a fresh layout as the activity's content from placeTheScreen.
 * The send helper fills in a user id and password before clicking send.
 */
package mapwork.swift.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import licenceserver.SmsLicenceServer;

import mapwork.swift.system.Setting;

@RunWith(RobolectricTestRunner.class)
public class SMSRegisterLayoutTest {
	// the children that SMSRegisterLayout adds, in order
	private static final int REGISTER_CODE = 1, USERID = 4, PASSWORD = 6, INFORMATION = 8, SEND = 9, LICENCE_CODE = 10, GENERATE = 11;
	private SMSRegisterLayout mLayout;

	private TextView child(int index) {
		return (TextView) mLayout.getChildAt(index);
	}

	@Before
	public void placeTheScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		mLayout = new SMSRegisterLayout(activity);
		activity.setContentView(mLayout);
	}

	private void send() {
		child(USERID).setText("ann");
		child(PASSWORD).setText("secret");
		child(SEND).performClick();
	}
	private void assertShows(String licenceCode, String information) {
		assertEquals(licenceCode, child(LICENCE_CODE).getText().toString());
		assertEquals(information, child(INFORMATION).getText().toString());
	}

	@Test
	public void showsTheRegistrationCodeAndRefusesLicenceCodes() {
		// The shown registration code must equal Setting's native result, and that result must not
		// be empty.
		assertEquals(Setting.CreateICPlain(), child(REGISTER_CODE).getText().toString());
		assertNotEquals("", Setting.CreateICPlain());

		// With the licence code field empty, the layout toasts instead of registering; a
		// 16-character code that RegisterByICPlain rejects toasts a failure.
		child(GENERATE).performClick();
		assertEquals("sn is emtpy", ShadowToast.getTextOfLatestToast());
		child(LICENCE_CODE).setText("0123456789ABCDEF");
		child(GENERATE).performClick();
		assertEquals("fail!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendsTheLicenceRequestBySms() {
		send();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		assertEquals(SmsLicenceServer.NUMBER, sms.getLastSentTextMessageParams().getDestinationAddress());
		// The request is comma-separated: a kr tag, the user id, the password, p3 and the
		// registration code.
		assertEquals("kr,ann,secret,p3," + Setting.CreateICPlain(), sms.getLastSentTextMessageParams().getText());

		sms.clearLastSentTextMessageParams();
		// An empty registration code field stops the send, so no message is recorded.
		child(REGISTER_CODE).setText("");
		send();
		assertNull(sms.getLastSentTextMessageParams());
	}

	@Test
	public void showsTheServersAnswer() throws Exception {
		// A licence code left over from earlier must be cleared when a refusal arrives.
		child(LICENCE_CODE).setText("stale");
		send();
		SmsLicenceServer.Answer();
		// Answer replies with krf, the user id and a reason. The reason goes to the information
		// field and the licence code is emptied.
		assertShows("", "no licence is issued for this device");

		send();
		// A krs answer carries the user id, the licence code and the information, and both fields
		// are filled.
		SmsLicenceServer.Deliver("krs,ann,0123456789ABCDEF,licensed");
		assertShows("0123456789ABCDEF", "licensed");
		// the receiver is gone after an answer
		SmsLicenceServer.Deliver("krf,ann,late");
		assertShows("0123456789ABCDEF", "licensed");

		send();
		// A krs answer without its fields leaves the licence code empty and shows the layout's
		// error text.
		SmsLicenceServer.Deliver("krs,ann");
		assertShows("", "sms's context is breaken.");
	}
}
