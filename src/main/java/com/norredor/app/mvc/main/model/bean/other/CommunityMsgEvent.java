package com.norredor.app.mvc.main.model.bean.other;

/**
 * EventBus message about the owner's communities. type 1: the community list changed on the server.
 */
public class CommunityMsgEvent {
    private int type;

    public CommunityMsgEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
