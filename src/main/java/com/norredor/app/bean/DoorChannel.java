/*
 * Persists a door-to-channel pair as a Sugar ORM row. Static helpers select or delete every row
 * for one door id, and toMiddlewareValue turns the stored channel string into a Long through
 * ByteUtils.
 */
package com.norredor.app.bean;

import com.norredor.app.mvc.global.controller.utils.ByteUtils;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.io.Serializable;
import java.util.List;

@Table
public class DoorChannel extends SugarRecord implements Serializable{

    private String doorId;
    private String channel;

    public DoorChannel(String doorId, String channel) {
        this.doorId = doorId;
        this.channel = channel;
    }

    public DoorChannel() {
    }

    public String getChannel() {
        return channel;
    }

    public String getDoorId() {
        return doorId;
    }

    public Long toMiddlewareValue() {
        return ByteUtils.hexstr2long(channel);
    }

    /**
     * Removes all channels of the door in one statement, matching doorId through its door_id
     * column.
     */
    public static void deleteByDoorId(String doorId){
        deleteAll(DoorChannel.class, "door_id = ?", doorId);
    }

    public static List<DoorChannel> listDoorChannelByDoorId(String doorId) {
        return find(DoorChannel.class, "door_id = ?", doorId);
    }
}
