/*
 * Tests the key-value store: overwriting a key, reading a value after TestApps.newApp, and reading
 * an empty value back as null.
 */
package com.travel.manager.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.travel.manager.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyValueUtilsTest {

    @Test
    public void setValueThenGetValueGivesItBack() {
        // A non-ASCII value must round-trip unchanged.
        KeyValueUtils.setValue("kv_test_key", "第一个值");
        assertEquals("第一个值", KeyValueUtils.getValue("kv_test_key"));

        // The key is the primary key: a second set replaces the value.
        KeyValueUtils.setValue("kv_test_key", "second");
        assertEquals("second", KeyValueUtils.getValue("kv_test_key"));
    }

    @Test
    public void valueSurvivesANewApp() throws Exception {
        KeyValueUtils.setValue(KeyValueUtils.PUSH_TOKEN, "push-123");
        // Reading after a new app shows the value was stored outside the old app's objects.
        TestApps.newApp();
        assertEquals("push-123", KeyValueUtils.getValue(KeyValueUtils.PUSH_TOKEN));
    }

    @Test
    public void emptyOrMissingValueReadsAsNull() throws Exception {
        assertNull(KeyValueUtils.getValue("kv_never_set"));
        KeyValueUtils.setValue("kv_empty", "");
        // An empty value reads as null, the same as a key never set, and it still does after a new
        // app.
        assertNull(KeyValueUtils.getValue("kv_empty"));
        TestApps.newApp();
        assertNull(KeyValueUtils.getValue("kv_empty"));
    }
}
