/*
 * Stores a door's card as a Sugar ORM table row tied to a door id. Static helpers delete or list
 * all cards of one door through a where clause on door_id. getCardTypeName maps the numeric type
 * to a fixed label, and toMiddlewareDoorCard converts the stored card code through ByteUtils.
 */
package com.norredor.app.bean;

import com.norredor.app.mvc.global.controller.utils.ByteUtils;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.List;

@Table
public class DoorCard extends SugarRecord {

    private String doorId;
    private String cardCode;
    private int cardType;

    public DoorCard() {
    }

    public DoorCard(String doorId, String cardCode, int cardType) {
        this.doorId = doorId;
        this.cardCode = cardCode;
        this.cardType = cardType;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getDoorId() {
        return doorId;
    }

    public int getCardType() {
        return cardType;
    }
    /**
     * Types 1 and 2 each have their own label. Every other value, 0 included, gets the shared
     * fallback label.
     */
    public String getCardTypeName() {
        String typeName;
        switch (cardType){
            case 1:
                typeName = "业主";
                break;
            case 2:
                typeName ="物业";
                break;
            default:
                typeName = "未知";
                break;
        }
        return typeName;
    }

    public static void deleteByDoorId(String doorId) {
        deleteAll(DoorCard.class, "door_id = ?", doorId);
    }

    public static List<DoorCard> listDoorCardByDoorId(String doorId) {
        return find(DoorCard.class, "door_id = ?", doorId);
    }

    public Integer toMiddlewareDoorCard() {
        return ByteUtils.hexstr2int(cardCode);
    }
}
