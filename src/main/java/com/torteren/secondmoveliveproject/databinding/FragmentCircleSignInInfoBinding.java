/*
 * Inflates fragment_circle_sign_in_info within a caller-given parent and keeps its root and a
 * single info text.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout fragment_circle_sign_in_info. */
public final class FragmentCircleSignInInfoBinding {
    public final LinearLayout root;
    public final TextView tvInfo;
    private FragmentCircleSignInInfoBinding(View root) {
        this.root = (LinearLayout) root;
        this.tvInfo = root.findViewById(R.id.tv_info);
    }
    /**
     * If attach is true, inflate returns the parent, so the LinearLayout cast applies to the
     * parent rather than to the layout's own root.
     */
    public static FragmentCircleSignInInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentCircleSignInInfoBinding(inflater.inflate(R.layout.fragment_circle_sign_in_info, parent, attach));
    }
}
