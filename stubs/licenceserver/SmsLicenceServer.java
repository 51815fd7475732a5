// A stand-in for the SMS licence server, which can't be had here: it reads the last
// message that the phone sent to the server's number and answers it by SMS. Being a
// licence server's stand-in, it always refuses. It runs under Robolectric only.
package licenceserver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;

import com.android.internal.telephony.GsmAlphabet;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;

public class SmsLicenceServer {
	public static final String NUMBER = "12000000000";

	// answers a request "kr,<userid>,<password>,p3,<registration code>" with "krf,<userid>,<reason>"
	public static void Answer() throws Exception {
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		if (sent == null || !NUMBER.equals(sent.getDestinationAddress())){
			return;
		}
		String[] request = sent.getText().split(",");
		Deliver("krf," + request[1] + ",no licence is issued for this device");
	}

	// delivers text to the phone as an SMS from the server's number
	public static void Deliver(String text) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] {0, 0x04, (byte) NUMBER.length()}); // no service centre, SMS-DELIVER
		pdu.write(PhoneNumberUtils.networkPortionToCalledPartyBCD(NUMBER));
		pdu.write(new byte[] {0, 0, 0x62, 0x21, 0x61, 0, 0, 0, 0}); // 7-bit text, 2026-12-16 00:00:00
		pdu.write(GsmAlphabet.stringToGsm7BitPacked(text));
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", new Object[] {pdu.toByteArray()});
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
