/*
 * Drives a RecyclerView home screen whose rows are a HomeAdHolder, a HomeGridHolder and a trailing
 * loading footer. setData stores a HomePageBean, takes its banner and page-item lists, and
 * registers one row per holder class, mapping each position to a view type from
 * ViewHolderRegistry. getItemViewType reads that map, onCreateViewHolder builds holders
 * reflectively from the registered class, and onBindViewHolder hands the content holders the whole
 * HomePageBean. clear() resets the map and itemCount so that only the footer remains.
 */
package com.norredor.app.mvc.global.controller.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.norredor.app.mvc.global.controller.callback.SaveStateCallback;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.adapter.ViewHolderRegistry;
import com.norredor.app.mvc.main.controller.home.HomeAdHolder;
import com.norredor.app.mvc.main.controller.home.HomeGridHolder;
import com.norredor.app.mvc.main.model.bean.other.BannerListEntity;
import com.norredor.app.mvc.main.model.bean.other.PageItemListEntity;
import com.norredor.app.mvc.main.model.bean.out.HomePageBean;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The RecyclerView Adapter that supports multiple view types.
 */
public class MultiTypeAdapter extends BaseRecyclerAdapter {
	private final String tag = "MultiTypeAdapter";

	/**
	 * Maps each content position to its registered view type. The footer position is never stored
	 * here.
	 */
	private Map<Integer, Integer> viewTypes = new HashMap<>();
	private ViewHolderRegistry holderRegistry = new ViewHolderRegistry();
	private HomePageBean homePage;
	List<BannerListEntity> banners=new ArrayList<BannerListEntity>();
	List<PageItemListEntity> pageItems=new ArrayList<PageItemListEntity>();
	public MultiTypeAdapter(Context pContext) {
		super(pContext);
	}

	/**
	 * Add ViewHolder items to the adapter with a specific list of data items.
	 * 
	 * @param viewHolderClass
	 *            a class extends BaseViewHolder<T>
	 * @param list
	 *            a list of data items that binds to the ViewHolder; null adds a single item
	 * @param <T>
	 *            Specify the type of data item
	 */
	private <T> void addViewHolderItems(Class<? extends BaseViewHolder<T>> viewHolderClass, List<T> list) {
		holderRegistry.addViewHolder(viewHolderClass);
		int type = holderRegistry.getViewType(viewHolderClass);
		if (list == null) {
			// Each new row takes the footer's current slot, itemCount - 1, and then pushes the
			// footer one further. For example, from itemCount 1, HomeAdHolder goes to 0 and
			// HomeGridHolder goes to 1, leaving itemCount 3 with the footer at position 2.
			viewTypes.put(itemCount - 1, type);
			itemCount++;
		} else {
			for (int i = 0; i < list.size(); i++) {
				viewTypes.put(itemCount -1, type);
				itemCount++;
			}
		}
	}

	@Override
	public void clear() {
		if(homePage!=null){
			clearItems();
			// A count of 1 leaves the footer row alone.
			itemCount=1;
			notifyDataSetChanged();
			hasMore=false;
			isRefreshing=false;
			// Dismiss the loading view if clear() is called
			loadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}
	}

	private void clearItems() {
		viewTypes.clear();
		banners.clear();
		pageItems.clear();
	}

	/**
	 * The last position returns 333, which onCreateViewHolder recognises as the footer type. All
	 * other positions are read from viewTypes.
	 */
	@Override
	public int getItemViewType(int position) {
		// The last position is the loading view
		return position == itemCount - 1 ? 333 : viewTypes.get(position);
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);

	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		Log.i("adapterdebug","onViewDetachedFromWindow:"+holder.getClass().toString());
		//当holder从窗口分离时，调用holder里面的保留状态的方法
		if(holder instanceof SaveStateCallback){
			((SaveStateCallback) holder).saveStateWhenDestory();
		}
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
		log("onCreateViewHolder -- viewType : " + pViewType);
		BaseViewHolder holder = null;
		if (pViewType == 333) {
			// The footer holder wraps the shared footerView rather than inflating a new view.
			holder = new BaseViewHolder(footerView);
		} else {
			Class<? extends BaseViewHolder> clazz = holderRegistry.getViewHolder(pViewType);
			Constructor<? extends BaseViewHolder> constructor = null;
			try {
				// Holder classes must declare a constructor taking the parent ViewGroup. It is
				// looked up by reflection and made accessible, so non-public constructors also
				// work.
				constructor = clazz.getDeclaredConstructor(ViewGroup.class);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			constructor.setAccessible(true);
			try {
				holder = constructor.newInstance(pParent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return holder;
	}

	@Override
	public BaseViewHolder onCreateBaseViewHolder(ViewGroup pParent, int pViewType) {
		// Dummy implementation.
		return null;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder pHolder, int pPosition) {
		log("onBindViewHolder -- position : " + pPosition);
		// Both content holders receive the complete HomePageBean and pick out their own parts. The
		// footer holder gets no data.
		if (pHolder instanceof HomeAdHolder) {
			pHolder.setData(homePage);
		} else if (pHolder instanceof HomeGridHolder) {
			pHolder.setData(homePage);
		}
	}

	public void setData(HomePageBean homePage) {
		this.homePage = homePage;
		if(homePage.getBanner_list()!=null){
			this.banners=homePage.getBanner_list();//设置轮播图数据
		}else{
			this.banners.clear();
		}
		// A null page-item list empties the current list instead of keeping entries from an
		// earlier page.
		if(homePage.getPageItemListEntityList()==null) {
			this.pageItems.clear();
		}else{
			this.pageItems = homePage.getPageItemListEntityList();
		}
		// Passing null registers exactly one row per holder class, so the list shows the ad row,
		// then the grid row, then the footer.
		addViewHolderItems(HomeAdHolder.class, null);
		addViewHolderItems(HomeGridHolder.class, null);
		notifyDataSetChanged();
	}
}
