/*
 * Inflates circle_search and exposes a back icon, a text input, a search text and a RecyclerView.
 * It also exposes a nested Empty holder that wraps the layout's StateLayout. The root view is
 * reachable through both root and container, which hold the same object. The private constructor
 * resolves every view in one pass after inflate builds the tree.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout circle_search. */
public final class CircleSearchBinding {
    public final LinearLayout root;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final EditText etContent;
    public final TextView tvSearch;
    public final RecyclerView rv;
    public final View container;
    public final Empty emptyState;
    /**
     * Wraps the StateLayout found under the id state_layout. Its constructor is package-private,
     * so only code in this package creates it.
     */
    public static final class Empty {
        public final com.torteren.secondmoveliveproject.utils.StateLayout stateLayout;
        Empty(com.torteren.secondmoveliveproject.utils.StateLayout s) {
            stateLayout = s;
        }
    }
    private CircleSearchBinding(View root) {
        this.root = (LinearLayout) root;
        this.llRoot = root.findViewById(R.id.ll_root);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.etContent = root.findViewById(R.id.et_content);
        this.tvSearch = root.findViewById(R.id.tv_search);
        this.rv = root.findViewById(R.id.rv);
        this.container = root;
        // The lookup result goes straight into Empty. If the layout has no state_layout, the
        // wrapper still exists but its stateLayout is null, so callers must check the inner field
        // rather than emptyState itself.
        this.emptyState = new Empty(root.findViewById(R.id.state_layout));
        
    }
    public static CircleSearchBinding inflate(LayoutInflater inflater) {
        return new CircleSearchBinding(inflater.inflate(R.layout.circle_search, null, false));
    }
}
