/*
 * Binds one house row of the charge list: the community name and house number, plus a toggle that
 * expands or collapses a nested list of fee rows. It also wires a submit button that hands the due
 * amount and house id to a ChargeActivity host, and a tip area that dials the community phone.
 * setData copies the bean's fees and appends label/value summary rows chosen by fee status and
 * order amount. Those rows are shown through the private FeeAdapter and FeeViewHolder.
 * FeeViewHolder tells rows apart only by comparing the receipts label with string resources, so
 * the labels set here and the comparisons there must use the same resources.
 */
package com.norredor.app.mvc.charge.controller.viewholder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.charge.controller.activity.ChargeActivity;
import com.norredor.app.mvc.charge.model.bean.out.NetOutMealOrderHouseAllBean;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargeCurrentMonthViewHolder
        extends BaseViewHolder<NetOutMealOrderHouseAllBean.HouseListBean> {
    private final int viewType;
    RecyclerView feeRecycler;
    TextView submitButton;
    TextView communityText;
    TextView payToggle;
    LinearLayout tipLayout;
    /**
     * Read at click time by the tip listener, so it refers to the bean of the latest bind.
     */
    private NetOutMealOrderHouseAllBean.HouseListBean houseBean;
    /**
     * A per-bind copy of the bean's fees plus the appended summary rows. It is null when the bean
     * has no fee list.
     */
    private List<NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean> feeList;

    public ChargeCurrentMonthViewHolder(ViewGroup parent) {
        super(parent, R.layout.unit_view_ll_wy_charge_item);
        viewType = 1;

    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        communityText = findViewById(R.id.tv_rc_item_left);
        payToggle = findViewById(R.id.tv_wait_charge_money);
        feeRecycler = findViewById(R.id.rc_charge_item);
        submitButton = findViewById(R.id.tv_submit_blue);
        tipLayout = findViewById(R.id.ll_tip_bottom);
    }

    @Override
    public void setData(NetOutMealOrderHouseAllBean.HouseListBean bean, int position) {
        super.setData(bean, position);
        houseBean = bean;
        // Copying means a rebind of the same bean starts from whatever getFeeList returns, without
        // summary rows added on earlier binds.
        feeList = bean.getFeeList() != null ? new ArrayList<>(bean.getFeeList()) : null;
        final String communityName = bean.getCommunityName();
        final String phone = bean.getCommunityPhone();
        final String houseNum = bean.getHouseNum();
        final String houseId = bean.getHouseID();
        communityText.setText(communityName + houseNum);
        final String dueAmount = bean.getDueAmount();
        // Parsed once per bind. Double.valueOf throws NumberFormatException for a non-numeric
        // string and NullPointerException for null, before any listener below is set.
        final Double dueMount = Double.valueOf(bean.getDueAmount());
        // Each bind replaces the previous listeners, and the closures capture this bind's values.
        payToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first so updateVisibility sees the new value.
                payToggle.setSelected(!payToggle.isSelected());
                updateVisibility(dueMount);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "ChargeCurrentMonthViewHolder(onClick<122>):" );
                // Both fields are assigned before handlerFees is called, so the activity holds
                // this house's raw due-amount string and id when it runs. Any other context
                // ignores the click.
                if (itemView.getContext() instanceof ChargeActivity) {

                    ((ChargeActivity) itemView.getContext()).orderMoney = dueAmount;
                    ((ChargeActivity) itemView.getContext()).houseId = houseId;
                    ((ChargeActivity) itemView.getContext()).handlerFees();
                }
            }
        });
        tipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to Activity and the dial call share one try block. Any exception from
                // either is printed and the click does nothing else.
                try {
                    GlobalMethods
                            .openTel((Activity) itemView.getContext(), houseBean.getCommunityPhone());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // With a null or empty fee list, the toggle is collapsed and the adapter is cleared.
        if (feeList != null && feeList.size() > 0) {

            communityText.setText(communityName + houseNum);
            // A non-empty list starts expanded, so updateVisibility shows the fee list.
            payToggle.setSelected(true);
            updateVisibility(dueMount);

            // At a zero due amount the tip and submit views are hidden here and never touched in
            // updateVisibility.
            if (dueMount != 0) {
                tipLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
            } else {
                tipLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
            }
            // Summary rows are appended after the itemised fees
            if (houseBean.getFeeStatus() == 2) {
                // Status 2 appends total, status and due rows. Any other status appends total and
                // status rows, then either three online-payment rows when orderAmount is non-zero
                // or one payment-mode row. For example, four fees with status 1 and orderAmount 0
                // give 4 + 2 + 1 = 7 rows.
                NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean beanT = new NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean();
                beanT.setReceipts(itemView.getContext().getString(R.string.charge_fee_total));
                // Every summary row sets isPaid to 1. FeeViewHolder passes that value through
                // GlobalMethods.changeBoolean to choose the amount's selected state and icon.
                beanT.setIsPaid(1);
                beanT.setAmount(houseBean.getTotalAmount());
                NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean beanS = new NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean();
                beanS.setReceipts(itemView.getContext().getString(R.string.charge_status));
                // The status row carries text rather than a number, and FeeViewHolder recognises
                // it by its charge_status label to colour it.
                beanS.setAmount(itemView.getContext().getString(R.string.not_paid));
                beanS.setIsPaid(1);
                NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean beanW = new NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean();
                beanW.setReceipts(itemView.getContext().getString(R.string.charge_wait_pay));
                beanW.setAmount(houseBean.getDueAmount());
                beanW.setIsPaid(1);
                // The rows are added to a copy of the list that getFeeList returned.
                feeList.add(beanT);
                feeList.add(beanS);
                feeList.add(beanW);
            } else {
                NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean t = new NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean();
                t.setReceipts(itemView.getContext().getString(R.string.charge_fee_total));
                t.setIsPaid(1);
                t.setAmount(houseBean.getTotalAmount());
                NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean t2 = new NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean();
                t2.setReceipts(itemView.getContext().getString(R.string.charge_status));
                t2.setAmount(itemView.getContext().getString(R.string.had_paid_clear));
                t2.setIsPaid(1);
                feeList.add(t);
                feeList.add(t2);
                if (houseBean.getOrderAmount() != 0) {

                    NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean t3 = new NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean();
                    t3.setReceipts(itemView.getContext().getString(R.string.pay_money_online));
                    // The number becomes a string by concatenation, because every row carries its
                    // value as text.
                    t3.setAmount(houseBean.getOrderAmount() + "");
                    t3.setIsPaid(1);
                    NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean t4 = new NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean();
                    t4.setReceipts(itemView.getContext().getString(R.string.pay_money_online_mode));
                    // The payment code is stored as text and parsed back to an int in
                    // FeeViewHolder to look up the mode name.
                    t4.setAmount(houseBean.getOrderPaymentCode() + "");
                    t4.setIsPaid(1);
                    NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean t5 = new NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean();
                    t5.setReceipts(itemView.getContext().getString(R.string.pay_money_online_order_id));
                    t5.setAmount(houseBean.getOrderPaySN() + "");
                    t5.setIsPaid(1);
                    feeList.add(t3);
                    feeList.add(t4);
                    feeList.add(t5);
                } else {
                    NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean t6 = new NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean();
                    t6.setReceipts(itemView.getContext().getString(R.string.pay_mode));
                    // A fixed literal is the value, and FeeViewHolder prints pay_mode rows as they
                    // are, without the currency format.
                    t6.setAmount("其他");
                    t6.setIsPaid(1);
                    feeList.add(t6);
                }
            }
            // Layout params are computed from the final row count, so all summary rows must be
            // appended before this call.
            feeRecycler.setLayoutParams(
                    GlobalMethods.getRcLayoutParam(50, 1, 0, feeList.size(),
                                                   (Activity) itemView.getContext()));
            feeRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 1));
            // A new adapter on each bind takes the copied list.
            FeeAdapter feeAdapter = new FeeAdapter(feeList);
            feeRecycler.setAdapter(feeAdapter);
        } else {
            payToggle.setSelected(false);
            feeRecycler.setAdapter(null);
            feeRecycler.setVisibility(View.GONE);
            tipLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }

    }

    /**
     * The fee list always follows the toggle, while the tip and submit views change only for a
     * non-zero amount. For example, amount 120.0 with the toggle deselected hides all three views,
     * but amount 0 hides only the fee list.
     */
    private void updateVisibility(Double amount) {
        if (payToggle.isSelected()) {
            feeRecycler.setVisibility(View.VISIBLE);
            if (amount != 0) {
                tipLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            feeRecycler.setVisibility(View.GONE);
            if (amount != 0) {
                tipLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Adapter with one row type. It keeps the given list reference, and the list's size is the
     * item count.
     */
    private class FeeAdapter extends RecyclerView.Adapter<FeeViewHolder> {
        private List<NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean> items;

        public FeeAdapter(List<NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean> items) {
            this.items = items;
        }

        @Override
        public FeeViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            return new FeeViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(FeeViewHolder holder, int position) {
            holder.setData(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Renders one fee or summary row: the label, an optional description, and a value whose format
     * is chosen by the label.
     */
    private class FeeViewHolder
            extends BaseViewHolder<NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean> {
        TextView moneyText;
        TextView nameText;
        TextView statusText;

        public FeeViewHolder(ViewGroup parent) {
            super(parent, R.layout.unit_view_item_rl_charge_rc_item);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            nameText = findViewById(R.id.tv_charge_name);
            statusText = findViewById(R.id.tv_charge_name_status);
            moneyText = findViewById(R.id.tv_charge_money);
        }

        @Override
        public void setData(NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean bean,
                            int position) {
            super.setData(bean, position);
            String amount = bean.getAmount();
            // isPay drives both the selected state of the amount text and whether the red notice
            // icon is drawn.
            boolean isPay = GlobalMethods.changeBoolean(bean.getIsPaid());
            String paymentDescription = bean.getPaymentDescription();
            String receipts = bean.getReceipts();
            nameText.setText(receipts);
            // The description line is made visible and filled only when its text is non-empty.
            if (!TextUtils.isEmpty(paymentDescription)) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(paymentDescription);
            }
            moneyText.setSelected(!isPay);
            // Rows are dispatched by comparing the label with string resources, so the labels set
            // in setData decide the branch. receipts must not be null here.
            if (receipts.equals(itemView.getContext().getString(R.string.charge_status))) {
                moneyText.setText(amount);
                // Status text containing 待 is shown in red, and any other status text in green.
                if (amount.contains("待")) {
                    moneyText.setTextColor(
                            itemView.getContext().getResources().getColor(R.color.red_e55959));
                } else {
                    moneyText.setTextColor(
                            itemView.getContext().getResources().getColor(R.color.green_7ec369));
                }
            } else if (receipts
                    .equals(itemView.getContext().getString(R.string.pay_money_online_order_id))) {
                moneyText.setText(amount);

            } else if (receipts
                    .equals(itemView.getContext().getString(R.string.pay_money_online_mode))) {
                // Integer.parseInt throws NumberFormatException if the stored code is not an
                // integer string.
                moneyText.setText(GlobalMethods.getChargePayMode(Integer.parseInt(amount)));

            } else if (receipts.equals(itemView.getContext().getString(R.string.pay_mode))) {
                moneyText.setText(amount);

            } else {

                // Rows not matched above, such as itemised fees and the total and due rows, are
                // shown through the yuan_format resource.
                moneyText.setText(String.format(itemView.getContext().getString(R.string.yuan_format),
                                                amount));
            }
            if (isPay) {
                moneyText.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.notice_red);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                moneyText.setCompoundDrawables(drawable, null, null, null);
            }
        }

        @Override
        public void onItemViewClick(NetOutMealOrderHouseAllBean.HouseListBean.FeeListBean data) {
            super.onItemViewClick(data);
        }
    }
}
