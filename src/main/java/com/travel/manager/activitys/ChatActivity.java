/*
 * Shows a voice chat between the logged-in user and a terminal device. Recorded clips and received
 * clips are saved through ChatDao, added to mChatData and shown by ChatContentAdapter in a list
 * that is kept scrolled to the bottom. Outgoing clips are sent through a bound WeChatService. Its
 * reference arrives later, in mServiceConnection, so sending depends on the binding having
 * completed. Incoming clips arrive as EventBus messages of type 10 carrying hex-encoded audio;
 * each is written to a file, then stored and shown like an outgoing clip. EventBus registration
 * and the service binding are undone in onDestroy, and MediaPlay is paused in onPause and released
 * in onDestroy.
 */
package com.travel.manager.activitys;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.adapters.ChatContentAdapter;
import com.travel.manager.chatdb.ChatDao;
import com.travel.manager.chatdb.ChatData;
import com.travel.manager.service.WeChatService;
import com.travel.manager.widgets.TitleBar;
import com.travel.manager.widgets.chat.AudioTextView;
import com.travel.manager.widgets.chat.MediaPlay;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class ChatActivity extends BaseActivity implements TitleBar.TitleBarClickListener,
                                                          EasyPermissions.PermissionCallbacks {
    /**
     * Request code passed to EasyPermissions for the storage and recording request; results
     * carrying it are routed back to the permission callbacks below.
     */
    private static final int        PERMISSION_REQUEST_READ        = 1;
    /**
     * Backing list shared with ChatContentAdapter. Both the recording callback and the event
     * handler append to it and then notify the adapter, so after initData it must remain the same
     * instance the adapter was built with.
     */
    private List<ChatData>       mChatData = new ArrayList<>();
    private  ChatContentAdapter  chatContentAdapter;

    @BindView(R.id.titleBar)
    TitleBar       titleBar;
    @BindView(R.id.tv_speak)
    AudioTextView  tvSpeak;
    @BindView(R.id.lv_chat)
    ListView       listView;

    @Override
    protected int getLayout() {
        return R.layout.activity_chat;
    }

    /**
     * Assigned in onServiceConnected, so it stays null until the binding to WeChatService has
     * connected.
     */
    public WeChatService mService;

    @Override
    protected void initView() {
        titleBar.init(0, "聊天", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);

        checkPermission();
    }

    @Override
    protected void initData() {
        // A null result from the database is replaced by an empty list, so the adapter always gets
        // a list to hold.
        mChatData = ChatDao.getAllData(this);
        if (mChatData == null) {
            mChatData = new ArrayList<>();
        }
        chatContentAdapter = new ChatContentAdapter(this, mChatData);
        listView.setAdapter(chatContentAdapter);
        scrollMyListViewToBottom();
        tvSpeak.setOnFinishListener(new AudioTextView.onFinishListener() {
            @Override
            public void finishRecord(final String path, float time) {
                // A finished recording is stored and listed only when a network is available.
                // Otherwise the clip at path is neither saved nor sent, and a toast is shown.
                if (CommonUtils.isNetworkAvalible(ChatActivity.this)) {
                    final ChatData chatData = new ChatData();
                    chatData.setHeadImg(GlobalData.getLoginBean().getUserAvatarImageId());
                    chatData.setChatTime(System.currentTimeMillis() + "");
                    // Type "0" marks the user's own outgoing clip with the login user's avatar;
                    // received clips use "1" and the terminal's avatar.
                    chatData.setChatType("0");
                    chatData.setChatContent(path);
                    chatData.setDurtion(MediaPlay.getAudioDuration(path));
                    // The clip is saved to the database and the list before sending starts, so it
                    // appears in the chat whether or not the send succeeds.
                    ChatDao.insertData(ChatActivity.this, chatData);
                    mChatData.add(chatData);
                    chatContentAdapter.notifyDataSetChanged();
                    scrollMyListViewToBottom();
                    // sendFile runs off the main thread and uses mService, which is only set once
                    // the service binding has connected.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mService.sendFile(path);
                        }
                    }).start();
                } else {
                    ToastUtils.showText(ChatActivity.this, "暂无网络，请检查网络!");
                }
            }
        });
        // The isRegistered guard stops a repeated initData from registering the same subscriber
        // twice, which EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    protected void initListener() {
        Intent myServiceIntent = new Intent(this, WeChatService.class);
        // BIND_AUTO_CREATE creates WeChatService if needed. The binder arrives asynchronously in
        // mServiceConnection, and onDestroy unbinds it.
        bindService(myServiceIntent, mServiceConnection, Service.BIND_AUTO_CREATE);

    }


    private void checkPermission() {
        String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
                           Manifest.permission.RECORD_AUDIO };
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要相关权限", PERMISSION_REQUEST_READ, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Callback for when a permission is granted using the EasyPermissions library
     *
     * @param requestCode The request code associated with the requested permission
     * @param list The requested permission list. Never null.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    /**
     * Callback for when a permission is denied using the EasyPermissions library
     *
     * @param requestCode The request code associated with the requested permission
     * @param list The requested permission list. Never null.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        Toast.makeText(this, "权限申请失败,相关功能无法正常使用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {

    }

    private void scrollMyListViewToBottom() {
        if (listView != null) {
            // Posting defers the jump until the list has handled the adapter's latest change, so
            // the newly added row can be selected.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    // Selecting the last index shows the newest message; with five messages this
                    // selects position 4.
                    listView.setSelection(chatContentAdapter.getCount() - 1);
                }
            });
        }
    }

    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) { //绑定成功调用
            // Keeps the service instance for sending clips, then passes it the terminal's IMEI on
            // a background thread so the call stays off the main thread.
            mService = ((WeChatService.MyBind) service).getService();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mService.setDeviceId(GlobalData.getShterminalBean().getTerminalImei());
                }
            }).start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) { //断开绑定调用

        }

    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EventBusMessage eventBusMessage) {
        // Only type 10 is handled; every other message type falls through to the default branch
        // and is ignored.
        switch (eventBusMessage.msgType) {
            // received voice message
            case 10:
                // The payload is turned into text and decoded from hex into the raw audio bytes to
                // be written.
                byte[] data = CommonUtils.hex2byte("" + eventBusMessage.data);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // The file is named after the current time to the second with an .amr
                    // extension. The path returned by the write is what gets stored, measured and
                    // later played.
                    String filePath = simpleDateFormat.format(new Date()) + ".amr";
                    String path = CommonUtils.writeFileToSDCard(filePath, data);
                    ChatData chatData = new ChatData();
                    chatData.setHeadImg(GlobalData.getShterminalBean().getUserAvatarImageId());
                    chatData.setChatTime(System.currentTimeMillis() + "");
                    chatData.setChatType("1");
                    chatData.setChatContent(path);
                    chatData.setDurtion(MediaPlay.getAudioDuration(path));
                    ChatDao.insertData(this, chatData);
                    // This subscriber is delivered on the main thread, so runOnUiThread runs the
                    // list update at once, after the database insert has already happened.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mChatData.add(chatData);
                            chatContentAdapter.notifyDataSetChanged();
                            scrollMyListViewToBottom();
                        }
                    });
                } catch (IOException e) {
                    // If the write fails, nothing is stored or shown, and the error is only
                    // printed.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MediaPlay.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering here keep the service connection and EventBus from holding
        // on to the activity after it is destroyed.
        unbindService(mServiceConnection);
        EventBus.getDefault().unregister(this);
        MediaPlay.onRelease();
    }
}
