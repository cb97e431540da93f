/*
 * Supplies the pages of a guide pager from a list of IntroductionBean items, building one
 * GuideDisplayItemView per position and keeping it in a map keyed by position. A page is added to
 * the container only the first time its position is instantiated. Later instantiations reload the
 * cached view, and destroyItem only recycles it, so each view stays attached and is reused. Every
 * instantiated view is also registered with the JazzyViewPager for its position.
 */
package com.norredor.app.mvc.global.controller.adapter2;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norredor.app.bean.IntroductionBean;
import com.norredor.app.mvc.global.view.GuideDisplayItemView;
import com.norredor.app.mvc.global.view.JazzyViewPager;

import java.util.HashMap;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter{
    private Activity activity;
    private List<IntroductionBean> items;
    private JazzyViewPager viewPager;
    /**
     * Position-to-view cache. Entries are never removed, so it holds at most getCount() views.
     */
    private HashMap<Integer,GuideDisplayItemView> itemViews;
    public GuidePagerAdapter(Activity activity, List<IntroductionBean> items,JazzyViewPager viewPager){
        this.activity=activity;
        this.items=items;
        itemViews=new HashMap<Integer,GuideDisplayItemView>();
        this.viewPager=viewPager;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuse a cached page view if present, otherwise create and cache it
        GuideDisplayItemView itemView=null;
        if(itemViews.containsKey(position)){
            itemView=itemViews.get(position);
            itemView.doReloadView(items.get(position).getPageResId());
        }
        else{
            itemView=new GuideDisplayItemView(activity);
            itemView.setData(items.get(position),getCount());
            itemViews.put(position, itemView);
            container.addView(itemView);
        }
        viewPager.setObjectForPosition(itemView, position);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        ((GuideDisplayItemView)view).recycle();
    }
}
