/*
 * Models the recharge product response: the phone type plus one ProductsListBean. That object
 * holds the bill and flow option lists in the same BillBean shape, which is why the flow screen
 * can reuse the bill screen and swap only the list.
 */
package com.norredor.app.mvc.recharge.model.bean.out;

import java.io.Serializable;
import java.util.List;

/**
 * 话费、流量充值产品列表
 */
public class OutRechargeProductsListBean {
    /**
     * phoneType : string
     * productsList : {"bill":[{"goodsID":"string","goodsPrice":"string","goodsDesc":"string"}],"flow":[...]}
     */

    private String phoneType;//电信类型
    /**
     * Only this inner object is Serializable; the outer bean holding phoneType is not, so pass the
     * inner object where serialization is needed.
     */
    private ProductsListBean productsList;

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public ProductsListBean getProductsList() {
        return productsList;
    }

    public void setProductsList(ProductsListBean productsList) {
        this.productsList = productsList;
    }

    /**
     * Serializable because PayDialogFragment puts it into a Bundle.
     */
    public static class ProductsListBean implements Serializable {
        /**
         * Either list stays null if the response omits it; the getters return the field unchanged.
         */
        private List<BillBean> bill;//话费
        private List<BillBean> flow;//流量

        public List<BillBean> getBill() {
            return bill;
        }

        public void setBill(List<BillBean> bill) {
            this.bill = bill;
        }

        public List<BillBean> getFlow() {
            return flow;
        }

        public void setFlow(List<BillBean> flow) {
            this.flow = flow;
        }

        public static class BillBean implements Serializable {
            private String goodsID;
            /**
             * The price is a String, so parse it before any arithmetic and expect null when the
             * field is missing.
             */
            private String goodsPrice;
            private String goodsDesc;

            public String getGoodsID() {
                return goodsID;
            }

            public void setGoodsID(String goodsID) {
                this.goodsID = goodsID;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public void setGoodsDesc(String goodsDesc) {
                this.goodsDesc = goodsDesc;
            }
        }
    }
}
