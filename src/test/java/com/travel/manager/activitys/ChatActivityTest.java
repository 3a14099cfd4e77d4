package com.travel.manager.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import com.travel.manager.ActivityStackManager;
import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.chatdb.ChatDBHelper;
import com.travel.manager.chatdb.ChatDao;
import com.travel.manager.chatdb.ChatData;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.https.Reply;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.service.TcpClient;
import com.travel.manager.service.WeChatService;
import com.travel.manager.stubs.ChatGateway;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Voice chat with the watch through the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatActivityTest.Microphone.class)
public class ChatActivityTest {

    /** The microphone: what it "hears" is written to the recorder's file when recording stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * The override lets a recording produce a real file that the screen can store and send.
         */
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                // getOutputPath is the path the screen handed to the recorder, so the stored
                // file's contents become known bytes.
                Files.write(Paths.get(getOutputPath()), SOUND);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** 1200 bytes: 2400 hex characters, three part frames on the way back. */
    static final byte[] SOUND = new byte[1200];

    static {
        // i * 7 wraps when cast to a byte, giving varied values, so a part joined out of order or
        // cut short would not match.
        for (int i = 0; i < SOUND.length; i++) {
            SOUND[i] = (byte) (i * 7);
        }
    }

    /**
     * Collected so tearDown can destroy whatever each test opened.
     */
    private final List<ActivityController<ChatActivity>> screens = new ArrayList<>();
    private final List<ServiceController<WeChatService>> services = new ArrayList<>();
    private Application app;
    private String imei;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Starting from an empty database keeps the counts from stored() and the row indexes in
        // the asserts exact.
        app.deleteDatabase(ChatDBHelper.DB_NAME);
        Reply.seedLogin();
        Reply<ResultBean<ShterminalBean>> watches = Reply.call(ShterminalData::getShterminalList);
        GlobalData.setShterminalBean(watches.data.getPage().getList().get(0));
        imei = GlobalData.getShterminalBean().getTerminalImei();
        // Frames left over from earlier tests would otherwise satisfy the waits too early.
        ChatGateway.get().reset();
        // Every data source reports 2500 ms, so players can prepare without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2500, 0));
    }

    @After
    public void tearDown() {
        for (ActivityController<ChatActivity> screen : screens) {
            // Some tests destroy their screen themselves; destroying it twice is skipped.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        for (ServiceController<WeChatService> service : services) {
            service.destroy();
        }
        ActivityStackManager.getsInstance().finishAll();
    }

    /** Opens the chat screen on a new WeChatService and waits for the watch's handshake. */
    private ActivityController<ChatActivity> open(boolean granted) throws Exception {
        // Without these grants the screen requests the permissions, which
        // deniedPermissionsAreReported relies on.
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        }
        ServiceController<WeChatService> service = Robolectric.buildService(WeChatService.class).create();
        services.add(service);
        // Binding returns this very service, so the screen and the test share one instance rather
        // than Robolectric creating another.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WeChatService.class),
                service.get().onBind(new Intent()));
        // Counting from the current size means frames sent before this screen opened don't count
        // toward the three awaited.
        int before = ChatGateway.get().frames().size();
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class).setup();
        screens.add(screen);
        waitFor(() -> ChatGateway.get().frames().size() >= before + 3); // INIT, MOTKQ, LK
        return screen;
    }

    private static void speak(ChatActivity screen) {
        View speak = screen.findViewById(R.id.tv_speak);
        // A press followed by a release records one voice; on release the shadowed stop writes
        // SOUND.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static List<ChatData> listed(ChatActivity screen) {
        ListView list = screen.findViewById(R.id.lv_chat);
        List<ChatData> rows = new ArrayList<>();
        // The adapter is read rather than the child views, so rows scrolled out of view still
        // count.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((ChatData) list.getAdapter().getItem(i));
        }
        return rows;
    }

    private static int stored(Context context) {
        List<ChatData> rows = ChatDao.getAllData(context);
        // getAllData may return null for an empty table, which counts as zero.
        return rows == null ? 0 : rows.size();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails with a message instead of hanging when the condition never comes true.
            assertTrue("not done within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One last pass runs whatever the final change posted, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a byte prints it unsigned in two lowercase digits, so negative bytes give
            // two characters too.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    @Test
    public void recordedVoiceIsStoredListedAndSentAsHexOrRefusedWithoutNetwork() throws Exception {
        ChatActivity screen = open(true).get();
        // Index 0 is the handshake's INIT because reset emptied the log, and it carries the
        // current watch's IMEI.
        assertEquals("[MO*" + imei + "*0000*10*INIT,0,0,0,0,0]", ChatGateway.get().frames().get(0));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The original network is kept so it can be restored after the screen sees none.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        speak(screen);
        assertEquals("暂无网络，请检查网络!", ShadowToast.getTextOfLatestToast());
        // The refused recording adds no row.
        assertEquals(0, listed(screen).size());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        speak(screen);
        ChatData mine = listed(screen).get(0);
        assertEquals("0", mine.getChatType());
        assertEquals(3, mine.getDurtion());
        // The row's content is the recorded file's path, and the file holds exactly SOUND.
        assertArrayEquals(SOUND, Files.readAllBytes(Paths.get(mine.getChatContent())));
        assertEquals(mine.getChatContent(), ChatDao.getAllData(app).get(0).getChatContent());

        // Sending is asynchronous, so the test waits for the JXTK frame before reading it.
        waitFor(() -> ChatGateway.get().frames().stream().anyMatch(f -> f.contains("*JXTK,")));
        String sent = ChatGateway.get().frames().stream().filter(f -> f.contains("*JXTK,")).findFirst().get();
        assertTrue(sent, sent.startsWith("[MO*" + imei + "*NNNN*"));
        // The whole voice goes in one frame with part 1 of 1, ending in the hex of every byte.
        assertTrue(sent, sent.endsWith(",1,1," + hex(SOUND) + "]"));
    }

    @Test
    public void historyIsReadBackAndTheWatchsVoiceIsJoinedStoredAndListed() throws Exception {
        ChatData earlier = new ChatData();
        earlier.setChatTime("1");
        earlier.setChatType("1");
        earlier.setChatContent("/earlier.amr");
        earlier.setDurtion(5);
        // The stored row must come first in the list, showing that history is read when the screen
        // opens.
        ChatDao.insertData(app, earlier);
        ChatActivity screen = open(true).get();
        assertEquals("/earlier.amr", listed(screen).get(0).getChatContent());

        speak(screen);
        // Three rows means the stored one, the user's own voice and the watch's reply, all listed
        // and all stored.
        waitFor(() -> listed(screen).size() == 3 && stored(app) == 3);
        ChatData watchs = listed(screen).get(2);
        assertEquals("1", watchs.getChatType());
        assertEquals(3, watchs.getDurtion());
        // Matching SOUND shows the reply's part frames were joined in order.
        assertArrayEquals(SOUND, Files.readAllBytes(Paths.get(watchs.getChatContent())));
        assertEquals(watchs.getChatContent(), ChatDao.getAllData(app).get(2).getChatContent());
    }

    @Test
    public void aVoiceArrivingOffTheMainThreadJoinsTheListWithItsNotification() throws Exception {
        ChatData earlier = new ChatData();
        earlier.setChatType("0");
        ChatDao.insertData(app, earlier);
        ChatActivity screen = open(true).get();
        ListView list = screen.findViewById(R.id.lv_chat);
        // a frame measures the list, the watch's voice arrives meanwhile, then the frame lays the list out
        list.requestLayout();
        list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
        // Event 10 carries the voice as hex and is posted from another thread while the list sits
        // between measure and layout.
        Thread receiver = new Thread(() -> EventBus.getDefault().post(new EventBusMessage<>(10, hex(SOUND))));
        receiver.start();
        receiver.join();
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        // The earlier row plus the voice that arrived off the main thread.
        assertEquals(2, listed(screen).size());
    }

    @Test
    public void tappingARowPlaysItsFileAndLeavingPausesThenReleases() throws Exception {
        ChatData voice = new ChatData();
        voice.setChatType("1");
        voice.setChatContent("/watch.amr");
        ChatDao.insertData(app, voice);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each player's shadow as it is created, so the test can reach the one the screen
        // makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<ChatActivity> screen = open(true);

        ListView list = screen.get().findViewById(R.id.lv_chat);
        // Clicks the voice view of the first row, the stored watch voice.
        list.getChildAt(0).findViewById(R.id.tv_voice).performClick();
        // The newest player is the one created for this click.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource("/watch.amr"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // Pausing the screen pauses playback; destroying it moves the player to END, meaning
        // released.
        screen.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        screen.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void aFrameSentOnTheMainThreadWithoutAConnectionReturnsAtOnceAndIsWrittenOnceConnected() throws Exception {
        String frame = "[MO*" + imei + "*0000*6*MOTKQ]";
        long start = System.currentTimeMillis();
        // Called on the main thread with no service running; it must return within a second and
        // only write the frame later.
        TcpClient.getInstance().sendMessage(frame);
        assertTrue(System.currentTimeMillis() - start < 1000);
        // Creating the service is what opens the connection that finally writes the queued frame.
        services.add(Robolectric.buildService(WeChatService.class).create());
        waitFor(() -> ChatGateway.get().frames().contains(frame));
    }

    private static long sent(String kind) {
        // Counts logged frames containing the given marker, such as *LK, or *INIT,.
        return ChatGateway.get().frames().stream().filter(f -> f.contains(kind)).count();
    }

    @Test
    public void everyLapsedHeartbeatSendsTheHandshakeAgain() throws Exception {
        open(true);
        // The service's private time field holds the last heartbeat's moment and is set through
        // reflection.
        Field time = WeChatService.class.getDeclaredField("time");
        time.setAccessible(true);
        for (int lapse = 1; lapse <= 2; lapse++) {
            long heartbeats = sent("*LK,");
            time.setLong(services.get(0).get(), 0); // no heartbeat for 150 s
            waitFor(() -> sent("*LK,") > heartbeats); // INIT again, answered, a heartbeat
            // One INIT from open plus one per lapse: 2 after the first lapse, 3 after the second.
            assertEquals(1 + lapse, sent("*INIT,"));
        }
    }

    @Test
    public void deniedPermissionsAreReported() throws Exception {
        ChatActivity screen = open(false).get();
        // These are the permissions the screen asked for, since open(false) granted none.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // Both permissions are answered as denied, with request code 1.
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("权限申请失败,相关功能无法正常使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedChatScreenStoresNoVoice() throws Exception {
        ActivityController<ChatActivity> closed = open(true);
        // The first screen and its service are torn down, and the service is dropped from the list
        // so tearDown won't destroy it again.
        closed.pause().stop().destroy();
        services.get(0).destroy();
        services.clear();
        ChatActivity screen = open(true).get();

        speak(screen);
        // Two rows, the new voice and the watch's reply; if the closed screen had also stored the
        // reply, stored() would give three.
        waitFor(() -> listed(screen).size() == 2);
        assertEquals(2, stored(app));
    }
}
