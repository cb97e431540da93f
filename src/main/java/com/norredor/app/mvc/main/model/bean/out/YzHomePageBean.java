/*
 * Provides a home page model whose banner and page item lists live in this subclass, plus a list
 * of notice entries. getTestData builds a filled instance: one banner, ten page items taken from
 * three parallel arrays, and the notice list the caller passes in. The page items get their icon,
 * name and enabled flag by index, so an item's id matches its position.
 */
package com.norredor.app.mvc.main.model.bean.out;

import com.norredor.app.R;
import com.norredor.app.mvc.main.model.bean.other.BannerListEntity;
import com.norredor.app.mvc.main.model.bean.other.PageItemListEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YzHomePageBean extends HomePageBean {
    private List<OutNoticeListBean.NoticeListBean> mNoticeListBeanArrayList;
    private List<BannerListEntity> banner_list;
    private List<PageItemListEntity> pageItemListEntityList;

    public List<OutNoticeListBean.NoticeListBean> getNoticeListBeanArrayList() {
        return mNoticeListBeanArrayList;
    }

    /**
     * Both overloads only store the reference. When the argument's static type is ArrayList, Java
     * picks the more specific overload below, which has the same effect.
     */
    public void setNoticeListBeanArrayList(List<OutNoticeListBean.NoticeListBean> list) {
        this.mNoticeListBeanArrayList = list;
    }

    public void setNoticeListBeanArrayList(ArrayList<OutNoticeListBean.NoticeListBean> list) {
        this.mNoticeListBeanArrayList = list;
    }

    /**
     * Overriding means calls made through a HomePageBean reference also read and write this
     * class's banner_list field.
     */
    @Override
    public List<BannerListEntity> getBanner_list() {
        return banner_list;
    }

    @Override
    public void setBanner_list(List<BannerListEntity> banner_list) {
        this.banner_list = banner_list;
    }

    @Override
    public List<PageItemListEntity> getPageItemListEntityList() {
        return pageItemListEntityList;
    }

    @Override
    public void setPageItemListEntityList(List<PageItemListEntity> pageItemListEntityList) {
        this.pageItemListEntityList = pageItemListEntityList;
    }


    /**
     * Returns a new, fully populated instance on each call. The list argument is stored as given,
     * so null leaves the notice list null.
     */
    public static YzHomePageBean getTestData(int count, List<OutNoticeListBean.NoticeListBean> list) {
        YzHomePageBean data = new YzHomePageBean();
        // drawables, names and enables are parallel lists read at the same index. The loop below
        // is bounded by drawables.size(), so names or enables shorter than ten entries would make
        // get throw IndexOutOfBoundsException. Arrays.asList gives fixed-size lists.
        List<Integer> drawables = Arrays.asList(new Integer[]{
                R.drawable.icon_owner_info,
                R.drawable.icon_owner_repair,
                R.drawable.icon_owner_redpacket_no,
                R.drawable.icon_wy_meal,
                R.drawable.icon_owner_mobile_recharge,
                R.drawable.icon_owner_autho,
                R.drawable.icon_owner_unlock_code,
                R.drawable.icon_owner_alert,
                R.drawable.icon_nearby,
                R.drawable.icon_owner_comments_no
        });

        List<String> names = Arrays.asList(new String[]{
                "资讯",
                "报修",
                "开门红包",
                "物业缴费",
                "手机充值",
                "业主授权",
                "访客密码",
                "报警",
                "周边商户",
                "随手晒"
        });

        List<Boolean> enables = Arrays.asList(new Boolean[]{
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                false,
        });

        //创建轮播数据模拟
        List<BannerListEntity> banner_list = new ArrayList<>();
        // Runs exactly once, so the banner list always holds a single entry.
        for (int j = 0; j < 1; j++) {
            BannerListEntity bannerListEntity = new BannerListEntity();
            bannerListEntity.setImg("http://i2.hdslb.com/bfs/archive/df2a51571a121f17583347f32a681e3f9073199e.jpg");
            bannerListEntity.setUrl("http://img.zcool.cn/community/01135556d56e2832f875520f4c7f18.jpg");
            banner_list.add(bannerListEntity);
        }
        data.setBanner_list(banner_list);


        //创建功能页面数据
        List<PageItemListEntity> pageItemListEntities = new ArrayList<>();
        // Example: j = 1 gives id 1, drawable icon_owner_repair and names.get(1), and
        // enables.get(1) is true. Only j = 9 is disabled. Every item gets the same icon string.
        for (int j = 0; j < drawables.size(); j++) {
            PageItemListEntity pageItemListEntity = new PageItemListEntity();
            pageItemListEntity.setIcon("http://i2.hdslb.com/bfs/archive/df2a51571a121f17583347f32a681e3f9073199e.jpg");
            pageItemListEntity.setId(j);
            pageItemListEntity.setDrawable(drawables.get(j));
            pageItemListEntity.setName(names.get(j));
            pageItemListEntity.setEnable(enables.get(j));
            pageItemListEntities.add(pageItemListEntity);
        }
        data.setPageItemListEntityList(pageItemListEntities);



        // The caller's list is shared rather than copied.
        data.setNoticeListBeanArrayList(list);
        return data;
    }
}
