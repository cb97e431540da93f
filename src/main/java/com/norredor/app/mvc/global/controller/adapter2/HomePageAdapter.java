/*
 * Builds the owner home page list from one page bean. setData resets the rows, then registers an
 * ad row, a grid row and one row per notice, recording each position's view type in a map while
 * the footer row stays last. onCreateViewHolder builds each holder by reflection from the
 * registry's class for that type. onBindViewHolder gives the ad and grid holders the whole bean
 * and each notice holder the notice at its offset from noticeStart. clear acts only once a bean
 * has been set.
 */
package com.norredor.app.mvc.global.controller.adapter2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.adapter.ViewHolderRegistry;
import com.norredor.app.mvc.global.controller.callback.SaveStateCallback;
import com.norredor.app.mvc.main.controller.home.HomeAdHolder;
import com.norredor.app.mvc.main.controller.home.NoticeHolder;
import com.norredor.app.mvc.main.controller.home.YzGridHolder;
import com.norredor.app.mvc.main.model.bean.out.OutNoticeListBean;
import com.norredor.app.mvc.main.model.bean.out.YzHomePageBean;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业主首页适配器：广告、功能表格、每条公告一行，最后是加载行。
 */
public class HomePageAdapter extends BaseRecyclerAdapter {
	/**
	 * Maps an adapter position to the registry index of its holder class; the footer's position is
	 * not in it, since getItemViewType answers 333 for the last row before looking here.
	 */
	private Map<Integer, Integer> viewTypes = new HashMap<>();
	private ViewHolderRegistry holderRegistry = new ViewHolderRegistry();
	private YzHomePageBean homePage;
	private List<OutNoticeListBean.NoticeListBean> notices = new ArrayList<>();
	// 第一条公告所在的位置
	private int noticeStart;

	public HomePageAdapter(Activity activity) {
		super(activity);
	}

	/**
	 * Same as MultiTypeAdapter: rows go into the slot before the loading row, which moves down.
	 */
	private <T> void addViewHolderItems(Class<? extends BaseViewHolder<T>> viewHolderClass, List<T> list) {
		holderRegistry.addViewHolder(viewHolderClass);
		int type = holderRegistry.getViewType(viewHolderClass);
		// A null list stands for a single row, which is how the ad and grid holders each get
		// exactly one.
		int count = list == null ? 1 : list.size();
		for (int i = 0; i < count; i++) {
			// itemCount - 1 is the footer's current slot, so each new row takes it and the footer
			// moves one down; e.g. from itemCount 1 the ad row goes to 0, the grid to 1, and
			// itemCount ends at 3.
			viewTypes.put(itemCount - 1, type);
			itemCount++;
		}
	}

	@Override
	public void clear() {
		if (homePage != null) {
			clearItems();
			itemCount = 1;
			notifyDataSetChanged();
			isLoadingMore = false;
			isRefreshing = false;
			loadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}
	}

	private void clearItems() {
		viewTypes.clear();
		notices = new ArrayList<>();
	}

	@Override
	public int getItemViewType(int position) {
		// 最后一项为加载行
		return position == itemCount - 1 ? 333 : viewTypes.get(position);
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		Log.i("adapterdebug", "onViewDetachedFromWindow:" + holder.getClass().toString());
		//当holder从窗口分离时，调用holder里面的保留状态的方法
		if (holder instanceof SaveStateCallback) {
			((SaveStateCallback) holder).saveStateWhenDestory();
		}
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
		log("onCreateViewHolder -- viewType : " + pViewType);
		if (pViewType == 333) {
			return new BaseViewHolder(footerView);
		}
		// 每个 holder 类需要一个参数为 ViewGroup 的构造方法
		BaseViewHolder holder = null;
		try {
			Constructor<? extends BaseViewHolder> constructor = holderRegistry.getViewHolder(pViewType)
					.getDeclaredConstructor(ViewGroup.class);
			constructor.setAccessible(true);
			// The RecyclerView parent is the only constructor argument, and setAccessible lets
			// non-public constructors be used as well.
			holder = constructor.newInstance(pParent);
		} catch (Exception e) {
			e.printStackTrace();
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
		if (pHolder instanceof HomeAdHolder || pHolder instanceof YzGridHolder) {
			pHolder.setData(homePage);
		} else if (pHolder instanceof NoticeHolder) {
			// Subtracting noticeStart turns the adapter position into a list index; with two
			// notices, positions 2 and 3 read indexes 0 and 1.
			pHolder.setData(notices.get(pPosition - noticeStart));
		}
	}

	/**
	 * The bean describes the whole page, so the rows are rebuilt from it on every call.
	 */
	public void setData(YzHomePageBean homePage) {
		this.homePage = homePage;
		clearItems();
		itemCount = 1;
		// When the bean has no notice list, notices stays the empty list from clearItems, so no
		// notice rows are added.
		if (homePage.getNoticeListBeanArrayList() != null) {
			notices = homePage.getNoticeListBeanArrayList();
		}
		addViewHolderItems(HomeAdHolder.class, null);
		addViewHolderItems(YzGridHolder.class, null);
		// After the ad and grid rows itemCount is 3, so noticeStart is 2 and the first notice
		// binds at position 2.
		noticeStart = itemCount - 1;
		addViewHolderItems(NoticeHolder.class, notices);
		notifyDataSetChanged();
	}
}
