/*
 * Request for the temporary authorization code list, keyed by a community id.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeGetTempAuthCodeListBean extends NetIncomeBaseBean {
    private String id;//小区ID
    private String id_type;//community

    public NetIncomeGetTempAuthCodeListBean(String commId) {
        id = commId;
        // The id type is always the literal "community", whatever id is given.
        id_type = "community";
    }
}
