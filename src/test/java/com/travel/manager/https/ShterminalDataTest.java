/*
 * Exercises the watch requests of ShterminalData against ApiServer, each test starting from
 * seedLogin's reset data with watch 1 current. One test binds, edits and unbinds a watch by IMEI.
 * One adds, changes and deletes fences, phone numbers and reminders. One reads a day's track,
 * paged and filtered alarms, an alarm's detail and a health record. Lists and details are
 * requested again after each change, so every step checks what the server stored, not only the
 * reply.
 */
package com.travel.manager.https;

import static com.travel.manager.https.Reply.TERMINAL_ID;
import static com.travel.manager.https.Reply.call;
import static com.travel.manager.https.Reply.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.travel.manager.entity.AlarmBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.entity.ShterminalHeathBean;
import com.travel.manager.entity.ShterminalMindBean;
import com.travel.manager.entity.ShterminalPhoneBean;
import com.travel.manager.entity.ShterminalTrackBean;
import com.travel.manager.entity.ShterminalfenceBean;
import com.travel.manager.https.data.ShterminalData;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watch requests of ShterminalData against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShterminalDataTest {

    @Before
    public void setUp() throws Exception {
        Reply.seedLogin();
    }

    /**
     * Collects the terminal ids from the list reply's page. The list request takes nothing but the
     * callback.
     */
    private static List<String> watchIds() throws Exception {
        Reply<ResultBean<ShterminalBean>> list = call(ShterminalData::getShterminalList);
        List<String> ids = new ArrayList<>();
        for (ShterminalBean watch : list.data.getPage().getList()) {
            ids.add(watch.getTerminalId());
        }
        return ids;
    }

    @Test
    public void bindListUpdateAndUnbindAWatch() throws Exception {
        // An IMEI the server does not know is refused with its message. The second IMEI binds
        // watch 3, which the seed user's list then holds.
        Reply<ResultBean> unknown = call(cb -> ShterminalData.bondShterminalDevice("860000000000000", cb));
        assertFalse(unknown.success);
        assertEquals("设备不存在，请检查IMEI", unknown.message);
        ok(cb -> ShterminalData.bondShterminalDevice("865000000000033", cb));
        assertTrue(watchIds().contains("3"));

        Map<String, Object> map = new HashMap<>();
        map.put("terminalId", "3");
        map.put("userNickName", "张奶奶");
        map.put("terminalSim", "13900000099");
        // The map carries terminalId and only the fields to change. getShterminalInfo then
        // confirms that the nickname and SIM were stored.
        ok(cb -> ShterminalData.updateShterminalDevice(map, cb));
        Reply<ResultBean<ShterminalBean>> info = call(cb -> ShterminalData.getShterminalInfo("3", cb));
        assertEquals("张奶奶", info.data.getResult().getUserNickName());
        assertEquals("13900000099", info.data.getResult().getTerminalSim());

        // Unbinding takes watch 3 off the list again.
        ok(cb -> ShterminalData.cancleBondedDevices("3", cb));
        assertFalse(watchIds().contains("3"));
    }

    @Test
    public void fencesPhonesAndRemindersSaveListUpdateDelete() throws Exception {
        Map<String, Object> fence = new HashMap<>();
        fence.put("fenceName", "公园");
        fence.put("centerLat", "30.28");
        fence.put("centerLng", "120.16");
        fence.put("fenceRadius", 300);
        fence.put("terminalId", TERMINAL_ID);
        ok(cb -> ShterminalData.addShterminalfence(fence, cb));
        Reply<ResultBean<ShterminalfenceBean>> fences = call(ShterminalData::getShterminalfenceList);
        // The new fence is listed first. After deleting it one fence remains, so the seed data
        // holds one fence of its own.
        ShterminalfenceBean saved = fences.data.getPage().getList().get(0);
        assertEquals("公园", saved.getFenceName());
        assertEquals(300, saved.getFenceRadius());
        ok(cb -> ShterminalData.deleteShterminalfence(saved.getFenceId(), cb));
        assertEquals(1, call(ShterminalData::getShterminalfenceList).data.getPage().getList().size());

        Map<String, Object> phone = new HashMap<>();
        phone.put("phoneName", "女儿");
        phone.put("phoneNumber", "13700000009");
        phone.put("terminalId", TERMINAL_ID);
        ok(cb -> ShterminalData.saveShterminalPhone(phone, cb));
        Reply<ResultBean<ShterminalPhoneBean>> phones = call(ShterminalData::getShterminalPhoneList);
        // The new phone is listed second, after the one seed entry, and that index is read again
        // after the rename.
        ShterminalPhoneBean daughter = phones.data.getPage().getList().get(1);
        Map<String, Object> rename = new HashMap<>();
        rename.put("phoneId", daughter.getPhoneId());
        rename.put("phoneName", "小女儿");
        // Only phoneId and phoneName are sent, and the number must come back unchanged.
        ok(cb -> ShterminalData.updateShterminalPhone(rename, cb));
        phones = call(ShterminalData::getShterminalPhoneList);
        assertEquals("小女儿", phones.data.getPage().getList().get(1).getPhoneName());
        assertEquals("13700000009", phones.data.getPage().getList().get(1).getPhoneNumber());
        ok(cb -> ShterminalData.deleteShterminalPhone(daughter.getPhoneId(), cb));
        assertEquals(1, call(ShterminalData::getShterminalPhoneList).data.getPage().getList().size());

        Map<String, Object> remind = new HashMap<>();
        remind.put("remindName", "散步");
        remind.put("remindTimes", "16:30");
        remind.put("remindOnoff", "1");
        remind.put("terminalId", TERMINAL_ID);
        ok(cb -> ShterminalData.saveShterminalMind(remind, cb));
        Reply<ResultBean<ShterminalMindBean>> reminds = call(ShterminalData::getShterminalMindList);
        // As with phones, the new reminder is listed second, after the one seed reminder.
        ShterminalMindBean walk = reminds.data.getPage().getList().get(1);
        assertEquals("16:30", walk.getRemindTimes());
        Map<String, Object> off = new HashMap<>();
        off.put("remindId", walk.getRemindId());
        off.put("remindOnoff", "0");
        ok(cb -> ShterminalData.updateShterminalMind(off, cb));
        reminds = call(ShterminalData::getShterminalMindList);
        // The switch reads back as the string "0" sent in the update.
        assertEquals("0", reminds.data.getPage().getList().get(1).getRemindOnoff());
        ok(cb -> ShterminalData.deleteShterminalMind(walk.getRemindId(), cb));
        assertEquals(1, call(ShterminalData::getShterminalMindList).data.getPage().getList().size());
    }

    @Test
    public void trackAlarmsAndHealthRecordOfADay() throws Exception {
        String today = LocalDate.now().toString();
        Reply<ResultBean<ShterminalTrackBean>> track = call(cb -> ShterminalData.getShterminalTrackList(today, cb));
        // Today's track holds 6 points.
        assertEquals(6, track.data.getPage().getList().size());

        // Type "0" with null start and end lists every alarm. The 22 alarms split into a page of
        // 20 and a page of 2, with totalPage 2.
        Reply<ResultBean<AlarmBean>> first = call(cb -> ShterminalData.getAlarmList(1, "0", null, null, cb));
        assertEquals(20, first.data.getPage().getList().size());
        assertEquals(2, first.data.getPage().getTotalPage());
        Reply<ResultBean<AlarmBean>> second = call(cb -> ShterminalData.getAlarmList(2, "0", null, null, cb));
        assertEquals(2, second.data.getPage().getList().size());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Type "2" from this time yesterday until now gives 4 alarms, each checked below.
        Reply<ResultBean<AlarmBean>> fenceAlarms = call(cb -> ShterminalData.getAlarmList(1, "2", yesterday, Calendar.getInstance(), cb));
        assertEquals(4, fenceAlarms.data.getPage().getList().size());
        for (AlarmBean alarm : fenceAlarms.data.getPage().getList()) {
            assertEquals(2, alarm.getAlarmType());
            // This is a plain string comparison with yesterday's ISO date. A time later on that
            // same day is the date followed by more characters, so it still compares greater. The
            // check therefore only rules out earlier days.
            assertTrue(alarm.getTerminalTime().compareTo(LocalDate.now().minusDays(1).toString()) > 0);
        }

        AlarmBean listed = fenceAlarms.data.getPage().getList().get(0);
        // The alarm id from the list is sent as a string, and the detail must match the listed
        // content and time.
        Reply<ResultBean<AlarmBean>> detail = call(cb -> ShterminalData.getAlarmDetail(String.valueOf(listed.getAlarmId()), cb));
        assertEquals(listed.getAlarmContent(), detail.data.getResult().getAlarmContent());
        assertEquals(listed.getTerminalTime(), detail.data.getResult().getTerminalTime());

        Reply<ResultBean<ShterminalHeathBean>> health = call(cb -> ShterminalData.getShterminalHeathRecord(today, cb));
        // The health record reports steps and systolic pressure as strings.
        assertEquals("3520", health.data.getResult().getStepNumber());
        assertEquals("128", health.data.getResult().getSystolicPressure());
    }
}
