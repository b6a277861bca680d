// Stand-in for Matisse's SelectionCreator (not served): the pick's options; forResult opens the device's picker.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.a_2;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * The obfuscated no-argument members are Matisse's look-and-feel options with their values folded in
 * (which one is which can't be told from the callers); the device's picker has none of them, so they
 * change nothing. Only the media types and the number of pictures reach the picker.
 */
public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** Look-and-feel option (theme, inferred); no effect on the device's picker. */
    public SelectionCreator asc() {
        return this;
    }

    /** countable(boolean): numbered check marks; no effect on the device's picker. */
    public SelectionCreator cz(boolean countable) {
        return this;
    }

    /** capture(true), inferred: offer the camera; the device's picker decides that itself. */
    public SelectionCreator asb() {
        return this;
    }

    /** captureStrategy(strategy): where camera shots go; unused by the device's picker. */
    public SelectionCreator a(a_2 captureStrategy) {
        return this;
    }

    /** maxSelectable(n): more than 1 lets the device's picker return several pictures. */
    public SelectionCreator mP(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Grid/orientation option (gridExpectedSize or restrictOrientation, inferred); no effect. */
    public SelectionCreator asg() {
        return this;
    }

    /** Grid/orientation option (restrictOrientation or thumbnailScale, inferred); no effect. */
    public SelectionCreator ash() {
        return this;
    }

    /** imageEngine(engine): the device's picker draws its own thumbnails. */
    public SelectionCreator a(ImageEngine engine) {
        return this;
    }

    /** showSingleMediaType(true), inferred; the types already limit the device's picker. */
    public SelectionCreator asa() {
        return this;
    }

    /** originalEnable(true), inferred: the picked file is always the original here. */
    public SelectionCreator asd() {
        return this;
    }

    /** maxOriginalSize(n), inferred; no effect. */
    public SelectionCreator asf() {
        return this;
    }

    /** autoHideToolbarOnSingleTap(true), inferred; no effect. */
    public SelectionCreator ase() {
        return this;
    }

    /** forResult(requestCode): the activity gets the pick in onActivityResult (extras of Matisse). */
    public void mQ(int requestCode) {
        ArrayList<String> types = new ArrayList<>();
        for (MimeType t : mimeTypes) types.add(t.mimeTypeName);
        Intent intent = new Intent(matisse.activity, MatisseActivity.class)
                .putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
