// Stand-in for Android-PickerView's PickerOptions (not served): the options picker's settings.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public final Context context;
    public final OnOptionsSelectListener optionsSelectListener;
    /** The title text. */
    public String textContentTitle = "";
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    /** The rows' text colour. */
    public int textColorCenter = 0xFF2A2A2A;
    /** The rows' text size (sp). */
    public int textSizeContent = 18;

    public PickerOptions(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }
}
