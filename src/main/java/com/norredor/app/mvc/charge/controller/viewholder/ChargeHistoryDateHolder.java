/*
 * Renders one year card of the charge history: the year as title, a toggle, and an inner list of
 * that year's months with paid or unpaid status. The first card starts expanded and the others
 * collapsed; tapping the toggle flips its selected state, and updateMonthVisibility shows or hides
 * the month list to match. Tapping a month asks ChargeActivity to open the order view for the
 * card's year and that month.
 */
package com.norredor.app.mvc.charge.controller.viewholder;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norredor.app.R;
import com.norredor.app.mvc.charge.controller.activity.ChargeActivity;
import com.norredor.app.mvc.charge.model.bean.out.NetOutMealHistoryDateListBean;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.utils.LogUtils;

import java.util.List;

public class ChargeHistoryDateHolder extends BaseViewHolder<NetOutMealHistoryDateListBean.HistoryBean> {


    TextView yearText;
    TextView toggleView;
    RecyclerView monthRecycler;
    TextView submitView;
    LinearLayout tipLayout;

    private final int viewType = 1;
    /**
     * Written on each bind and read by month rows at click time, so a click always uses the year
     * of the card's latest bind.
     */
    private String year;
    private NetOutMealHistoryDateListBean.HistoryBean historyBean;


    public ChargeHistoryDateHolder(ViewGroup parent) {
        super(parent, R.layout.unit_view_ll_wy_charge_item);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        yearText = (TextView) findViewById(R.id.tv_rc_item_left);
        toggleView = (TextView) findViewById(R.id.tv_wait_charge_money);
        monthRecycler = (RecyclerView) findViewById(R.id.rc_charge_item);
        submitView = (TextView) findViewById(R.id.tv_submit_blue);
        tipLayout = (LinearLayout) findViewById(R.id.ll_tip_bottom);
    }

    @Override
    public void setData(NetOutMealHistoryDateListBean.HistoryBean dateBean, final int position) {
        super.setData(dateBean);
        List<NetOutMealHistoryDateListBean.HistoryBean.MonthListBean> months = dateBean.getMonthList();
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "ChargeDateListItemViewHolder(setData<70>):" + JSON.toJSONString(months));
        this.historyBean = dateBean;

        year = dateBean.getYear();
        // year_format receives the bean's year string unchanged.
        yearText.setText(String.format(itemView.getContext().getString(R.string.year_format), year));

        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleView.setSelected(!toggleView.isSelected());
                updateMonthVisibility();
            }
        });

        // Selection is reset on every bind, so a recycled card does not keep the expanded state of
        // the year it showed before.
        if (position == 0) {
            toggleView.setSelected(true);
            updateMonthVisibility();
        } else {
            toggleView.setSelected(false);
            updateMonthVisibility();
        }

        // For null or empty months, neither size nor layout manager is set on the month list, and
        // any adapter from a previous bind is cleared.
        if (months != null && months.size() > 0) {
            // Layout params come from GlobalMethods with the month count, e.g. a year of twelve
            // months passes 12; the other arguments are fixed.
            monthRecycler.setLayoutParams(GlobalMethods.getRcLayoutParam(50, 1, 0, months.size(), ((Activity) itemView.getContext())));
            monthRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 1));
            monthRecycler.setAdapter(new ChargeMonthAdapter(months));

        } else {
            monthRecycler.setAdapter(null);
        }

    }

    /**
     * Month list visibility tracks only the toggle's selected state; for a year without months the
     * toggle still flips a list that has no adapter.
     */
    private void updateMonthVisibility() {
        if (toggleView.isSelected()) {
            monthRecycler.setVisibility(View.VISIBLE);
        } else {
            monthRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the bean's month list by reference and creates one month row per entry.
     */
    private class ChargeMonthAdapter extends RecyclerView.Adapter<ChargeMonthHolder> {

        private List<NetOutMealHistoryDateListBean.HistoryBean.MonthListBean> months;

        public ChargeMonthAdapter(List<NetOutMealHistoryDateListBean.HistoryBean.MonthListBean> months) {
            this.months = months;
        }

        @Override
        public ChargeMonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChargeMonthHolder(parent);
        }

        @Override
        public void onBindViewHolder(ChargeMonthHolder holder, int position) {
            holder.setData(months.get(position));
        }

        @Override
        public int getItemCount() {
            return months.size();
        }

    }

    /**
     * One month row: formatted month name, paid or unpaid label, and a click that opens that
     * month's orders.
     */
    private class ChargeMonthHolder extends BaseViewHolder<NetOutMealHistoryDateListBean.HistoryBean.MonthListBean> {
        TextView monthText;
        TextView paidStatus;
        RelativeLayout monthLayout;


        public ChargeMonthHolder(ViewGroup parent) {
            super(parent, R.layout.unit_view_item_rl_charge_date_rc_item);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            monthText = (TextView) findViewById(R.id.tv_date_month);
            paidStatus = (TextView) findViewById(R.id.tv_charge_money);
            monthLayout = (RelativeLayout) findViewById(R.id.rl_date_item);
        }

        @Override
        public void setData(NetOutMealHistoryDateListBean.HistoryBean.MonthListBean monthListBean) {
            super.setData(monthListBean);

            monthText.setText(String.format(itemView.getContext().getString(R.string.month_format), monthListBean.getMonth()));

            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "ACatItemVideoViewHolder(setData<149>):" + JSON.toJSONString(monthListBean));
            // Selected is set for unpaid months and cleared for paid ones, so state-based styling
            // on the status view follows payment; both branches set it, so recycled rows never
            // keep a stale state.
            boolean isPaid = GlobalMethods.changeBoolean(monthListBean.getIsPaid());
            if (isPaid) {
                paidStatus.setSelected(false);
                paidStatus.setText(R.string.had_paid);
            } else {
                paidStatus.setSelected(true);
                paidStatus.setText(R.string.not_paid);
            }

        }


        @Override
        public void onItemViewClick(NetOutMealHistoryDateListBean.HistoryBean.MonthListBean monthListBean) {
            super.onItemViewClick(monthListBean);
            // Outside a ChargeActivity the click does nothing; inside, the call passes true with
            // the outer card's year and this row's month.
            if (itemView.getContext() instanceof ChargeActivity) {
                ChargeActivity activity = (ChargeActivity) itemView.getContext();
                activity.displayChargeOrderFragment(true, year, monthListBean.getMonth());

            }
        }
    }
}
