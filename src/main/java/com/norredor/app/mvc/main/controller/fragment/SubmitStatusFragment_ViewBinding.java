/*
 * Looks up the six views of the submit-status layout and assigns them to the fragment's fields. It
 * wires the blue and gray buttons to the fragment's onclick, which switches on the clicked view's
 * id. The constructor binds everything at once. unbind nulls the target first, then clears the
 * fields and detaches both listeners, so a second call throws.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class SubmitStatusFragment_ViewBinding implements Unbinder {
  private SubmitStatusFragment target;

  /**
   * Views that carry listeners are kept here because the fragment's fields are nulled before the
   * listeners are removed.
   */
  private View tvSubmitBlueView;

  private View tvClickStrokeGrayView;

  @UiThread
  public SubmitStatusFragment_ViewBinding(final SubmitStatusFragment target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvSubmitStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_submit_status_tip, "field 'mTvSubmitStatusTip'", TextView.class);
    // A single lookup serves both the typed field and the listener; a missing id or wrong view
    // type throws, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'mTvSubmitBlue' and method 'onclick'");
    target.mTvSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'mTvSubmitBlue'", TextView.class);
    tvSubmitBlueView = view;
    // The debouncing listener drops a repeat click that arrives in the same frame as one already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_stroke_gray, "field 'mTvClickStrokeGray' and method 'onclick'");
    target.mTvClickStrokeGray = Utils.castView(view, R.id.tv_click_stroke_gray, "field 'mTvClickStrokeGray'", TextView.class);
    tvClickStrokeGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitStatusFragment target = this.target;
    // The target is checked and cleared first, so a repeat call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvSubmitStatusTip = null;
    target.mTvSubmitBlue = null;
    target.mTvClickStrokeGray = null;

    // Detaching the listeners stops the inner classes from holding the fragment through these
    // views.
    tvSubmitBlueView.setOnClickListener(null);
    tvSubmitBlueView = null;
    tvClickStrokeGrayView.setOnClickListener(null);
    tvClickStrokeGrayView = null;
  }
}
