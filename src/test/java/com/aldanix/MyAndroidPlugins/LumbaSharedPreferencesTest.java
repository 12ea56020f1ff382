/*
 * Writes one value of each supported type and reads each back through its own getter. Then checks
 * what each getter returns for a key never written: null for strings, -1 for ints, false for
 * booleans, and 0 for longs and floats.
 */
package com.aldanix.MyAndroidPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LumbaSharedPreferencesTest {
	@Test
	public void readsBackEachTypeAndDefaultsForMissingKeys() {
		Robolectric.buildActivity(LumbaActivity.class).setup();
		LumbaSharedPreferences.Set("name", "chief");
		LumbaSharedPreferences.Set("gold", 250);
		LumbaSharedPreferences.Set("volume", 0.5f);
		LumbaSharedPreferences.Set("sound", true);
		// This value lies past the int range, so reading it back intact shows the long was not
		// narrowed.
		LumbaSharedPreferences.Set("seen", 1700000000000L);
		assertEquals("chief", LumbaSharedPreferences.GetString("name"));
		assertEquals(250, LumbaSharedPreferences.GetInt("gold"));
		// 0.5 is exact in binary floating point, so a zero tolerance works.
		assertEquals(0.5f, LumbaSharedPreferences.GetFloat("volume"), 0);
		assertTrue(LumbaSharedPreferences.GetBool("sound"));
		assertEquals(1700000000000L, LumbaSharedPreferences.GetLong("seen"));

		assertNull(LumbaSharedPreferences.GetString("never"));
		assertEquals(-1, LumbaSharedPreferences.GetInt("never"));
		assertFalse(LumbaSharedPreferences.GetBool("never"));
		assertEquals(0, LumbaSharedPreferences.GetLong("never"));
		assertEquals(0, LumbaSharedPreferences.GetFloat("never"), 0);
	}
}
