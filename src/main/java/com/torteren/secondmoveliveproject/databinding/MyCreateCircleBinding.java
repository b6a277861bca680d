/*
 * Wraps the created-circles list: bind() hands the inflated view to the constructor, which casts
 * it to the LinearLayout root and finds the SmartRefreshLayout and the RecyclerView by id.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout fragment_my_create_circle. */
public final class MyCreateCircleBinding {
    public final LinearLayout root;
    public final SmartRefreshLayout rvRefreshLayout;
    public final RecyclerView rv;
    private MyCreateCircleBinding(View root) {
        // A view of any other type makes the cast throw; a missing id leaves that field null.
        this.root = (LinearLayout) root;
        this.rvRefreshLayout = root.findViewById(R.id.rv_refresh_layout);
        this.rv = root.findViewById(R.id.rv);
    }
    public static MyCreateCircleBinding bind(View view) {
        return new MyCreateCircleBinding(view);
    }
}
