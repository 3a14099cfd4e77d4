/*
 * Taps each of the five bottom tabs over two rounds and checks that exactly one fragment is
 * visible, of the class for that tab. In the second round the shown fragment must be the same
 * instance as in the first, so each tab's fragment is built once and later only shown or hidden.
 * At the end the fragment manager must hold exactly five fragments, and the test waits for the
 * latest dialog to close before destroying the activity.
 */
package com.travel.manager.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.travel.manager.R;
import com.travel.manager.activitys.mine.Screens;
import com.travel.manager.fragments.FindFragment;
import com.travel.manager.fragments.IndexFragment;
import com.travel.manager.fragments.MessageFragment;
import com.travel.manager.fragments.MineFragment;
import com.travel.manager.fragments.ShopFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The five tabs, each showing its own fragment, kept across switches. */
public class MainActivityTest extends Screens {

    @Test
    public void eachTabShowsOnlyItsOwnKeptFragment() throws Exception {
        // setup() runs the activity through create, start and resume, so the tabs are laid out and
        // clickable.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        int[] tabs = {R.id.tab_index, R.id.tab_find, R.id.tab_message, R.id.tab_mine, R.id.tab_shop};
        Class<?>[] kinds = {IndexFragment.class, FindFragment.class, MessageFragment.class, MineFragment.class, ShopFragment.class};
        // Holds the first-round instances, which the second round compares by identity.
        Fragment[] kept = new Fragment[tabs.length];
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                click(main, tabs[i]);
                // Idling lets the tab's fragment transaction run before visibility is read.
                shadowOf(Looper.getMainLooper()).idle();
                List<Fragment> shown = new ArrayList<>();
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment.isVisible()) {
                        shown.add(fragment);
                    }
                }
                // Exactly one visible fragment means every other tab's fragment is hidden or not
                // yet added.
                assertEquals(1, shown.size());
                assertEquals(kinds[i], shown.get(0).getClass());
                if (round == 0) {
                    kept[i] = shown.get(0);
                } else {
                    assertSame(kept[i], shown.get(0));
                }
            }
        }
        // Five in total means revisiting a tab never added a second copy.
        assertEquals(tabs.length, main.getSupportFragmentManager().getFragments().size());
        // The activity is destroyed only once the latest dialog is no longer showing.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        controller.destroy();
    }
}
