/*
 * Checks that getLatLon gives six decimals with a point even under a German default locale, which
 * uses a comma, and restores the locale afterwards.
 */
package com.travel.manager.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class CommonUtilsTest {

    @Test
    public void coordinatesKeepSixDecimalsWithAPointInAnyLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("116.397413", CommonUtils.getLatLon(116.3974128));
            assertEquals("-33.868800", CommonUtils.getLatLon(-33.8688));
            // 39.9091872 rounds to 39.909187, and parsing the result back with Double.valueOf only
            // works if the separator is a point.
            assertEquals(39.909187, Double.valueOf(CommonUtils.getLatLon(39.9091872)), 0);
        } finally {
            Locale.setDefault(before);
        }
    }
}
