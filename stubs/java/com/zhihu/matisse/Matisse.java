// Stand-in for Matisse (com.zhihu.matisse, not served): hands the pick to the device's image picker.
package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

public final class Matisse {
    /** Result extras, as Matisse's own: the picked content URIs and the local file paths. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
