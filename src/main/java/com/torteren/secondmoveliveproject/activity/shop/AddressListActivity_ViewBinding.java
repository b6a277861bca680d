/*
 * Wires AddressListActivity's annotated fields to views in the given layout and sends bottom-card
 * clicks to the activity's onClick through a debouncing listener. unbind clears those fields,
 * detaches the listener and throws if it is called a second time.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

import www.linwg.org.lib.LCardView;

public class AddressListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. Null afterwards means the bindings are already released.
   */
  private AddressListActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View llBootomView;

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.recyAddress = Utils.findRequiredViewAsType(source, R.id.recy_address, "field 'recyAddress'", RecyclerView.class);
    target.textAdd = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'textAdd'", TextView.class);
    // Throws if the layout lacks this id. The description names both the field and the handler it
    // serves.
    view = Utils.findRequiredView(source, R.id.ll_bootom, "field 'llBootom' and method 'onClick'");
    target.llBootom = Utils.castView(view, R.id.ll_bootom, "field 'llBootom'", LCardView.class);
    llBootomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.noDataContainer = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'noDataContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyAddress = null;
    target.textAdd = null;
    target.llBootom = null;
    target.noData = null;
    target.noDataContainer = null;

    llBootomView.setOnClickListener(null);
    llBootomView = null;
  }
}
