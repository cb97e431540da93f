/*
 * Carries one int type, set only through the constructor and never changed, as an event-bus
 * message for the authorization module.
 */
package com.norredor.app.mvc.empower.model.bean.other;

/**
 * @描述 授权模块事件总线消息，type为1时关闭授权页
 */

public class EmpowerMsgEvent {
    private int type;

    public EmpowerMsgEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
