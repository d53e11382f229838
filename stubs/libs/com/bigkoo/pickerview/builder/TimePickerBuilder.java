// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's call sites:
// collects the picker's settings for a TimePickerView. Colours, sizes and labels are kept only; the
// pickers shown are Android's own.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /** year, month, day, hours, minutes, seconds shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String titleText;
    public int layoutRes;
    public CustomListener customListener;
    public ViewGroup decorView;
    public boolean outSideCancelable = true;
    public int cancelColor, submitColor, titleColor, bgColor, outSideColor;
    public int contentTextSize, subCalSize, titleSize;
    public boolean centerLabel = true;
    public String[] labels;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }
    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) { this.titleText = text; return this; }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) { this.decorView = decorView; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { this.outSideCancelable = cancelable; return this; }
    public TimePickerBuilder setCancelColor(int color) { this.cancelColor = color; return this; }
    public TimePickerBuilder setSubmitColor(int color) { this.submitColor = color; return this; }
    public TimePickerBuilder setTitleColor(int color) { this.titleColor = color; return this; }
    public TimePickerBuilder setBgColor(int color) { this.bgColor = color; return this; }
    public TimePickerBuilder setOutSideColor(int color) { this.outSideColor = color; return this; }
    public TimePickerBuilder setContentTextSize(int size) { this.contentTextSize = size; return this; }
    public TimePickerBuilder setSubCalSize(int size) { this.subCalSize = size; return this; }
    public TimePickerBuilder setTitleSize(int size) { this.titleSize = size; return this; }
    public TimePickerBuilder isCenterLabel(boolean centerLabel) { this.centerLabel = centerLabel; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
