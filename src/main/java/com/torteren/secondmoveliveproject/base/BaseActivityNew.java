/*
 * Offers the same loading dialog as BaseActivity, plus a set of methods that all pad a view's top
 * by the status bar height.
 */
package com.torteren.secondmoveliveproject.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Screens that set their own content (view binding); they fit their top view below the status bar. */
public class BaseActivityNew extends AppCompatActivity {
    private LoadingDialog loading;

    public boolean isFullScreen() {
        return false;
    }

    /** Pads the given top view by the status bar's height. */
    public void fitStatusBar(View view) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, and the padding then becomes 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        // The top padding is replaced, not added to, so repeated calls don't stack: a height of 72
        // px sets the top padding to 72 whatever it was before.
        view.setPadding(view.getPaddingLeft(), height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Each of these names forwards to fitStatusBar unchanged.
     */
    public void applyEdgeToEdge(View view) { fitStatusBar(view); }

    public void setupRootLayout(View view) { fitStatusBar(view); }

    public void setupRootView(View view) { fitStatusBar(view); }

    public void initRootLayout(View view) { fitStatusBar(view); }

    public void setRootView(View view) { fitStatusBar(view); }

    public void setRootLayout(View view) { fitStatusBar(view); }

    public void setStatusBarPadding(View view) { fitStatusBar(view); }

    public void initStatusBar(View view) { fitStatusBar(view); }

    public void fitSystemWindows(View view) { fitStatusBar(view); }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String message) {
        if (loading == null) loading = new LoadingDialog(this);
        loading.show(message);
    }

    public void hideLoading() {
        if (loading != null) loading.hide();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
