/*
 * Builds the bottom-sheet pickers for a reminder: its type, its repeat mode, and a custom set of
 * weekdays. Each show method inflates a layout, marks the current choice with a visible arrow and
 * the select colour, and on a row click reports the choice through a listener and cancels itself.
 * Each sheet is sized to the screen width minus 16dp and pinned to the bottom of the window.
 * Picking custom repeat opens the weekday sheet, whose confirm returns seven flags.
 */
package com.travel.manager.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.Utils.TimePickerUIUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * Receives the chosen reminder type from showRemindType: the medicine row reports 0 and the
     * water row reports 1.
     */
    public interface OnRemindTypeSelectListener {
        void onRemindTypeSelect(int type);
    }

    /**
     * Shows the reminder type sheet with type marked; a row click reports the choice and closes
     * the sheet, while cancel closes it without calling the listener.
     */
    public static void showRemindType(final Context context, final int type, final OnRemindTypeSelectListener onRemindTypeSelectListener) {
        final Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_remind_type, null);
        LinearLayout medicine_layout = contentView.findViewById(R.id.medicine_layout);
        final ImageView medicine_arrow = contentView.findViewById(R.id.medicine_arrow);
        final TextView medicine_remind = contentView.findViewById(R.id.medicine_remind);
        LinearLayout water_layout = contentView.findViewById(R.id.water_layout);
        final ImageView water_arrow = contentView.findViewById(R.id.water_arrow);
        final TextView water_remind = contentView.findViewById(R.id.water_remind);
        //判断当前的提醒类型
        if (type == 0) {
            // Type 0 marks neither row and leaves the text colours from the layout; any value
            // other than 0, 1 or 2 leaves the whole sheet as inflated.
            medicine_arrow.setVisibility(View.INVISIBLE);
            water_arrow.setVisibility(View.INVISIBLE);
        } else if (type == 1) {
            // Type 1 marks the medicine row and type 2 the water row, one above the numbers the
            // click handlers report.
            medicine_arrow.setVisibility(View.VISIBLE);
            medicine_remind.setTextColor(context.getResources().getColor(R.color.dilog_text_select));
            water_arrow.setVisibility(View.INVISIBLE);
            water_remind.setTextColor(context.getResources().getColor(R.color.dialog_text_normal));
        } else if (type == 2) {
            medicine_arrow.setVisibility(View.INVISIBLE);
            medicine_remind.setTextColor(context.getResources().getColor(R.color.dialog_text_normal));
            water_arrow.setVisibility(View.VISIBLE);
            water_remind.setTextColor(context.getResources().getColor(R.color.dilog_text_select));
        }
        medicine_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-marks the medicine row before cancelling, so the sheet shows the pick while
                // it closes.
                medicine_arrow.setVisibility(View.VISIBLE);
                medicine_remind.setTextColor(context.getResources().getColor(R.color.dilog_text_select));
                water_arrow.setVisibility(View.INVISIBLE);
                water_remind.setTextColor(context.getResources().getColor(R.color.dialog_text_normal));
                if (onRemindTypeSelectListener != null) {
                    // Reports 0 for medicine, whereas the incoming type marks medicine with 1, so
                    // a result fed back as type needs 1 added.
                    onRemindTypeSelectListener.onRemindTypeSelect(0);
                }
                bottomDialog.cancel();
            }
        });
        water_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                medicine_arrow.setVisibility(View.INVISIBLE);
                medicine_remind.setTextColor(context.getResources().getColor(R.color.dialog_text_normal));
                water_arrow.setVisibility(View.VISIBLE);
                water_remind.setTextColor(context.getResources().getColor(R.color.dilog_text_select));
                if (onRemindTypeSelectListener != null) {
                    // Reports 1 for water, whereas the incoming type marks water with 2.
                    onRemindTypeSelectListener.onRemindTypeSelect(1);
                }
                bottomDialog.cancel();
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
        bottomDialog.setContentView(contentView);
        // The view only has layout params after setContentView attaches it, which is why the width
        // is set after that call; the cast assumes those params are MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Example: on a 1080 px wide screen where 16dp is 48 px, the sheet is 1032 px wide,
        // leaving 8dp on each side.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - TimePickerUIUtil.dp2px(context, 16);
        contentView.setLayoutParams(layoutParams);
        // Gravity and animation are window settings, so they are applied before show, once the
        // content and width are final.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Receives the repeat mode picked in showRemindRepeat: 0 for every day, 1 for once, 2 for
     * custom.
     */
    public interface OnRemindRepeatSelectListener {
        void onRemindRepeatSelect(int select);
    }

    /**
     * Receives seven flags in the order confirm reads them: index 0 for the seven row, then
     * indexes 1 to 6 for rows one to six.
     */
    public interface OnRemindRepeatWeekSelectListener {
        void onRemindRepeatWeekSelect(Boolean[] selectWeek);
    }

    /**
     * Shows the repeat sheet with select marked; select comes before context here. The weekday
     * listener is not used by this sheet and is only passed on to the weekday sheet.
     */
    public static void showRemindRepeat(final int select, final Context context,
                                        final OnRemindRepeatSelectListener onRemindRepeatSelectListener,
                                        final OnRemindRepeatWeekSelectListener onRemindRepeatCusSelectListener) {
        final Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_remind_repeat, null);
        LinearLayout everyday_layout = contentView.findViewById(R.id.everyday_layout);
        final ImageView everyday_arrow = contentView.findViewById(R.id.everyday_arrow);
        final TextView everyday_repeat = contentView.findViewById(R.id.everyday_repeat);
        LinearLayout once_layout = contentView.findViewById(R.id.once_layout);
        final ImageView once_arrow = contentView.findViewById(R.id.once_arrow);
        final TextView once_repeat = contentView.findViewById(R.id.once_repeat);
        LinearLayout custom_layout = contentView.findViewById(R.id.custom_layout);
        final ImageView custom_arrow = contentView.findViewById(R.id.custom_arrow);
        final TextView custom_repeat = contentView.findViewById(R.id.custom_repeat);

        // Any select other than 0 or 1, including negatives, marks the custom row.
        repeatSelect(select, context, everyday_arrow, everyday_repeat, once_arrow, once_repeat, custom_arrow, custom_repeat);
        everyday_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row click re-marks the rows through repeatSelect with its own index,
                // reports that index and closes the sheet.
                repeatSelect(0, context, everyday_arrow, everyday_repeat, once_arrow, once_repeat, custom_arrow, custom_repeat);
                if (onRemindRepeatSelectListener != null) {
                    onRemindRepeatSelectListener.onRemindRepeatSelect(0);
                }
                bottomDialog.cancel();
            }
        });
        once_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatSelect(1, context, everyday_arrow, everyday_repeat, once_arrow, once_repeat, custom_arrow, custom_repeat);
                if (onRemindRepeatSelectListener != null) {
                    onRemindRepeatSelectListener.onRemindRepeatSelect(1);
                }
                bottomDialog.cancel();
            }
        });
        custom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatSelect(2, context, everyday_arrow, everyday_repeat, once_arrow, once_repeat, custom_arrow, custom_repeat);
                if (onRemindRepeatSelectListener != null) {
                    onRemindRepeatSelectListener.onRemindRepeatSelect(2);
                }
                // Custom reports 2 first, then opens the weekday sheet before this one is
                // cancelled; the weekday flags arrive later, and only if that sheet is confirmed,
                // so cancelling it leaves the caller with mode 2 and no days.
                DialogUtils.showRemindRepeatWeek(context, onRemindRepeatCusSelectListener);
                bottomDialog.cancel();
            }
        });
        // Cancel closes the sheet without calling either listener.
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });

        // Same sizing and bottom placement as the type sheet.
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - TimePickerUIUtil.dp2px(context, 16);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Shows a weekday picker with every box unchecked when it opens, and reports the checked set
     * on confirm; cancel closes it without calling the listener.
     */
    public static void showRemindRepeatWeek(final Context context,
                                            final OnRemindRepeatWeekSelectListener onRemindRepeatWeekSelectListener) {
        final Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_remind_repeat_week, null);
        final List<CheckBox> checkBoxes = new ArrayList<>();
        // Boxed Booleans start as null, so each slot is set to false before use.
        final Boolean[] selectWeek = new Boolean[7];
        selectWeek[0] = false;
        selectWeek[1] = false;
        selectWeek[2] = false;
        selectWeek[3] = false;
        selectWeek[4] = false;
        selectWeek[5] = false;
        selectWeek[6] = false;
        RelativeLayout seven_layout = contentView.findViewById(R.id.seven_layout);
        final CheckBox checkbox_seven = contentView.findViewById(R.id.checkbox_seven);
        // Tapping anywhere on a row toggles its box, so the whole row acts as the touch target.
        seven_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_seven.setChecked(!checkbox_seven.isChecked());
            }
        });
        RelativeLayout one_layout = contentView.findViewById(R.id.one_layout);
        final CheckBox checkbox_one = contentView.findViewById(R.id.checkbox_one);
        one_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_one.setChecked(!checkbox_one.isChecked());
            }
        });
        RelativeLayout two_layout = contentView.findViewById(R.id.two_layout);
        final CheckBox checkbox_two = contentView.findViewById(R.id.checkbox_two);
        two_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_two.setChecked(!checkbox_two.isChecked());
            }
        });
        RelativeLayout three_layout = contentView.findViewById(R.id.three_layout);
        final CheckBox checkbox_three = contentView.findViewById(R.id.checkbox_three);
        three_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_three.setChecked(!checkbox_three.isChecked());
            }
        });
        RelativeLayout four_layout = contentView.findViewById(R.id.four_layout);
        final CheckBox checkbox_four = contentView.findViewById(R.id.checkbox_four);
        four_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_four.setChecked(!checkbox_four.isChecked());
            }
        });
        RelativeLayout five_layout = contentView.findViewById(R.id.five_layout);
        final CheckBox checkbox_five = contentView.findViewById(R.id.checkbox_five);
        five_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_five.setChecked(!checkbox_five.isChecked());
            }
        });
        RelativeLayout six_layout = contentView.findViewById(R.id.six_layout);
        final CheckBox checkbox_six = contentView.findViewById(R.id.checkbox_six);
        six_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_six.setChecked(!checkbox_six.isChecked());
            }
        });

        // The list order fixes each array index: the seven box goes to index 0, then boxes one to
        // six to indexes 1 to 6. The list must hold exactly seven boxes to match selectWeek, or
        // the confirm loop reads the wrong box or runs out of range.
        checkBoxes.add(checkbox_seven);
        checkBoxes.add(checkbox_one);
        checkBoxes.add(checkbox_two);
        checkBoxes.add(checkbox_three);
        checkBoxes.add(checkbox_four);
        checkBoxes.add(checkbox_five);
        checkBoxes.add(checkbox_six);
        contentView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boxes are read only at confirm, so only their final state counts; the
                // listener receives the array itself, not a copy.
                for (int i = 0; i < selectWeek.length; i++) {
                    selectWeek[i] = checkBoxes.get(i).isChecked();
                }
                if (onRemindRepeatWeekSelectListener != null) {
                    onRemindRepeatWeekSelectListener.onRemindRepeatWeekSelect(selectWeek);
                }
                bottomDialog.cancel();
            }
        });
        // Cancel discards the toggles; no flags are reported.
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
        // Same sizing and bottom placement as the other two sheets.
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - TimePickerUIUtil.dp2px(context, 16);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }


    /**
     * Marks exactly one of the three repeat rows: a visible arrow and the select colour for that
     * row, and a hidden arrow and the normal colour for the other two. Example: select 1 marks
     * only the once row; select 5 or -1 falls to default and marks custom.
     */
    private static void repeatSelect(int select, Context context, ImageView everyday_arrow, TextView everyday_repeat, ImageView once_arrow, TextView once_repeat,
                                     ImageView custom_arrow, TextView custom_repeat) {
        switch (select) {
            case 0:
                everyday_arrow.setVisibility(View.VISIBLE);
                once_arrow.setVisibility(View.INVISIBLE);
                custom_arrow.setVisibility(View.INVISIBLE);
                everyday_repeat.setTextColor(context.getResources().getColor(R.color.dilog_text_select));
                once_repeat.setTextColor(context.getResources().getColor(R.color.dialog_text_normal));
                custom_repeat.setTextColor(context.getResources().getColor(R.color.dialog_text_normal));
                break;
            case 1:
                everyday_arrow.setVisibility(View.INVISIBLE);
                once_arrow.setVisibility(View.VISIBLE);
                custom_arrow.setVisibility(View.INVISIBLE);
                everyday_repeat.setTextColor(context.getResources().getColor(R.color.dialog_text_normal));
                once_repeat.setTextColor(context.getResources().getColor(R.color.dilog_text_select));
                custom_repeat.setTextColor(context.getResources().getColor(R.color.dialog_text_normal));
                break;
            default:
                everyday_arrow.setVisibility(View.INVISIBLE);
                once_arrow.setVisibility(View.INVISIBLE);
                custom_arrow.setVisibility(View.VISIBLE);
                everyday_repeat.setTextColor(context.getResources().getColor(R.color.dialog_text_normal));
                once_repeat.setTextColor(context.getResources().getColor(R.color.dialog_text_normal));
                custom_repeat.setTextColor(context.getResources().getColor(R.color.dilog_text_select));
                break;
        }
    }
}
