/*
 * Checks that a new PointSymbolFont gets a nonzero engine handle and reports the Font type, and
 * that Object.ReleaseNative frees a handle and logs under the Object tag.
 */
package mapwork.swift.draw2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import mapwork.swift.system.Object;

@RunWith(RobolectricTestRunner.class)
public class PointSymbolFontTest {
	@Test
	public void fontSymbolGetsAnEngineHandle() {
		PointSymbolFont symbol = new PointSymbolFont(new Font(), 'A');
		assertNotEquals(0, symbol.mNative);
		assertEquals(PointSymbolType.Font, symbol.GetType());
	}

	@Test
	public void releaseNativeFreesTheHandleAndLogs() {
		int handle = new PointSymbolFont(new Font(), 'B').mNative;
		// The release is called directly rather than through finalize, so the next symbol's handle
		// can be compared at once.
		Object.ReleaseNative(handle);
		// the engine hands the freed entry out again
		assertEquals(handle, new PointSymbolFont(new Font(), 'C').mNative);

		List<String> logs = ShadowLog.getLogsForTag("Object").stream().map(log -> log.msg).collect(Collectors.toList());
		// Other entries may come before it, so the search starts at this handle's line and expects
		// the ok line right after.
		int at = logs.indexOf("ReleaseNative" + handle);
		assertEquals(List.of("ReleaseNative" + handle, "ReleaseNative ok"), logs.subList(at, at + 2));
	}
}
