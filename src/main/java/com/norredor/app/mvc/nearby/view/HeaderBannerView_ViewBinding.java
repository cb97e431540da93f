/*
 * Binds HeaderBannerView's pager and indicator fields from its inflated header and clears them on
 * unbind.
 */
package com.norredor.app.mvc.nearby.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.ViewPagerIndicatorView;

public class HeaderBannerView_ViewBinding implements Unbinder {
  private HeaderBannerView target;

  @UiThread
  public HeaderBannerView_ViewBinding(HeaderBannerView target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the banner layout
    // must hold both views.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpMain'", ViewPager.class);
    target.vpivIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpivIndicator'", ViewPagerIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderBannerView target = this.target;
    // Calling unbind twice throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.vpivIndicator = null;
  }
}
