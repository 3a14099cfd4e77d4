/*
 * Checks that GlobalData keeps the login and the current watch in KeyValueUtils storage, so both
 * survive a simulated restart. Before each test freshProcess clears GlobalData's in-memory fields.
 * TestApps.restart clears them again and builds a new App over the same files, so anything read
 * after it must come from storage.
 */
package com.travel.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.travel.manager.db.KeyValueUtils;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.ShterminalBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalDataTest {

    @Before
    public void freshProcess() throws Exception {
        // Static fields outlive a test, so without this the null check on a first read could see a
        // login left by an earlier test.
        TestApps.forgetGlobalData();
    }

    private static LoginBean login() {
        // Only three fields are given; everything else in the bean stays at its default.
        return new Gson().fromJson("{\"userId\":\"42\",\"userToken\":\"token-abc\","
                + "\"userPhoneNum\":\"13800138000\"}", LoginBean.class);
    }

    private static ShterminalBean watch(String terminalId) {
        ShterminalBean bean = new ShterminalBean();
        bean.setTerminalId(terminalId);
        return bean;
    }

    @Test
    public void loginIsReadBackAfterARestart() throws Exception {
        assertNull(GlobalData.getLoginBean());
        GlobalData.setLoginBean(login());

        TestApps.restart();

        LoginBean kept = GlobalData.getLoginBean();
        assertNotNull(kept);
        assertEquals("token-abc", kept.getUserToken());
        // Going through String.valueOf lets the check hold whatever type userId is parsed into.
        assertEquals("42", String.valueOf(kept.getUserId()));
        assertEquals("13800138000", kept.getUserPhoneNum());
    }

    @Test
    public void clearLoginBeanForgetsIt() throws Exception {
        GlobalData.setLoginBean(login());
        GlobalData.clearLoginBean();
        assertNull(GlobalData.getLoginBean());

        TestApps.restart();
        assertNull(GlobalData.getLoginBean());
        // The stored entry itself is removed, not just the in-memory copy.
        assertNull(KeyValueUtils.getValue(KeyValueUtils.LOGIN_INFO));
    }

    @Test
    public void currentWatchKeepsItsTerminalId() throws Exception {
        GlobalData.setShterminalBean(watch("T-1001"));
        // Setting the watch writes its terminal id to storage at once, before any restart.
        assertEquals("T-1001", KeyValueUtils.getValue(KeyValueUtils.TERMINAL_ID));

        TestApps.restart();
        assertEquals("T-1001", GlobalData.getShterminalBean().getTerminalId());

        // No current watch: the bean is gone, the id stays for the home tab to reselect it.
        GlobalData.setShterminalBean(null);
        TestApps.restart();
        assertNull(GlobalData.getShterminalBean());
        assertEquals("T-1001", KeyValueUtils.getValue(KeyValueUtils.TERMINAL_ID));
    }
}
