// Stand-in for Android-PickerView's OnOptionsSelectListener (obfuscated `d.c`, not served).
package com.bigkoo.pickerview.d;

public interface c {
    /** onOptionsSelect(options1, options2, options3): the chosen position in each of the three lists. */
    void n(int options1, int options2, int options3);
}
