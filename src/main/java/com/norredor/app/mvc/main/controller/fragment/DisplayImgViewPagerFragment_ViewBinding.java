/*
 * Binds DisplayImgViewPagerFragment to its layout by finding the pager and its indicator by ID and
 * storing them in the fragment. No click listeners are attached. unbind clears both fields and
 * throws if it is called again.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.ViewPagerIndicatorView;

public class DisplayImgViewPagerFragment_ViewBinding implements Unbinder {
  private DisplayImgViewPagerFragment target;

  @UiThread
  public DisplayImgViewPagerFragment_ViewBinding(DisplayImgViewPagerFragment target,
      View source) {
    this.target = target;

    // A missing ID, or a view of another type, makes this throw during binding.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpMain'", ViewPager.class);
    target.vpivIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpivIndicator'", ViewPagerIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayImgViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.vpivIndicator = null;
  }
}
