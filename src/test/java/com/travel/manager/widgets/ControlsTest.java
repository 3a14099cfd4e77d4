/*
 * Builds each custom control in a bare Activity and checks it through its child views and its
 * drawing: the alert popup's two buttons, the toggle's halves and listener, and CircleTextView and
 * DotView drawing without error. The second test renders into 60 by 60 bitmaps in native graphics
 * mode, where pixels can be read, and checks that DotView and DotLayout paint relative to their
 * own bounds, not to where they are laid out in a parent.
 */
package com.travel.manager.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.travel.manager.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The controls no screen uses yet, with their resources. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    @Test
    public void alertToggleCircleAndDotWork() {
        // setup takes the activity through create, start and resume, so its decor view can anchor
        // the popup.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> ensured = new ArrayList<>();
        // A fresh dialog per button: both tvEnsure and tvCancel must close it, but only the ensure
        // click reaches the callback.
        for (int button : new int[]{R.id.tvEnsure, R.id.tvCancel}) {
            IosAlertDialog alert = new IosAlertDialog(activity, "确定解绑吗？", v -> ensured.add(v.getId()));
            alert.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            assertEquals("确定解绑吗？", ((TextView) alert.getContentView().findViewById(R.id.tvContent)).getText().toString());
            alert.getContentView().findViewById(button).performClick();
            assertFalse(alert.isShowing());
        }
        // Only tvEnsure's id arrived, so the cancel click passed nothing to the callback.
        assertEquals(Arrays.asList(R.id.tvEnsure), ensured);

        ToogleBar toggle = new ToogleBar(activity);
        List<Boolean> told = new ArrayList<>();
        toggle.setOnToogleButtonClickListener(told::add);
        // The first click shows the right half and reports true; the second shows the left half
        // again and reports false.
        toggle.performClick();
        assertEquals(View.GONE, toggle.findViewById(R.id.viewLeft).getVisibility());
        assertEquals(View.VISIBLE, toggle.findViewById(R.id.viewRight).getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, toggle.findViewById(R.id.viewLeft).getVisibility());
        assertEquals(View.GONE, toggle.findViewById(R.id.viewRight).getVisibility());
        assertEquals(Arrays.asList(true, false), told);

        CircleTextView circle = new CircleTextView(activity);
        circle.setText("8");
        circle.setSelect(true);
        // Default graphics mode here, so drawing is only checked not to throw; no pixel is read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        for (View view : new View[]{circle, new DotView(activity, null)}) {
            view.layout(0, 0, 60, 60);
            view.draw(canvas);
        }
    }

    /**
     * Lays the view out at the given parent coordinates and draws it into a fresh 60 by 60 bitmap;
     * View.draw paints in the view's own coordinates, so a view drawn from its own bounds lands at
     * the bitmap's origin whatever left and top are.
     */
    private static Bitmap drawn(View view, int left, int top, int right, int bottom) {
        view.layout(left, top, right, bottom);
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dotAndLineAreDrawnInTheViewsOwnBoundsWhereverItLies() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int dot = Color.parseColor("#FC9F5F");
        int line = Color.parseColor("#AFBECA");
        // Laid out from (10,100) to (70,160), the dot must still appear at (25,30) of the view's
        // own 60 by 60 area.
        assertEquals(dot, drawn(new DotView(activity, null), 10, 100, 70, 160).getPixel(25, 30));

        DotLayout layout = new DotLayout(activity, null);
        Bitmap bitmap = drawn(layout, 10, 100, 70, 160);
        assertEquals(dot, bitmap.getPixel(25, 30));
        // Row 2 near the top edge must carry the line colour at x=30 while the layout is 60 wide.
        assertEquals(line, bitmap.getPixel(30, 2));
        // laid out again narrower: only the new line is drawn
        bitmap = drawn(layout, 10, 100, 50, 160);
        // At 40 wide the line colour must show at x=20 while x=30 on the same row stays
        // transparent (0); the wider layout's line covered x=30, so a line left over from it would
        // fail here.
        assertEquals(line, bitmap.getPixel(20, 2));
        assertEquals(0, bitmap.getPixel(30, 2));
    }
}
