/*
 * Renders one card of the current month's charge list from a NetOutMealOrderCurrentBean, choosing
 * its layout by list position and by whether the order has items due. setData builds three row
 * lists from the bean (items due, all fees, online-payment details), picks one for the card's
 * inner RecyclerView, sets title and amount, and wires the clicks. Tapping the amount toggles the
 * inner list through refreshVisibility, the submit button hands off to ChargeActivity.handlerFees,
 * and the tip opens a phone call to the community number. The nested adapter and row holder render
 * each row, formatting its amount by the label the row carries.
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
import com.norredor.app.mvc.charge.model.bean.out.NetOutMealOrderCurrentBean;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargeCurrentMonthHolder extends BaseViewHolder<NetOutMealOrderCurrentBean> {

    TextView leftTitle;
    TextView waitMoney;
    RecyclerView recyclerView;
    TextView submitButton;
    LinearLayout tipLayout;
    LinearLayout itemLayout;

    private final int viewType = 1;
    /**
     * Row lists are rebuilt on every setData and read by refreshVisibility and by the click
     * listeners of the latest bind.
     */
    private List<NetOutMealOrderCurrentBean.FeeBean.FeeListBean> feeList;
    private List<NetOutMealOrderCurrentBean.FeeBean.FeeListBean> dueList;
    private List<NetOutMealOrderCurrentBean.FeeBean.FeeListBean> payList;
    private NetOutMealOrderCurrentBean order;

    public ChargeCurrentMonthHolder(ViewGroup parent) {
        super(parent, R.layout.unit_view_ll_wy_charge_item);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        leftTitle = (TextView) findViewById(R.id.tv_rc_item_left);
        waitMoney = (TextView) findViewById(R.id.tv_wait_charge_money);
        recyclerView = (RecyclerView) findViewById(R.id.rc_charge_item);
        submitButton = (TextView) findViewById(R.id.tv_submit_blue);
        tipLayout = (LinearLayout) findViewById(R.id.ll_tip_bottom);
        itemLayout = (LinearLayout) findViewById(R.id.ll_item);
    }

    @Override
    public void setData(final NetOutMealOrderCurrentBean orderBean, final int position) {
        super.setData(orderBean, position);

        this.order = orderBean;
        // dueList is the bean's own list. The pay-mode row added below is appended to a copy of
        // the bean's feeList.
        dueList = orderBean.getFee().getDueList();
        feeList = new ArrayList<>(orderBean.getFee().getFeeList());

        // Stays empty unless the order carries a payment serial number; later branches use its
        // emptiness to decide whether to show the tip or hide the whole card.
        payList = new ArrayList<>();
        // With a payment serial number, three rows describe the online payment: amount, payment
        // mode code and serial number, all flagged paid so no unpaid marker is drawn.
        if (!TextUtils.isEmpty(orderBean.getFee().getOrderPaySN())) {
            //显示第三方支付信息
            NetOutMealOrderCurrentBean.FeeBean.FeeListBean feeListBeanAmount = new NetOutMealOrderCurrentBean.FeeBean.FeeListBean();
            feeListBeanAmount.setReceipts(itemView.getContext().getString(R.string.pay_money_online));
            feeListBeanAmount.setIsPaid(1);
            feeListBeanAmount.setAmount(orderBean.getFee().getOrderAmount());

            NetOutMealOrderCurrentBean.FeeBean.FeeListBean feeListBeanPayMode = new NetOutMealOrderCurrentBean.FeeBean.FeeListBean();
            feeListBeanPayMode.setReceipts(itemView.getContext().getString(R.string.pay_money_online_mode));
            feeListBeanPayMode.setIsPaid(1);
            // The mode code is turned into text here and parsed back to an int by the row holder,
            // e.g. code 2 becomes "2" and then 2 again.
            feeListBeanPayMode.setAmount(orderBean.getFee().getOrderPaymentCode() + "");

            NetOutMealOrderCurrentBean.FeeBean.FeeListBean feeListBeanOrderId = new NetOutMealOrderCurrentBean.FeeBean.FeeListBean();
            feeListBeanOrderId.setReceipts(itemView.getContext().getString(R.string.pay_money_online_order_id));
            feeListBeanOrderId.setIsPaid(1);
            feeListBeanOrderId.setAmount(orderBean.getFee().getOrderPaySN());

            payList.add(feeListBeanAmount);
            payList.add(feeListBeanPayMode);
            payList.add(feeListBeanOrderId);
        } else {

            // Only when nothing is due and no online payment exists does the fee list get a
            // closing pay-mode row showing the literal 其他; with items due, the fee list stays as
            // the bean gave it.
            if (dueList.size() == 0) {//代缴项为空时显示缴费方式
                NetOutMealOrderCurrentBean.FeeBean.FeeListBean feeListBeanPayTitle = new NetOutMealOrderCurrentBean.FeeBean.FeeListBean();
                feeListBeanPayTitle.setReceipts(itemView.getContext().getString(R.string.pay_mode));
                feeListBeanPayTitle.setAmount("其他");
                feeListBeanPayTitle.setIsPaid(1);
                feeList.add(feeListBeanPayTitle);
            }
        }

        // Listeners are reassigned on every bind, and the toggle passes the position captured at
        // this bind to refreshVisibility.
        waitMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                waitMoney.setSelected(!waitMoney.isSelected());
                refreshVisibility(position);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "ChargeCurrentMonthViewHolder(onClick<122>):");

                // Outside a ChargeActivity the tap is ignored.
                if (itemView.getContext() instanceof ChargeActivity) {
                    ChargeActivity activity = (ChargeActivity) itemView.getContext();
                    activity.handlerFees();

                }
            }
        });
        tipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from the cast or the dial call is caught and printed, so a failed
                // call leaves the card as it is.
                try {
                    GlobalMethods.openTel((Activity) itemView.getContext(), order.getFee().getCommunityPhone());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // A recycled card gets back the layout's visibility: card and amount shown, tip and submit
        // hidden until the branches below show them.
        itemLayout.setVisibility(View.VISIBLE);
        waitMoney.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        leftTitle.setCompoundDrawables(null, null, null, null);
        // Four layouts follow from two tests. With items due, position 0 shows the due amount and
        // due rows, expanded with tip and submit, and other positions show the total and every
        // fee. With nothing due, position 0 shows the fee rows under the all-charges title with
        // the amount hidden, and other positions show the payment details.
        if (dueList != null && dueList.size() > 0) {
            if (position == 0) {

                leftTitle.setText(itemView.getContext().getString(R.string.wait_charge));

                String stringDueMoney = this.order.getFee().getDueAmount();
                waitMoney.setText(String.format(itemView.getContext().getString(R.string.yuan_format), stringDueMoney));

                waitMoney.setSelected(true);
                // Called after setSelected(true), so the due rows, tip and submit are all visible
                // on the first card.
                refreshVisibility(0);

                // Layout params come from GlobalMethods with the same fixed arguments in every
                // branch; only the row count differs, here the number of items due.
                recyclerView.setLayoutParams(GlobalMethods.getRcLayoutParam(55, 1, 0, dueList.size(), ((Activity) itemView.getContext())));
                recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 1));
                recyclerView.setAdapter(new ChargeFeeAdapter(dueList));

            } else {
                leftTitle.setText(itemView.getContext().getString(R.string.charge_all));

                String stringTotalMoney = this.order.getFee().getTotalAmount();
                waitMoney.setText(String.format(itemView.getContext().getString(R.string.yuan_format), stringTotalMoney));

                waitMoney.setSelected(true);
                // Passing 1 has the same effect as passing this non-zero position, since
                // refreshVisibility changes tip and submit only at position 0.
                refreshVisibility(1);

                recyclerView.setLayoutParams(GlobalMethods.getRcLayoutParam(55, 1, 0, feeList.size(), ((Activity) itemView.getContext())));
                recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 1));
                recyclerView.setAdapter(new ChargeFeeAdapter(feeList));
            }

        } else {
            //如果代缴项为空且为首页时，显示全部费用，代缴项的数据为空所以分摊金额为总金额
            if (position == 0) {
                leftTitle.setText(itemView.getContext().getString(R.string.charge_all));

                String stringTotalMoney = this.order.getFee().getTotalAmount();
                waitMoney.setText(String.format(itemView.getContext().getString(R.string.yuan_format), stringTotalMoney));
                // The total is written into the amount view, but the view is then hidden, so the
                // card shows only the title and the rows.
                waitMoney.setVisibility(View.GONE);
                waitMoney.setSelected(true);
                refreshVisibility(position);

                recyclerView.setLayoutParams(GlobalMethods.getRcLayoutParam(55, 1, 0, feeList.size(), ((Activity) itemView.getContext())));
                recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 1));
                ChargeFeeAdapter adapter = new ChargeFeeAdapter(feeList);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The contact tip appears only when no online payment was recorded.
                if (payList.size() == 0) {

                    tipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                leftTitle.setText(itemView.getContext().getString(R.string.charge_mode));

                waitMoney.setVisibility(View.GONE);
                waitMoney.setSelected(true);
                refreshVisibility(position);

                // payList is empty unless a payment serial number exists; then the card shows its
                // three payment rows.
                recyclerView.setLayoutParams(GlobalMethods.getRcLayoutParam(55, 1, 0, payList.size(), ((Activity) itemView.getContext())));
                recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 1));
                recyclerView.setAdapter(new ChargeFeeAdapter(payList));
                // Without a payment record, this card hides its whole item layout rather than
                // showing an empty list.
                if (payList.size() == 0) {

                    itemLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Shows the inner list when the amount view is selected and hides it otherwise. Tip and submit
     * follow it only on the first card with items due; elsewhere their visibility stays as setData
     * left it.
     */
    private void refreshVisibility(int position) {
        if (waitMoney.isSelected()) {

            recyclerView.setVisibility(View.VISIBLE);
            if (dueList.size() > 0 && position == 0) {
                tipLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
            }
        } else {

            recyclerView.setVisibility(View.GONE);
            if (dueList.size() > 0 && position == 0) {
                tipLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Feeds one of the holder's row lists to the inner RecyclerView, keeping that list by
     * reference.
     */
    private class ChargeFeeAdapter extends RecyclerView.Adapter<ChargeFeeItemHolder> {

        private List<NetOutMealOrderCurrentBean.FeeBean.FeeListBean> fees;

        public ChargeFeeAdapter(List<NetOutMealOrderCurrentBean.FeeBean.FeeListBean> fees) {
            this.fees = fees;
        }

        @Override
        public ChargeFeeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChargeFeeItemHolder(parent);
        }

        @Override
        public void onBindViewHolder(ChargeFeeItemHolder holder, int position) {
            holder.setData(fees.get(position), position);
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "GridAdapter(onBindViewHolder<240>):");
        }

        @Override
        public int getItemCount() {
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "GridAdapter(getItemCount<245>):" + fees.size());
            return fees.size();
        }

    }

    /**
     * Displays one fee row: label, optional status text, an amount formatted by row kind, and a
     * red notice icon when the row is unpaid.
     */
    private class ChargeFeeItemHolder extends BaseViewHolder<NetOutMealOrderCurrentBean.FeeBean.FeeListBean> {
        TextView feeName;
        TextView feeStatus;
        TextView feeAmount;

        public ChargeFeeItemHolder(ViewGroup parent) {
            super(parent, R.layout.unit_view_item_rl_charge_rc_item);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            feeName = (TextView) findViewById(R.id.tv_charge_name);
            feeStatus = (TextView) findViewById(R.id.tv_charge_name_status);
            feeAmount = (TextView) findViewById(R.id.tv_charge_money);
        }

        @Override
        public void setData(NetOutMealOrderCurrentBean.FeeBean.FeeListBean feeListBean, int position) {
            super.setData(feeListBean, position);

            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "ACatItemVideoViewHolder(setData<270>):" + feeListBean.getPaymentDescription());

            String stringAmount = feeListBean.getAmount();
            boolean ifPaid = GlobalMethods.changeBoolean(feeListBean.getIsPaid());
            String paystatus = feeListBean.getPaymentDescription();
            String name = feeListBean.getReceipts();
            feeName.setText(name);
            // Status text is shown only when the row carries one.
            if (!TextUtils.isEmpty(paystatus)) {

                feeStatus.setVisibility(View.VISIBLE);
                feeStatus.setText(paystatus);
            }

            // The label decides the formatting by matching string resources: charge status text is
            // shown raw, red if it contains 待 and green otherwise; order id and the 其他 pay-mode
            // row are shown raw; the payment mode code becomes a name through
            // GlobalMethods.getChargePayMode; anything else goes through yuan_format.
            if (name.equals(itemView.getContext().getString(R.string.charge_status))) {

                feeAmount.setText(stringAmount);
                if (stringAmount.contains("待")) {
                    feeAmount.setTextColor(itemView.getContext().getResources().getColor(R.color.red_e55959));

                } else {
                    feeAmount.setTextColor(itemView.getContext().getResources().getColor(R.color.green_7ec369));
                }

            } else if (name.equals(itemView.getContext().getString(R.string.pay_money_online_order_id))) {
                feeAmount.setText(stringAmount);
            } else if (name.equals(itemView.getContext().getString(R.string.pay_money_online_mode))) {
                // Expects an integer string, as built in the outer setData; a non-numeric amount
                // makes parseInt throw NumberFormatException.
                feeAmount.setText(GlobalMethods.getChargePayMode(Integer.parseInt(stringAmount)));
            } else if (name.equals(itemView.getContext().getString(R.string.pay_mode))) {
                feeAmount.setText(stringAmount);
            } else {

                feeAmount.setText(String.format(itemView.getContext().getString(R.string.yuan_format), stringAmount));
            }

            // The paid flag is converted through GlobalMethods.changeBoolean; paid rows have any
            // leftover icon from a recycled view removed.
            if (ifPaid) {

                feeAmount.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.notice_red);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first or the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                feeAmount.setCompoundDrawables(drawable, null, null, null);
            }


        }


        @Override
        public void onItemViewClick(NetOutMealOrderCurrentBean.FeeBean.FeeListBean feeListBean) {
            super.onItemViewClick(feeListBean);

        }
    }
}
