/*
 * Works by overriding its parent. The constructor sets the inherited goodsType before the parent
 * uses it, and getBills points the parent at the flow list. createArgs delegates, so both screens
 * take identical arguments.
 */
package com.norredor.app.mvc.recharge.controller.fragment;

import android.os.Bundle;

import com.norredor.app.mvc.recharge.model.bean.out.OutRechargeProductsListBean;

import java.util.List;

/**
 * 流量充值：与话费充值同一界面，请求类型为2，展示flow列表
 */
public class RechargeLiuLiangFragment extends RechargeHuaFeiFragment {

    public RechargeLiuLiangFragment() {
        goodsType = 2;
    }

    /**
     * 构建一个带参数的Bundle
     */
    public static Bundle createArgs(int point) {
        return RechargeHuaFeiFragment.createArgs(point);
    }

    @Override
    protected List<OutRechargeProductsListBean.ProductsListBean.BillBean> getBills(OutRechargeProductsListBean.ProductsListBean products) {
        return products.getFlow();
    }
}
