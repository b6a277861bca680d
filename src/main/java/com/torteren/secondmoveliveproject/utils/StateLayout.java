package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** Stands in place of a list that has nothing to show: an empty or an error message. */
public class StateLayout extends FrameLayout {
    private final TextView message;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showEmpty() {
        message.setText(R.string.state_empty);
    }

    public void showError() {
        message.setText(R.string.state_error);
    }
}
