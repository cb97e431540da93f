/*
 * Links each view field of the fragment to its view inside the given root view, and sends taps on
 * five views to the fragment's onClick. The constructor looks up each view by id and checks its
 * type. It keeps the five clickable views in its own fields. unbind clears the fragment's fields
 * and those listeners, and may run only once per binding.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class RepairDetailsWaitPayFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null first, which is how a second call is detected.
     */
    private RepairDetailsWaitPayFragment target;

    /**
     * Clickable views kept only so that unbind can detach their listeners. The fragment has no
     * field for the salary view.
     */
    private View viewIvBack;
    private View viewTvChangeSalaryRight;
    private View viewLlPayTipBottom;
    private View viewTvRepairPersonNameReally;
    private View viewTvSubmitBlue;

    @UiThread
    public RepairDetailsWaitPayFragment_ViewBinding(final RepairDetailsWaitPayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type, so the layout must contain every id used here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A view that both fills a field and takes clicks is found once, cast for the field, then
        // stored and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores taps on any debounced view until the re-enable it
        // posts to the main thread has run, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view itself is passed on, so the fragment's onClick chooses its
                // branch by view id.
                target.onClick(v);
            }
        });
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_tip_bottom, "field 'llPayTipBottom' and method 'onClick'");
        target.llPayTipBottom = Utils.castView(view, R.id.ll_pay_tip_bottom, "field 'llPayTipBottom'", LinearLayout.class);
        viewLlPayTipBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvRepairDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_msg_title, "field 'tvRepairDetailsContent'", TextView.class);
        target.ivRepairLog = Utils.findRequiredViewAsType(source, R.id.iv_repair_details_repair_img, "field 'ivRepairLog'", ImageView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_end_time, "field 'tvEndTime'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_start_time, "field 'tvStartTime'", TextView.class);
        target.tvRepairPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_title, "field 'tvRepairPersonTitle'", TextView.class);
        target.ciAvatar = Utils.findRequiredViewAsType(source, R.id.ci_avatar_repair, "field 'ciAvatar'", CircleImageView.class);
        target.tvRepairPersonName = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_name, "field 'tvRepairPersonName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally' and method 'onClick'");
        target.tvRepairPersonNameReally = Utils.castView(view, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally'", TextView.class);
        viewTvRepairPersonNameReally = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'tvRepairSubmitBlue' and method 'onClick'");
        target.tvRepairSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'tvRepairSubmitBlue'", TextView.class);
        viewTvSubmitBlue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCloseOreder = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvCloseOreder'", TextView.class);
        target.tvBottomStroke = Utils.findRequiredViewAsType(source, R.id.tv_click_stroke_gray, "field 'tvBottomStroke'", TextView.class);
        // tv_change_salary_right is looked up only for its listener, so the description names just
        // the method.
        view = Utils.findRequiredView(source, R.id.tv_change_salary_right, "method 'onClick'");
        viewTvChangeSalaryRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairDetailsWaitPayFragment target = this.target;
        // A second call to unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so that the fragment no longer holds the old views after
        // unbinding.
        target.tvTitle = null;
        target.ivBack = null;
        target.ivMore = null;
        target.llPayTipBottom = null;
        target.tvMoney = null;
        target.tvRepairDetailsContent = null;
        target.ivRepairLog = null;
        target.tvEndTime = null;
        target.tvStartTime = null;
        target.tvRepairPersonTitle = null;
        target.ciAvatar = null;
        target.tvRepairPersonName = null;
        target.tvRepairPersonNameReally = null;
        target.tvRepairSubmitBlue = null;
        target.tvCloseOreder = null;
        target.tvBottomStroke = null;

        // Each listener is removed before its stored view is dropped, so the views stop calling
        // into the fragment.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlPayTipBottom.setOnClickListener(null);
        viewLlPayTipBottom = null;
        viewTvRepairPersonNameReally.setOnClickListener(null);
        viewTvRepairPersonNameReally = null;
        viewTvSubmitBlue.setOnClickListener(null);
        viewTvSubmitBlue = null;
        viewTvChangeSalaryRight.setOnClickListener(null);
        viewTvChangeSalaryRight = null;
    }
}
