/*
 * Connects FollowersAndFansActivity to its inflated layout. The constructor finds each required
 * view under source, writes the three title TextViews and the ViewPager into the activity's
 * fields, and attaches click listeners that forward to the activity's handler methods. unbind
 * reverses this exactly once: it nulls those activity fields and removes every listener, so the
 * views no longer hold the activity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class FollowersAndFansActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the marker that the bindings
   * are already cleared.
   */
  private FollowersAndFansActivity target;

  private View tvTitleLeftView;

  private View tvTitleRightView;

  private View tvTitleLeftPinmiView;

  /**
   * rl_back is bound only as a click target, not as a field, so only its view is kept, to detach
   * the listener later.
   */
  private View rlBackView;

  public FollowersAndFansActivity_ViewBinding(final FollowersAndFansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error, so a layout mismatch surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'tv_title_left'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    tvTitleLeftView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before calling
    // doClick, so a rapid double tap runs the handler once.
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
    FollowersAndFansActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title_left = null;
    target.tv_title_right = null;
    target.tv_title_left_pinmi = null;
    target.mViewPager = null;

    // Listeners are removed because each one captures target; leaving them would keep the activity
    // reachable from its views.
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
