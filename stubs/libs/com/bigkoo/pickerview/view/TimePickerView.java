// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's call sites: the
// time picker hands on to Android's own pickers. As a dialog (no decor view set) show() opens a
// DatePickerDialog, then a TimePickerDialog when hours or minutes are asked for, and passes the
// picked moment to OnTimeSelectListener. Placed in a decor view, show() puts Android's DatePicker /
// TimePicker widgets there above the custom layout, and returnData() reports what they show.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;
    private final Calendar picked = Calendar.getInstance();
    private boolean keyBackCancelable = true;
    private LinearLayout embedded;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private DatePickerDialog dateDialog;
    private TimePickerDialog timeDialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        if (options.date != null) picked.setTimeInMillis(options.date.getTimeInMillis());
        clampToRange();
    }

    private boolean asksDate() { return options.type[0] || options.type[1] || options.type[2]; }

    private boolean asksTime() { return options.type[3] || options.type[4]; }

    private void clampToRange() {
        if (!options.type[5]) picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        if (options.startDate != null && picked.before(options.startDate)) picked.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && picked.after(options.endDate)) picked.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    public void setKeyBackCancelable(boolean cancelable) {
        this.keyBackCancelable = cancelable;
    }

    public void show() {
        show(true);
    }

    /**
     * The withAnim argument is ignored in this stub, while the library's TimePickerView uses it to
     * choose whether the picker slides in with an animation.
     */
    public void show(boolean withAnim) {
        if (options.decorView != null) {
            showEmbedded();
        } else if (asksDate()) {
            showDateDialog();
        } else {
            showTimeDialog();
        }
    }

    private void showDateDialog() {
        dateDialog = new DatePickerDialog(options.context, (view, year, month, day) -> {
            picked.set(year, month, day);
            if (asksTime()) showTimeDialog(); else deliver(null);
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        if (options.startDate != null) dateDialog.getDatePicker().setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) dateDialog.getDatePicker().setMaxDate(options.endDate.getTimeInMillis());
        if (options.titleText != null) dateDialog.setTitle(options.titleText);
        dateDialog.setCancelable(keyBackCancelable);
        dateDialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dateDialog.show();
    }

    private void showTimeDialog() {
        timeDialog = new TimePickerDialog(options.context, (view, hour, minute) -> {
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            deliver(null);
        }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true);
        if (options.titleText != null) timeDialog.setTitle(options.titleText);
        timeDialog.setCancelable(keyBackCancelable);
        timeDialog.setCanceledOnTouchOutside(options.outSideCancelable);
        timeDialog.show();
    }

    private void showEmbedded() {
        if (embedded == null) {
            Context context = options.context;
            embedded = new LinearLayout(context);
            embedded.setOrientation(LinearLayout.VERTICAL);
            if (options.bgColor != 0) embedded.setBackgroundColor(options.bgColor);
            if (asksDate()) {
                datePicker = new DatePicker(context);
                if (options.startDate != null) datePicker.setMinDate(options.startDate.getTimeInMillis());
                if (options.endDate != null) datePicker.setMaxDate(options.endDate.getTimeInMillis());
                datePicker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
                embedded.addView(datePicker);
            }
            if (asksTime()) {
                timePicker = new TimePicker(context);
                timePicker.setIs24HourView(true);
                timePicker.setHour(picked.get(Calendar.HOUR_OF_DAY));
                timePicker.setMinute(picked.get(Calendar.MINUTE));
                embedded.addView(timePicker);
            }
            // The custom layout is only added below Android's own pickers in this stub, whereas
            // the library inflates it in place of its picker layout, so it must there hold the
            // wheel container.
            if (options.layoutRes != 0) {
                View custom = LayoutInflater.from(context).inflate(options.layoutRes, embedded, false);
                embedded.addView(custom);
                if (options.customListener != null) options.customListener.customLayout(custom);
            }
        }
        if (embedded.getParent() == null) {
            options.decorView.addView(embedded, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Reports the moment the pickers show (the initial date when none is shown). */
    public void returnData() {
        if (datePicker != null) picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            picked.set(Calendar.MINUTE, timePicker.getMinute());
        }
        deliver(embedded);
    }

    private void deliver(View v) {
        clampToRange();
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(picked.getTime(), v);
    }
}
