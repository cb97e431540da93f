/*
 * Request that uploads one unlock log entry. It takes the node, device, bo id and time from the
 * caller, and sets the type and result to fixed values.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeUploadeAcLogBean extends NetIncomeBaseBean {
    private String unlock_ac_id;
    private String unlock_bo_id;
    private String unlock_type;
    private String unlock_result;
    private String unlock_time;
    private String unlock_ac_node_id;

    /**
     * The parameter order puts the node id first, unlike the field order, so callers must match
     * the constructor and not the fields.
     */
    public NetIncomeUploadeAcLogBean(String unlock_ac_node_id, String unlock_ac_id, String unlock_bo_id, String unlock_time) {
        this.unlock_ac_id = unlock_ac_id;
        this.unlock_bo_id = unlock_bo_id;
        // The unlock type is always sent as the string "7", and the result as "1".
        this.unlock_type = String.valueOf(7);
        this.unlock_result = "1";
        this.unlock_time = unlock_time;
        this.unlock_ac_node_id = unlock_ac_node_id;
    }
}
