/*
 * Pins the text that NumberFormatUtils produces for fixed amounts through formatCompact,
 * formatDollars and formatAbbreviated.
 */
package com.ixnevan.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Chip amounts as the tables and the profile show them: K/M/B/T with at most two digits kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the utility needs no app state
public class NumberFormatUtilsTest {

    @Test
    public void chipAmountsShortenWithSuffixes() {
        assertEquals("999", NumberFormatUtils.formatCompact(999));
        assertEquals("$1,5K", NumberFormatUtils.formatDollars(1500));
        // The expected strings show a comma as the decimal mark and trailing zeros dropped:
        // 1234567 gives 1,23M, 1500 gives 1,5K and 7000000000 gives 7B.
        assertEquals("1,23M", NumberFormatUtils.formatCompact(1234567));
        assertEquals("-2,5K", NumberFormatUtils.formatCompact(-2500));
        assertEquals("7B", NumberFormatUtils.formatAbbreviated(7000000000L));
    }
}
