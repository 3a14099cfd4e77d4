/*
 * Tests the profile screen and its children: the sex and birthday popups, the height edit screen,
 * avatar upload through the picker and camera, and logout. setUp keeps the seed phone and
 * password, starts the profile, and waits for the phone to show, which marks its load as done.
 * Changes reach the server's users table only when the title's right button saves; the tests then
 * read them back through user(). popup fetches a view from the latest PopupWindow.
 */
package com.travel.manager.activitys.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.DateUtils;
import com.travel.manager.Utils.DensityUtils;
import com.travel.manager.Utils.PreferencesUtils;
import com.travel.manager.activitys.PickImageActivity;
import com.travel.manager.https.Reply;
import com.travel.manager.stubs.ApiServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The profile screen, its edit screen, pickers and avatar. */
public class UserInfoActivityTest extends Screens {

    private UserInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        PreferencesUtils.putString("key_user", Reply.PHONE);
        PreferencesUtils.putString("key_PWD", Reply.PASSWORD);
        screen = start(UserInfoActivity.class);
        // Network results arrive on the main looper, so until idles it until the phone is shown.
        until(() -> text(screen, R.id.tvMobile).equals(Reply.PHONE));
    }

    private static JsonObject user() {
        return ApiServer.get().table("users").get(0);
    }

    private static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This assert keeps the tests from reading a popup that was already dismissed.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void showsProfileAndSavesPickedSexAndBirthday() throws Exception {
        // The expected age comes from the same DateUtils code applied to the seed birthday, so the
        // test does not depend on today's date.
        assertEquals(DateUtils.calAge(DateUtils.convert("1982-05-12")) + "", text(screen, R.id.tvAge));
        assertEquals("男", text(screen, R.id.tvSex));
        assertEquals("172 cm", text(screen, R.id.tvHeight));
        assertEquals("68 kg", text(screen, R.id.tvWeight));
        click(screen, R.id.rlSex);
        // The popup's second option switches the sex shown.
        click(popup(R.id.tvTwo));
        assertEquals("女", text(screen, R.id.tvSex));

        click(screen, R.id.rlAge);
        // The wheels turn to the seed birthday, 1982-05-12, after 500 ms: drag the years 18 rows up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View years = popup(R.id.main_wheel_left);
        // Eighteen wheel rows of 40 dp in pixels: at density 1 that is 720 px. The drag starts
        // that far below and ends at y 10, which moves the years from 1982 to 2000.
        float rows = 18 * DensityUtils.dp2px(screen, 40);
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, rows + 10, 0));
        // The up event comes 50 ms after the down event, at the top of the wheel.
        years.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        click(popup(R.id.tvEnsure));
        // Ensure applies the dragged year, so the age now comes from 2000-05-12.
        assertEquals(DateUtils.calAge(DateUtils.convert("2000-05-12")) + "", text(screen, R.id.tvAge));

        titleRight(screen);
        until(screen::isFinishing);
        // The second sex option is stored as 2; the height was not touched and stays 172.
        assertEquals("2", user().get("userGender").getAsString());
        assertTrue(user().get("userBirthday").getAsString().startsWith("2000-05-12"));
        assertEquals("172", user().get("userHeight").getAsString());
    }

    @Test
    public void withoutAKeptPasswordTheAgeRowStillPicksABirthday() throws Exception {
        // With the kept password emptied, the age row must still open the picker, and ensure keeps
        // the seed birthday.
        PreferencesUtils.putString("key_PWD", "");
        UserInfoActivity withoutPassword = start(UserInfoActivity.class);
        click(withoutPassword, R.id.rlAge);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(popup(R.id.tvEnsure));
        assertEquals(DateUtils.calAge(DateUtils.convert("1982-05-12")) + "", text(withoutPassword, R.id.tvAge));
    }

    @Test
    public void heightEditRefusesEmptyAndZeroThenPostsTheValueBack() throws Exception {
        click(screen, R.id.rlHeight);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        UserEditActivity edit = start(UserEditActivity.class, intent);
        assertEquals("172", text(edit, R.id.etValue));
        // Both empty and 0 draw the height toast and leave the edit screen open.
        for (String refused : new String[]{"", "0"}) {
            type(edit, R.id.etValue, refused);
            titleRight(edit);
            toast("请输入身高");
            assertFalse(edit.isFinishing());
        }
        type(edit, R.id.etValue, "180");
        titleRight(edit);
        until(edit::isFinishing);
        // The accepted value is posted back to the profile, shown with the cm suffix, and saved on
        // the server.
        assertEquals("180 cm", text(screen, R.id.tvHeight));
        assertEquals("180", user().get("userHeight").getAsString());
    }

    @Test
    public void cameraPictureIsUploadedAndSavedAsAvatar() throws Exception {
        // Both permissions are granted first, so the picker goes straight to the capture intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.imgHead);
        click(popup(R.id.tvOne));
        // The profile started the picker for a result, so the intent is taken from the for-result
        // list.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        PickImageActivity picker = start(PickImageActivity.class, pick);
        Intent camera = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The 8x8 bitmap travels under the data extra, the thumbnail key of an
        // ACTION_IMAGE_CAPTURE result.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(picker.isFinishing());
        // The picker and the profile were built by hand, so the picker's result code and intent
        // are handed to the profile explicitly.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        toast("上传成功");

        titleRight(screen);
        until(screen::isFinishing);
        // The saved avatar id holds the path the upload returned.
        assertTrue(user().get("userAvatarImageId").getAsString().contains("/upload/"));
    }

    @Test
    public void logoutOpensLogin() {
        click(screen, R.id.login_out_btn);
        assertEquals("com.travel.manager.activitys.LoginActivity", next(screen));
        // Logout clears the login bean and finishes the profile.
        assertNull(GlobalData.getLoginBean());
        assertTrue(screen.isFinishing());
    }
}
