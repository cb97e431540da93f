/*
 * Holds two lists, banner entries and page items, each with a plain getter and setter. A static
 * factory builds a fixed sample instance in which only the page item list depends on the role id
 * passed in.
 */
package com.norredor.app.mvc.main.model.bean.out;

import com.norredor.app.R;
import com.norredor.app.mvc.main.model.bean.other.BannerListEntity;
import com.norredor.app.mvc.main.model.bean.other.PageItemListEntity;

import java.util.ArrayList;
import java.util.List;

public class HomePageBean {
    /**
     * Both lists start null; they are filled only through the setters or by getTestData.
     */
    private List<BannerListEntity> banner_list;
    private List<PageItemListEntity> pageItemListEntityList;

    public List<BannerListEntity> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListEntity> banner_list) {
        this.banner_list = banner_list;
    }

    public List<PageItemListEntity> getPageItemListEntityList() {
        return pageItemListEntityList;
    }

    public void setPageItemListEntityList(List<PageItemListEntity> pageItemListEntityList) {
        this.pageItemListEntityList = pageItemListEntityList;
    }

    // Sample home page data; the door lock entry is left out for role 3.
    public static HomePageBean getTestData(int roleId) {
        HomePageBean bean = new HomePageBean();
        List<BannerListEntity> banner_list = new ArrayList<>();
        // The loop runs once, so the sample always holds exactly one banner.
        for (int i = 0; i < 1; i++) {
            BannerListEntity bannerListEntity = new BannerListEntity();
            bannerListEntity.setImg("http://i2.hdslb.com/bfs/archive/df2a51571a121f17583347f32a681e3f9073199e.jpg");
            bannerListEntity.setUrl("http://img.zcool.cn/community/01135556d56e2832f875520f4c7f18.jpg");
            banner_list.add(bannerListEntity);
        }
        bean.setBanner_list(banner_list);

        List<PageItemListEntity> list = new ArrayList<>();
        // The work order item is added before any check, so every role gets it as the first entry.
        PageItemListEntity workOrder = new PageItemListEntity();
        workOrder.setIconRes(R.drawable.icon_setting);
        workOrder.setName("维修工单");
        list.add(workOrder);

        // Example: roleId 3 gives a list of one item, the work order; roleId 1 or any other value
        // gives two, the work order followed by the door lock setting.
        if (roleId != 3) {
            PageItemListEntity doorLockSetting = new PageItemListEntity();
            doorLockSetting.setIconRes(R.drawable.door_lock_setting);
            doorLockSetting.setName("门禁设置");
            list.add(doorLockSetting);
        }

        bean.setPageItemListEntityList(list);
        return bean;
    }

}
