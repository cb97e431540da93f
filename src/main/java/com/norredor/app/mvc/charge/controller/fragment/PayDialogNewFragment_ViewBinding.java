/*
 * Connects the fragment's annotated view fields and its onclick method to the views inside a given
 * root view. The constructor looks up each required id, casts it to the field's type, and gives
 * the title and both payment rows a debouncing listener that forwards to onclick. unbind clears
 * those fields and listeners and may run only once per binding.
 */
package com.norredor.app.mvc.charge.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class PayDialogNewFragment_ViewBinding implements Unbinder {
  private PayDialogNewFragment target;

  private View viewDialogTitle;

  private View viewAliPay;

  private View viewWeChatPay;

  @UiThread
  public PayDialogNewFragment_ViewBinding(final PayDialogNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, if the id is not in source.
    view = Utils.findRequiredView(source, R.id.tv_dialog_title, "field 'mTvDialogTitle' and method 'onclick'");
    target.mTvDialogTitle = Utils.castView(view, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    viewDialogTitle = view;
    // The debouncing listener drops clicks that arrive before it re-enables after the previous
    // one, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'mRlAliPay' and method 'onclick'");
    target.mRlAliPay = Utils.castView(view, R.id.rl_ali_pay, "field 'mRlAliPay'", RelativeLayout.class);
    viewAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_we_chat_pay, "field 'mRlWeChatPay' and method 'onclick'");
    target.mRlWeChatPay = Utils.castView(view, R.id.rl_we_chat_pay, "field 'mRlWeChatPay'", RelativeLayout.class);
    viewWeChatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Order-number view; initData only shows it when the order number is non-empty.
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialogNewFragment target = this.target;
    // target is nulled below, so a second unbind call fails here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDialogTitle = null;
    target.mTvMoney = null;
    target.mRlAliPay = null;
    target.mRlWeChatPay = null;
    target.mTvOrderAmount = null;

    // Removing the listeners drops the views' references back to the fragment.
    viewDialogTitle.setOnClickListener(null);
    viewDialogTitle = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewWeChatPay.setOnClickListener(null);
    viewWeChatPay = null;
  }
}
