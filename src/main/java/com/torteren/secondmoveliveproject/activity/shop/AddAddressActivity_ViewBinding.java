/*
 * Connects AddAddressActivity's annotated fields and click handler to views in an inflated layout.
 * The constructor looks up each required view by id, assigns it to the activity and routes clicks
 * on the bottom card and the region row to the activity's onClick through debouncing listeners.
 * unbind reverses this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

import www.linwg.org.lib.LCardView;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private AddAddressActivity target;

  private View llBootomView;
  
  /**
   * The region row has no field in the activity, so this reference is the only handle unbind has
   * for detaching its listener.
   */
  private View chooseCityView;

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.text_add = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'text_add'", TextView.class);
    target.editReceiver = Utils.findRequiredViewAsType(source, R.id.edit_Receiver, "field 'editReceiver'", EditText.class);
    target.editTelphone = Utils.findRequiredViewAsType(source, R.id.edit_telphone, "field 'editTelphone'", EditText.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", TextView.class);
    target.editIndoaddress = Utils.findRequiredViewAsType(source, R.id.edit_indoaddress, "field 'editIndoaddress'", EditText.class);
    // Throws if the id is absent from the layout. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_bootom, "field 'llBootom' and method 'onClick'");
    target.llBootom = Utils.castView(view, R.id.ll_bootom, "field 'llBootom'", LCardView.class);
    llBootomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.choose_city, "method 'onClick'");
    chooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_add = null;
    target.editReceiver = null;
    target.editTelphone = null;
    target.edit_address = null;
    target.editIndoaddress = null;
    target.llBootom = null;
    target.checkbox = null;

    llBootomView.setOnClickListener(null);
    llBootomView = null;
    chooseCityView.setOnClickListener(null);
    chooseCityView = null;
  }
}
