/*
 * Shows one shop's details, chosen by the SHOP_ID extra, and layers a comment list, a comment form
 * and a share sheet over them. The details fragment is added at start; the comment fragments slide
 * into the same fl_content container, while the share sheet slides up into fl_content_dialog above
 * a dimming image kept in step with it. Fragments call back into the activity to show or hide
 * these layers, to ask the list and details to refresh, and to pass on back presses, which go to
 * the topmost visible layer first.
 */
package com.norredor.app.mvc.nearby.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.nearby.controller.fragment.NearbyShopDetailsCommentListFragment;
import com.norredor.app.mvc.nearby.controller.fragment.NearbyShopDetailsFragment;
import com.norredor.app.mvc.nearby.controller.fragment.NearbyShopDetailsReleaseCommentFragment;
import com.norredor.app.mvc.nearby.controller.fragment.NearbyShopShareDialogFragment;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShareInfoBean;

import java.util.Timer;
import java.util.TimerTask;

public class NearbyShopDetailsActivity extends AbsActivity {


    private NearbyShopDetailsFragment detailsFragment;
    private NearbyShopDetailsCommentListFragment commentListFragment;
    private NearbyShopDetailsReleaseCommentFragment releaseCommentFragment;
    private NearbyShopShareDialogFragment shareDialogFragment;
    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    /**
     * Stays 1 when there is no Intent or no SHOP_ID extra; this value goes into the arguments of
     * the details, list and form fragments.
     */
    private int shopId = 1;
    @BindView(R.id.iv_translate_3f)
    ImageView ivDialogBackGround;
    /**
     * Latest show flag given to displayShareDialogFragment; the delayed backdrop task reads it to
     * decide whether to hide the backdrop.
     */
    private boolean shareDialogShowing;
    private Timer timer;
    /**
     * Holds only the most recent share-sheet transaction; each use begins a new one.
     */
    private FragmentTransaction transaction;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            shopId = intent.getIntExtra("SHOP_ID", 1);
        }
        mVStatusbar.setVisibility(View.GONE);
        switchDetailsFragment(true);
        // Used for the delayed backdrop hiding and cancelled in onDestroy, which drops any pending
        // hide.
        timer = new Timer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_shop_details;
    }

    /**
     * Called here only with true, which builds a details fragment for shopId and adds it to
     * fl_content; false needs detailsFragment already set.
     */
    private void switchDetailsFragment(boolean show) {
        if (show) {
            detailsFragment = NearbyShopDetailsFragment.newInstance(NearbyShopDetailsFragment.createArgs(shopId));
            if (detailsFragment.isAdded()) {
                newTransaction().show(detailsFragment).commitAllowingStateLoss();
            } else {
                newTransaction().add(R.id.fl_content, detailsFragment).commitAllowingStateLoss();
            }
        } else {
            newTransaction().hide(detailsFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Each show removes an added comment list and adds a new one for the current shopId and shop
     * name, so the list starts fresh; show false needs a prior show because the field starts null.
     */
    public void displayNearByShopDetailsCommentLisFragment(boolean show, String localShopName) {
        if (show) {
            if (commentListFragment != null && commentListFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(commentListFragment).commitAllowingStateLoss();
            }
            commentListFragment = NearbyShopDetailsCommentListFragment.newInstance(NearbyShopDetailsCommentListFragment.createArgs(shopId, localShopName));
            if (commentListFragment.isAdded()) {
                newSlideInTransaction().show(commentListFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().add(R.id.fl_content, commentListFragment).commitAllowingStateLoss();
            }
        } else {
            newSlideInTransaction().hide(commentListFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Same replace-on-show pattern as the comment list: one form at a time, rebuilt for shopId and
     * the given shop name.
     */
    public void displayNearbyShopDetailsReleaseCommentFragment(boolean show, String localShopName) {
        if (show) {
            if (releaseCommentFragment != null && releaseCommentFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(releaseCommentFragment).commitAllowingStateLoss();
            }
            releaseCommentFragment = NearbyShopDetailsReleaseCommentFragment.newInstance(NearbyShopDetailsReleaseCommentFragment.createArgs(shopId, localShopName));
            if (releaseCommentFragment.isAdded()) {
                newSlideInTransaction().show(releaseCommentFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().add(R.id.fl_content, releaseCommentFragment).commitAllowingStateLoss();
            }
        } else {
            newSlideInTransaction().hide(releaseCommentFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Show removes any added share sheet and adds a new one, tagged with its class name, into
     * fl_content_dialog; hide only animates it out if it is added and needs a prior show because
     * the field starts null. These transactions use commit, which throws IllegalStateException if
     * called after the activity state is saved.
     */
    public void displayShareDialogFragment(boolean show, NetOutGetShareInfoBean shareMsg) {
        shareDialogShowing = show;
        if (show) {
            if (shareDialogFragment != null && shareDialogFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(shareDialogFragment).commit();
            }
            shareDialogFragment = NearbyShopShareDialogFragment.newInstance(NearbyShopShareDialogFragment.createArgs(shareMsg));
            if (!shareDialogFragment.isAdded()) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.translate_up_from_bottom, R.anim.translate_down_to_bottom).add(R.id.fl_content_dialog, shareDialogFragment, shareDialogFragment.getClass().getName()).show(shareDialogFragment).commit();
            } else {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.translate_up_from_bottom, R.anim.translate_down_to_bottom).show(shareDialogFragment).commit();
            }
        } else {
            if (shareDialogFragment.isAdded()) {
                transaction = getSupportFragmentManager().beginTransaction();
                // hide plays the second animation given, so the sheet slides down out of view.
                transaction.setCustomAnimations(R.anim.translate_up_from_bottom, R.anim.translate_down_to_bottom, R.anim.translate_up_from_bottom, R.anim.translate_down_to_bottom).hide(shareDialogFragment).commit();
            }
        }
        // If the backdrop is already visible, it is hidden 300 ms later unless the dialog is showing
        // again by then, which leaves time for the slide-down. Otherwise it follows show right away.
        if (ivDialogBackGround.getVisibility() == View.VISIBLE) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!shareDialogShowing) {
                                ivDialogBackGround.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            };
            timer.schedule(task, 300);
        } else {
            if (show) {
                ivDialogBackGround.setVisibility(View.VISIBLE);
            } else {
                ivDialogBackGround.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each of the comment list and details fragments is told to reload only if it is currently
     * added.
     */
    public void setNeedFlush() {
        if (commentListFragment != null && commentListFragment.isAdded()) {
            commentListFragment.setNeedFlush();
        }
        if (detailsFragment != null && detailsFragment.isAdded()) {
            detailsFragment.setNeedFlush();
        }
    }

    /**
     * The share sheet is checked before the comment form, then the list; the details fragment
     * never receives back, so with no layer visible the activity handles it itself.
     */
    @Override
    public void onBackPressed() {
        if (shareDialogFragment != null && !shareDialogFragment.isHidden()) {
            shareDialogFragment.onBackPressed();
        } else if (releaseCommentFragment != null && !releaseCommentFragment.isHidden()) {
            releaseCommentFragment.onBackPressed();
        } else if (commentListFragment != null && !commentListFragment.isHidden()) {
            commentListFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ignored unless the details fragment is added.
     */
    public void flushShopDetailIfOnlyLikeChange() {
        if (detailsFragment != null && detailsFragment.isAdded()) {
            detailsFragment.flushShopDetailIfOnlyLikeChange();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind on the activity assigns mVStatusbar and ivDialogBackGround from the
        // window's views and wires the backdrop click.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_translate_3f)
    public void onViewClicked() {
        // Closes the share sheet only while it is added and visible; it assumes a share sheet was
        // created earlier, since shareDialogFragment starts null.
        if (shareDialogFragment.isAdded() && !shareDialogFragment.isHidden()) {
            displayShareDialogFragment(false, null);
        }
    }
}
