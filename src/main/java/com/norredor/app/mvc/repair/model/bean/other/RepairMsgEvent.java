/*
 * Event-bus message whose int type is fixed by the constructor and exposed only through a getter.
 */
package com.norredor.app.mvc.repair.model.bean.other;

/**
 * @描述 报修模块事件总线消息，type为1时刷新报修列表
 */

public class RepairMsgEvent {
    private int type;

    public RepairMsgEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
