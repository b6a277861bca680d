/*
 * Connects MyWalletActivity to its layout. The constructor looks up each required view in source,
 * stores the seven TextViews in the activity's fields, and gives each of the nine clickable views
 * a debouncing listener that calls the matching activity method. The clickable views are also kept
 * here, so unbind can detach their listeners and null both them and the activity fields. An
 * instance is single-use: after unbind, target is null and a second call throws.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyWalletActivity target;

  /**
   * The clickable views are held only so that unbind can remove their listeners. Most of them,
   * such as tv_chongzhi, have no field in the activity.
   */
  private View tiltRightTvView;

  private View tvExchangeView;

  private View tvChongzhiView;

  private View tvTixianView;

  private View tvDuihuanView;

  private View llZuanshimingXView;

  private View llJinbiXQView;

  private View llItemMeLZView;

  private View llCardBagView;

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    // This variable is reused for each lookup. The description strings passed to findRequiredView
    // and castView only feed the exception message when an id is missing or has the wrong type.
    View view;
    // tilt_right_tv is both a field and a click target, so it is found once, cast to TextView, and
    // that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tilt_right_tv, "field 'tilt_right_tv' and method 'tilt_right_tv'");
    target.tilt_right_tv = Utils.castView(view, R.id.tilt_right_tv, "field 'tilt_right_tv'", TextView.class);
    tiltRightTvView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tilt_right_tv();
      }
    });
    // These five views are display-only, so a typed lookup with no listener is enough.
    target.tv_zhuanshi = Utils.findRequiredViewAsType(source, R.id.tv_zhuanshi, "field 'tv_zhuanshi'", TextView.class);
    target.tv_jinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tv_jinbi'", TextView.class);
    target.tv_meilizhi = Utils.findRequiredViewAsType(source, R.id.tv_meilizhi, "field 'tv_meilizhi'", TextView.class);
    target.tv_ketixianMoney = Utils.findRequiredViewAsType(source, R.id.tv_ketixianMoney, "field 'tv_ketixianMoney'", TextView.class);
    target.tv_mianfeiTime = Utils.findRequiredViewAsType(source, R.id.tv_mianfeiTime, "field 'tv_mianfeiTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'exchange'");
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchange();
      }
    });
    // From here on, the views are click targets only, so they are kept as plain Views without a
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "method 'tv_chongzhi'");
    tvChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_chongzhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'tv_tixian'");
    tvTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_tixian();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duihuan, "method 'tv_duihuan'");
    tvDuihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_duihuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zuanshimingX, "method 'll_zuanshimingX'");
    llZuanshimingXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_zuanshimingX();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jinbiXQ, "method 'll_jinbiXQ'");
    llJinbiXQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_jinbiXQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_itemMeLZ, "method 'll_itemMeLZ'");
    llItemMeLZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_itemMeLZ();
      }
    });
    // Last binding. If any id in this constructor is absent from the layout, findRequiredView
    // throws and construction fails.
    view = Utils.findRequiredView(source, R.id.ll_card_bag, "method 'llCardBabClick'");
    llCardBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llCardBabClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the activity's fields can still
    // be nulled below.
    MyWalletActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null, so they can be used only while bound.
    target.tilt_right_tv = null;
    target.tv_zhuanshi = null;
    target.tv_jinbi = null;
    target.tv_meilizhi = null;
    target.tv_ketixianMoney = null;
    target.tv_mianfeiTime = null;
    target.tvExchange = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    tiltRightTvView.setOnClickListener(null);
    tiltRightTvView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvChongzhiView.setOnClickListener(null);
    tvChongzhiView = null;
    tvTixianView.setOnClickListener(null);
    tvTixianView = null;
    tvDuihuanView.setOnClickListener(null);
    tvDuihuanView = null;
    llZuanshimingXView.setOnClickListener(null);
    llZuanshimingXView = null;
    llJinbiXQView.setOnClickListener(null);
    llJinbiXQView = null;
    llItemMeLZView.setOnClickListener(null);
    llItemMeLZView = null;
    llCardBagView.setOnClickListener(null);
    llCardBagView = null;
  }
}
