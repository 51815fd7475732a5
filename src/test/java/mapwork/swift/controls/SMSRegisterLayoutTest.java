package mapwork.swift.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mapwork.swift.system.Setting;

@RunWith(RobolectricTestRunner.class)
public class SMSRegisterLayoutTest {
	// the children that SMSRegisterLayout adds, in order
	private static final int REGISTER_CODE = 1, LICENCE_CODE = 10, GENERATE = 11;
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

	@Test
	public void showsTheRegistrationCodeAndRefusesLicenceCodes() {
		assertEquals(Setting.CreateICPlain(), child(REGISTER_CODE).getText().toString());
		assertNotEquals("", Setting.CreateICPlain());

		child(GENERATE).performClick();
		assertEquals("sn is emtpy", ShadowToast.getTextOfLatestToast());
		child(LICENCE_CODE).setText("0123456789ABCDEF");
		child(GENERATE).performClick();
		assertEquals("fail!", ShadowToast.getTextOfLatestToast());
	}
}
