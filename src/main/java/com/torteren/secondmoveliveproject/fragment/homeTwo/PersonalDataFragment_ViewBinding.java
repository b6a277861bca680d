/*
 * Connects PersonalDataFragment's annotated view fields to the views of its inflated layout and
 * later detaches them. The constructor looks up each view by id in the source view and assigns it
 * to the matching field of the target fragment. unbind clears the stored target and sets every one
 * of those fields back to null, so code in the fragment that runs after unbinding must allow for
 * null views.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

public class PersonalDataFragment_ViewBinding implements Unbinder {
    private PersonalDataFragment target;

    /**
     * Every id below must exist in the layout under source with the listed type; otherwise the
     * lookup throws and the fragment cannot be bound.
     */
    public PersonalDataFragment_ViewBinding(PersonalDataFragment target, View source) {
        this.target = target;

        // The quoted field names only appear in the exception message when a lookup fails.
        target.recy_info = Utils.findRequiredViewAsType(source, R.id.recy_info, "field 'recy_info'", RecyclerView.class);
        target.recyc_liwu_view = Utils.findRequiredViewAsType(source, R.id.recyc_liwu_view, "field 'recyc_liwu_view'", RecyclerView.class);
        target.tv_ziliaoOne = Utils.findRequiredViewAsType(source, R.id.tv_ziliaoOne, "field 'tv_ziliaoOne'", TextView.class);
        target.tv_ziliaoTwo = Utils.findRequiredViewAsType(source, R.id.tv_ziliaoTwo, "field 'tv_ziliaoTwo'", TextView.class);
        target.tv_ziliaothree = Utils.findRequiredViewAsType(source, R.id.tv_ziliaothree, "field 'tv_ziliaothree'", TextView.class);
        target.tv_xingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tv_xingzuo'", TextView.class);
        target.tv_shengao = Utils.findRequiredViewAsType(source, R.id.tv_shengao, "field 'tv_shengao'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
        target.tv_zhiye = Utils.findRequiredViewAsType(source, R.id.tv_zhiye, "field 'tv_zhiye'", TextView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
        target.recyclerviewAuth = Utils.findRequiredViewAsType(source, R.id.recyclerviewAuth, "field 'recyclerviewAuth'", RecyclerView.class);
        target.tvCopyAccount = Utils.findRequiredViewAsType(source, R.id.tvCopyAccount, "field 'tvCopyAccount'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.clCircle = Utils.findRequiredViewAsType(source, R.id.cl_circle, "field 'clCircle'", ConstraintLayout.class);
        target.tvCircleNick = Utils.findRequiredViewAsType(source, R.id.tv_circle_nick, "field 'tvCircleNick'", TextView.class);
        target.tvCircleDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_dynamic, "field 'tvCircleDynamic'", TextView.class);
        target.ivCircleCover = Utils.findRequiredViewAsType(source, R.id.iv_circle_cover, "field 'ivCircleCover'", ImageFilterView.class);
    }

    @Override
    public void unbind() {
        PersonalDataFragment target = this.target;
        // A second call throws because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind call fail fast.
        this.target = null;

        // After this, callbacks still running for the fragment see null views, which is why the
        // fragment checks stateLayout for null.
        target.recy_info = null;
        target.recyc_liwu_view = null;
        target.tv_ziliaoOne = null;
        target.tv_ziliaoTwo = null;
        target.tv_ziliaothree = null;
        target.tv_xingzuo = null;
        target.tv_shengao = null;
        target.tvAddress = null;
        target.tvAccount = null;
        target.tvIncome = null;
        target.tvEducation = null;
        target.tv_zhiye = null;
        target.stateLayout = null;
        target.recyclerviewAuth = null;
        target.tvCopyAccount = null;
        target.rvPhoto = null;
        target.clCircle = null;
        target.tvCircleNick = null;
        target.tvCircleDynamic = null;
        target.ivCircleCover = null;
    }
}
