/*
 * Connects FollowersAndFansCSSJActivity to its inflated layout. The constructor looks up each
 * required view under source, assigns the title TextViews and the ViewPager into the activity, and
 * wires click listeners that call the activity's handlers. unbind, allowed only once, nulls those
 * fields and detaches every listener, so the views stop referencing the activity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class FollowersAndFansCSSJActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; that null is how a repeated unbind is detected.
   */
  private FollowersAndFansCSSJActivity target;

  private View tvTitleLeftView;

  private View tvTitleRightView;

  private View tvTitleLeftPinmiView;

  /**
   * The back view has no matching activity field, so this reference is the only handle for
   * removing its listener in unbind.
   */
  private View rlBackView;

  public FollowersAndFansCSSJActivity_ViewBinding(final FollowersAndFansCSSJActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string
    // identifies the field and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'tv_title_left'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    tvTitleLeftView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to doClick, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title_left();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_left_pinmi, "field 'tv_title_left_pinmi' and method 'tv_title_left_pinmi'");
    target.tv_title_left_pinmi = Utils.castView(view, R.id.tv_title_left_pinmi, "field 'tv_title_left_pinmi'", TextView.class);
    tvTitleLeftPinmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title_left_pinmi();
      }
    });
    // The pager is bound as a field only, with no click handler, so no view reference is stored
    // for it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.fuxn.xfkj.R.id.rl_back, "method 'rl_back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back();
      }
    });
  }

  @Override
  public void unbind() {
    FollowersAndFansCSSJActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title_left = null;
    target.tv_title_right = null;
    target.tv_title_left_pinmi = null;
    target.mViewPager = null;

    tvTitleLeftView.setOnClickListener(null);
    tvTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvTitleLeftPinmiView.setOnClickListener(null);
    tvTitleLeftPinmiView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
