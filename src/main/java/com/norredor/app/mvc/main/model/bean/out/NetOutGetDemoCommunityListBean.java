package com.norredor.app.mvc.main.model.bean.out;

import java.util.List;

/**
 * Demo communities shown to an owner who has no community of his own.
 */
public class NetOutGetDemoCommunityListBean {
    private List<CommunityListBean> communityList;

    public List<CommunityListBean> getCommunityList() {
        return communityList;
    }

    public void setCommunityList(List<CommunityListBean> communityList) {
        this.communityList = communityList;
    }

    public static class CommunityListBean extends NetOutGetNeweaseCommunityMsgBean.CommunityListBean {
    }
}
