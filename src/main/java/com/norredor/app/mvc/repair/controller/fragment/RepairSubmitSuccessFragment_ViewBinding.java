/*
 * Connects RepairSubmitSuccessFragment to its inflated layout. The constructor looks up each view
 * by id, casts it and stores it in the fragment's package-visible fields. It also gives the two
 * buttons click listeners that forward to the fragment's onClick. The Utils lookups throw when a
 * required id is missing or has the wrong type, naming the quoted field in the message. unbind
 * reverses this by nulling the fields and removing both listeners.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class RepairSubmitSuccessFragment_ViewBinding implements Unbinder {
  private RepairSubmitSuccessFragment target;

  /**
   * Kept so that unbind can remove the listeners after the fragment's own fields have been nulled.
   */
  private View viewSubmitBlue;
  private View viewClickStrokeGray;

  @UiThread
  public RepairSubmitSuccessFragment_ViewBinding(final RepairSubmitSuccessFragment target,
          View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'tvSubmitBlue' and method 'onClick'");
    target.tvSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'tvSubmitBlue'", TextView.class);
    viewSubmitBlue = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_stroke_gray, "field 'tvSubmitStroke' and method 'onClick'");
    target.tvSubmitStroke = Utils.castView(view, R.id.tv_click_stroke_gray, "field 'tvSubmitStroke'", TextView.class);
    viewClickStrokeGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_status_view_middle, "field 'tvMiddle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairSubmitSuccessFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.tvSubmitBlue = null;
    target.tvSubmitStroke = null;
    target.tvContent = null;
    target.tvMiddle = null;

    viewSubmitBlue.setOnClickListener(null);
    viewSubmitBlue = null;
    viewClickStrokeGray.setOnClickListener(null);
    viewClickStrokeGray = null;
  }
}
