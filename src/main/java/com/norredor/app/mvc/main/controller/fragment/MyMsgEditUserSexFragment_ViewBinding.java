/*
 * Wires the sex editor's layout to its fragment. The back icon and the two option labels get click
 * listeners that call onclick, while the title and the right icon are only assigned to fields.
 * unbind clears the five fields and detaches the three listeners, and it can run once.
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

/**
 * Keeps a reference to each view that received a listener, so that unbind can detach exactly those
 * views.
 */
public class MyMsgEditUserSexFragment_ViewBinding implements Unbinder {
  private MyMsgEditUserSexFragment target;

  private View ivBackView;

  private View tvSexBoyView;

  private View tvSexGirlView;

  @UiThread
  public MyMsgEditUserSexFragment_ViewBinding(final MyMsgEditUserSexFragment target, View source
  ) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_more is looked up and type-checked, but it gets no listener, which matches its absence
    // from the fragment's @OnClick list.
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_boy, "field 'mTvSexBoy' and method 'onclick'");
    target.mTvSexBoy = Utils.castView(view, R.id.tv_sex_boy, "field 'mTvSexBoy'", TextView.class);
    tvSexBoyView = view;
    // A tap on an option reaches onclick, which immediately sends the update request. The
    // debouncing here keeps one fast double tap from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex_girl, "field 'mTvSexGirl' and method 'onclick'");
    target.mTvSexGirl = Utils.castView(view, R.id.tv_sex_girl, "field 'mTvSexGirl'", TextView.class);
    tvSexGirlView = view;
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
    MyMsgEditUserSexFragment target = this.target;
    // Reusing a cleared binding fails loudly here instead of writing nulls into a fragment that is
    // no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mTvSexBoy = null;
    target.mTvSexGirl = null;

    // The listeners are removed in the same order they were attached, and each reference is
    // dropped after its listener is removed.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSexBoyView.setOnClickListener(null);
    tvSexBoyView = null;
    tvSexGirlView.setOnClickListener(null);
    tvSexGirlView = null;
  }
}
