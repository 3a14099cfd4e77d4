/*
 * Tests the find, shop and mine tab fragments, each shown alone in a plain FragmentActivity with
 * data from the test API server. The find test edits the server's pictures table before the tab
 * loads. The mine test follows the screen each row starts. It then saves an uploaded avatar with
 * the same API calls the profile uses and posts event 9 so the tab reloads the picture.
 */
package com.travel.manager.fragments;

import static com.travel.manager.fragments.IndexFragmentTest.pages;
import static com.travel.manager.fragments.IndexFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.activitys.mine.DeviceListActivity;
import com.travel.manager.activitys.mine.Screens;
import com.travel.manager.activitys.mine.SettingActivity;
import com.travel.manager.activitys.mine.UserInfoActivity;
import com.travel.manager.activitys.mine.health.WarmPromptActivity;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.Reply;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.stubs.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The find, shop and mine tabs in a plain activity against the API server stand-in. */
public class FindShopMineTest extends Screens {

    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        // setup takes the host through create to resume, so fragments committed later attach to a
        // resumed activity.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void closeHost() {
        // Destroying the host after each test detaches the fragments shown in it.
        host.destroy();
    }

    private View show(Fragment tab) {
        // commitNow makes the view exist by the time it is returned.
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
        return tab.getView();
    }

    @Test
    public void findShowsTheType3BannerOverType2NewsAndShopItsTitle() throws Exception {
        // Picture 1 (type 1) becomes type 3, so that only type 3 has three pictures.
        ApiServer.get().table("pictures").get(0).addProperty("bannerType", "3");
        RecyclerView list = show(new FindFragment()).findViewById(R.id.recycleView);
        // Three list rows and a banner of three pages; pages comes from IndexFragmentTest.
        until(() -> list.getAdapter().getItemCount() == 3 && pages(list) == 3);
        // Rows 1 and 2 carry the news titles.
        assertEquals("社区义诊活动", text(row(list, 1), R.id.name));
        assertEquals("老年大学春季招生", text(row(list, 2), R.id.name));

        assertEquals("商城", text(show(new ShopFragment()), R.id.tv_bar_title));
    }

    @Test
    public void mineShowsThePhoneOpensItsScreensAndASavedProfileReloadsTheAvatar() throws Exception {
        View mine = show(new MineFragment());
        assertEquals(Reply.PHONE, text(mine, R.id.userName));
        ImageView head = mine.findViewById(R.id.imgHead);
        // No avatar is saved yet, so the default head drawable shows.
        assertEquals(R.mipmap.head_default, shadowOf(head.getDrawable()).getCreatedFromResId());
        int[] rows = {R.id.imgHead, R.id.userName, R.id.llDeviceInfo, R.id.llHealthRecord, R.id.llDeviceManage, R.id.llAbout};
        Class<?>[] screens = {UserInfoActivity.class, UserInfoActivity.class, SettingActivity.class,
                WarmPromptActivity.class, DeviceListActivity.class, null};
        // Each click must start its paired screen; the About row is paired with null, so it starts
        // none.
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            // next takes the intent off the list, so each check sees only the screen its own click
            // started.
            assertEquals(screens[i] == null ? null : screens[i].getName(), next(host.get()));
        }

        // The profile screen saves an uploaded picture as the avatar, then posts 9.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8x8 PNG is written to the cache so there is a file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Reply.call waits for the upload callback and returns its data, whose image URL becomes
        // the avatar.
        String url = Reply.<ResultBean>call(cb -> CommonData.uplodaImage(picture.getPath(), cb)).data.getImgUrl();
        Map<String, Object> avatar = new HashMap<>();
        avatar.put("userAvatarImageId", url);
        Reply.ok(cb -> CommonData.updateUserInfo(avatar, cb));
        EventBus.getDefault().post(new EventBusMessage<>(9));
        // After event 9 the head turns into a rounded bitmap loaded from the URL, and the login
        // bean holds that URL.
        until(() -> head.getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals(url, GlobalData.getLoginBean().getUserAvatarImageId());
    }
}
