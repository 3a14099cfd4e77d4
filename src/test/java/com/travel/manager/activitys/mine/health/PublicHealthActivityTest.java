/*
 * Tests the sex prompt that comes before the health questionnaire, and the questionnaire's select
 * dialogs. Single-choice dialogs close on a row tap and write that row's text. Multi-choice
 * dialogs toggle rows and apply them only on ensure, which shows a count, while cancel throws the
 * toggles away. Rows are read from the latest dialog's llContent.
 */
package com.travel.manager.activitys.mine.health;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.activitys.mine.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The sex prompt and the questionnaire's select dialogs. */
public class PublicHealthActivityTest extends Screens {

    /** Row i of the latest select dialog (rows and divider lines alternate in llContent). */
    private static ViewGroup row(int i) {
        // Rows and dividers alternate, so row 2 is child 4, skipping the dividers at 1 and 3.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llContent)).getChildAt(2 * i);
    }

    private static void ensure() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvEnsure));
    }

    @Test
    public void nextNeedsASexThenRowsShowTheAnswers() throws Exception {
        WarmPromptActivity prompt = start(WarmPromptActivity.class);
        click(prompt, R.id.tvNext);
        toast("请选择您的性别");
        // With no sex chosen, the prompt's next button starts no screen.
        assertNull(next(prompt));
        click(prompt, R.id.tvMale);
        click(prompt, R.id.tvNext);
        assertEquals(PublicHealthActivity.class.getName(), next(prompt));

        PublicHealthActivity screen = start(PublicHealthActivity.class);
        click(screen, R.id.llHeavy);
        // A single-choice row tap closes the dialog and writes that row's text.
        click(row(2));
        assertEquals("超重", text(screen, R.id.tvHeavy));
        click(screen, R.id.llDisease);
        click(row(0));
        click(row(2));
        ensure();
        // Two rows toggled and ensured give a count label of 2.
        assertEquals("选择了2项", text(screen, R.id.tvDisease));
    }

    @Test
    public void reopenedDialogsShowTheChoiceAndCancelKeepsIt() throws Exception {
        PublicHealthActivity screen = start(PublicHealthActivity.class);
        click(screen, R.id.llSmoke);
        click(row(1));
        click(screen, R.id.llSmoke);
        // The reopened dialog marks the earlier choice by colouring its row text #4A90E2.
        assertEquals(Color.parseColor("#4A90E2"), ((TextView) row(1).getChildAt(0)).getCurrentTextColor());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancel closes the dialog without touching the earlier answer.
        assertEquals("否", text(screen, R.id.tvSmoke));

        click(screen, R.id.llChronicDisease);
        click(row(3));
        click(row(5));
        ensure();
        click(screen, R.id.llChronicDisease);
        ImageView box = (ImageView) row(3).getChildAt(1);
        // After ensure, row 3 shows the checked box when reopened.
        assertEquals(R.mipmap.box_checked, shadowOf(box.getDrawable()).getCreatedFromResId());
        click(row(3));
        // Row 3 is toggled off and then cancelled, so the reopened dialog still shows it checked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
        click(screen, R.id.llChronicDisease);
        box = (ImageView) row(3).getChildAt(1);
        assertEquals(R.mipmap.box_checked, shadowOf(box.getDrawable()).getCreatedFromResId());
        click(row(3));
        ensure();
        // Unchecking row 3 leaves only row 5, giving a count of 1.
        assertEquals("选择了1项", text(screen, R.id.tvChronic));
        click(screen, R.id.llChronicDisease);
        click(row(5));
        ensure();
        // With nothing selected, the label falls back to its multi-select hint.
        assertEquals("可多选", text(screen, R.id.tvChronic));
    }
}
