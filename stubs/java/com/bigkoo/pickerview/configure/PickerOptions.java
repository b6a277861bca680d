// Stand-in for Android-PickerView's PickerOptions (not served): the options picker's settings.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.d.c;

public class PickerOptions {
    public final Context context;
    public final c listener;
    /** textContentTitle: the title text. */
    public String bnR = "";
    /** textColorTitle (inferred: an int colour set next to the title). */
    public int bmN = Color.BLACK;
    /** textColorConfirm. */
    public int bnS = 0xFF057DFF;
    /** textColorCancel. */
    public int bnT = 0xFF057DFF;
    /** textColorCenter: the rows' text colour. */
    public int bob = 0xFF2A2A2A;
    /** textSizeContent (sp): the rows' text size. */
    public int bnZ = 18;

    public PickerOptions(Context context, c listener) {
        this.context = context;
        this.listener = listener;
    }
}
