// Stand-in for Android-PickerView's OnOptionsSelectListener (not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen position in each of the three lists; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
