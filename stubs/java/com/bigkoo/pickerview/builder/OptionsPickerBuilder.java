// Stand-in for Android-PickerView's OptionsPickerBuilder (obfuscated `b.a_2`, not served).
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.d.c;

public class a_2 {
    /** mPickerOptions: the settings the caller fills in and hands to the picker view. */
    public final PickerOptions bns;

    public a_2(Context context, c listener) {
        bns = new PickerOptions(context, listener);
    }
}
