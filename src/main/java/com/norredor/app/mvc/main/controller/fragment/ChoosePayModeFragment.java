/*
 * Lets the user pick a payment type from a list, marks the type passed in as already chosen, and
 * hands the choice back to whichever of the two host activities opened it. createArgs and
 * newInstance bring the current choice in. initView reads it and builds the type list, and
 * initData then attaches an adapter that draws one row per type. Tapping a row stores its name and
 * returns it through showChoosePayMode. The back button and system back both return an empty
 * string instead.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.bean.PayTypeBean;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.recharge.controller.activity.RechargeActivity;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;

import java.util.List;

/**
 * 选择支付方式（支付宝 / 微信支付）
 * EXTRA_STRING_PAY_MODE：当前选中的支付方式名称
 * 选中后把支付方式名称交回宿主（RepairDetailsActivity / RechargeActivity）的 displayPayModeFragment
 */
public class ChoosePayModeFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.item_recycler_view)
    RecyclerView mItemRecyclerView;

    /**
     * Filled in initView, which runs before initData attaches the adapter that reads its size and
     * entries.
     */
    private List<PayTypeBean> payTypes;
    /**
     * Name of the chosen type. It is compared with each row's name to decide the highlight and is
     * overwritten on tap. It stays null when there are no arguments, and then no row matches.
     */
    private String payMode;

    public static Bundle createArgs(String payMode) {
        Bundle args = new Bundle();
        // The key must match the one read back in initView, or the current choice is lost.
        args.putString("EXTRA_STRING_PAY_MODE", payMode);
        return args;
    }

    public static ChoosePayModeFragment newInstance(Bundle args) {
        ChoosePayModeFragment fragment = new ChoosePayModeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments payMode keeps its previous value, which is null on a new instance.
        if (getArguments() != null) {
            payMode = getArguments().getString("EXTRA_STRING_PAY_MODE");
        }
        payTypes = PayTypeBean.newInstanceList();
    }

    @Override
    protected void initData(View rootView) {
        mTvTitle.setText(R.string.choose_pay_mode);
        mIvMore.setVisibility(View.GONE);
        // Vertical, not reversed: rows appear in the order PayTypeBean.newInstanceList returns
        // them.
        mItemRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mItemRecyclerView.setBackgroundResource(R.color.white);
        mItemRecyclerView.setAdapter(new PayModeAdapter());
    }

    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //未选择支付方式，直接返回
                showChoosePayMode("");
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Hands back an empty choice and returns true in every case, so the press is reported as
        // consumed here.
        showChoosePayMode("");
        return true;
    }

    /**
     * 把选中的支付方式交回宿主；空串表示未选择
     */
    private void showChoosePayMode(String mode) {
        // Any host other than these two activities gets no callback, and then nothing happens.
        if (activity instanceof RepairDetailsActivity) {
            ((RepairDetailsActivity) activity).displayPayModeFragment(false, mode);
        } else if (activity instanceof RechargeActivity) {
            ((RechargeActivity) activity).displayPayModeFragment(false, mode);
        }
    }

    /**
     * Reuses a single-text row layout. Its tv_person_msg shows the type name with the type's icon
     * on its left.
     */
    public class PayModeViewHolder extends BaseViewHolder<PayTypeBean> {
        private TextView payNameView;

        public PayModeViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_choose_room_id);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            payNameView = (TextView) findViewById(R.id.tv_person_msg);
        }

        @Override
        public void setData(PayTypeBean data) {
            super.setData(data);
            payNameView.setText(data.getPayName());
            // A row is selected only when its name equals payMode exactly. For example, with
            // payMode null or "" no row is selected.
            payNameView.setSelected(data.getPayName().equals(payMode));
            Drawable icon = activity.getResources().getDrawable(data.getPayIconResource());
            // setCompoundDrawables draws a drawable only at the bounds already set on it, so the
            // bounds are first set to the icon's minimum width and height.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            payNameView.setCompoundDrawables(icon, null, null, null);
        }

        @Override
        public void onItemViewClick(PayTypeBean data) {
            super.onItemViewClick(data);
            // payMode is updated before the host is told, so the stored choice already holds the
            // tapped name when the host receives it.
            payMode = data.getPayName();
            showChoosePayMode(payMode);
        }
    }

    /**
     * Has a single view type, and every row is bound straight from payTypes by position.
     */
    private class PayModeAdapter extends RecyclerView.Adapter<PayModeViewHolder> {
        @Override
        public PayModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PayModeViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(PayModeViewHolder holder, int position) {
            holder.setData(payTypes.get(position));
        }

        @Override
        public int getItemCount() {
            return payTypes.size();
        }
    }
}
