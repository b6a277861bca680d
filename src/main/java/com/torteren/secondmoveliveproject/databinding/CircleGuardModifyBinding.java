/*
 * Inflates circle_guard_modify and keeps typed references to its views: a back icon, a save text,
 * a guard image and three price inputs. The static inflate builds the view tree and hands it to
 * the private constructor. The constructor looks up each child once by id, so callers read fields
 * instead of calling findViewById again.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout circle_guard_modify. */
public final class CircleGuardModifyBinding {
    public final LinearLayout root;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final TextView tvSave;
    public final ImageView ivGuard;
    public final EditText etPriceMonth;
    public final EditText etPriceYear;
    public final EditText etPriceForever;
    private CircleGuardModifyBinding(View root) {
        this.root = (LinearLayout) root;
        this.llRoot = root.findViewById(R.id.ll_root);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvSave = root.findViewById(R.id.tv_save);
        this.ivGuard = root.findViewById(R.id.iv_guard);
        this.etPriceMonth = root.findViewById(R.id.et_price_month);
        this.etPriceYear = root.findViewById(R.id.et_price_year);
        this.etPriceForever = root.findViewById(R.id.et_price_forever);
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the root's layout_ attributes take no
     * effect until a caller adds the view to a container.
     */
    public static CircleGuardModifyBinding inflate(LayoutInflater inflater) {
        return new CircleGuardModifyBinding(inflater.inflate(R.layout.circle_guard_modify, null, false));
    }
}
