/*
 * Sugar ORM record for one community list entry, with four text fields in annotated columns that
 * the main constructor sets together. It also holds six integer owner counters that are written
 * only through their setters, so a freshly built record reads 0 for each until one is set.
 */
package com.norredor.app.mvc.main.model.bean.table;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table
public class OutCommunityListItemInfoTable extends SugarRecord implements Serializable{
    /**
     * 记录的社区地址
     */
    @Column(name = "community_address")
    private String communityAddress;
    /**
     * 记录的社区ID
     */
    @Column(name = "community_id")
    private String communityID;
    /**
     * 记录的社区电话
     */
    @Column(name = "community_phone")
    private String communityPhone;
    /**
     * 记录的社区简称
     */
    @Column(name = "community_short_name")
    private String communityShortName;

    /**
     * The counters are primitive ints, so a missing value cannot be represented and an unset
     * counter reads as 0.
     */
    @Column(name = "owner_child_count")
    private int ownerChildCount;
    @Column(name = "owner_parent_count")
    private int ownerParentCount;
    @Column(name = "owner_ac_count")
    private int ownerAcCount;
    @Column(name = "owner_ac_log_count")
    private int ownerAcLogCount;
    @Column(name = "owner_house_count")
    private int ownerHouseCount;
    @Column(name = "owner_repair_count")
    private int ownerRepairCount;

    /**
     * Parameter order is address, ID, short name, phone, so phone comes last here although it
     * precedes short name among the fields; callers must pass arguments in this order.
     */
    public OutCommunityListItemInfoTable(String communityAddress, String communityID,String communityShortName,String communityPhone) {
        this.communityAddress = communityAddress;
        this.communityID = communityID;
        this.communityPhone=communityPhone;
        this.communityShortName=communityShortName;
    }

    /**
     * Leaves every string null and every counter 0; the ORM needs an empty constructor to
     * instantiate rows when querying.
     */
    public OutCommunityListItemInfoTable() {
    }

    public String getCommunityPhone() {
        return communityPhone;
    }

    public void setCommunityPhone(String communityPhone) {
        this.communityPhone = communityPhone;
    }

    public String getCommunityShortName() {
        return communityShortName;
    }

    public void setCommunityShortName(String communityShortName) {
        this.communityShortName = communityShortName;
    }

    public int getOwnerAcCount() {
        return ownerAcCount;
    }

    public void setOwnerAcCount(int ownerAcCount) {
        this.ownerAcCount = ownerAcCount;
    }

    public int getOwnerAcLogCount() {
        return ownerAcLogCount;
    }

    public void setOwnerAcLogCount(int ownerAcLogCount) {
        this.ownerAcLogCount = ownerAcLogCount;
    }

    public int getOwnerChildCount() {
        return ownerChildCount;
    }

    public void setOwnerChildCount(int ownerChildCount) {
        this.ownerChildCount = ownerChildCount;
    }

    public int getOwnerHouseCount() {
        return ownerHouseCount;
    }

    public void setOwnerHouseCount(int ownerHouseCount) {
        this.ownerHouseCount = ownerHouseCount;
    }

    public int getOwnerParentCount() {
        return ownerParentCount;
    }

    public void setOwnerParentCount(int ownerParentCount) {
        this.ownerParentCount = ownerParentCount;
    }

    public int getOwnerRepairCount() {
        return ownerRepairCount;
    }

    public void setOwnerRepairCount(int ownerRepairCount) {
        this.ownerRepairCount = ownerRepairCount;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    public String getCommunityID() {
        return communityID;
    }

    public void setCommunityID(String communityID) {
        this.communityID = communityID;
    }
}
