/*
 * Builds a horizontal tab strip bound to a ViewPager and draws a sliding bar under the selected
 * tab. init() inflates one child view per TabBean and installs a page-change listener on the
 * pager. That listener feeds absolute scroll offsets into onScrolled and page selections into
 * onSwitched, then passes each event on to an optional outside listener. onDraw turns the stored
 * offset into a bar position, while clicks and focus go through setCurrentTab, which flips the
 * selected state of the child views and moves the pager. TabBean carries per-tab data and lazily
 * builds its fragment, and TabPagerAdapter hands those fragments to the pager. setCurrentTab and
 * the offset correction in onLayout read the pager, so init must supply it first.
 */
package com.norredor.app.mvc.global.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.callback.ScrollPageControl;

import java.util.List;

public class TitleIndicator extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
	private Paint strokePaint;
	private Paint fillPaint;
	private float indicatorHeight;
	private float tabPadding;
	private float strokeWidth;
	private ColorStateList textColors;
	/**
	 * Absolute pager scroll position in pixels, (pager width + page margin) * page + partial
	 * offset, which onDraw converts into a bar shift.
	 */
	private int scrollOffset = 0;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private LayoutInflater inflater;
	private boolean checked = false;
	/**
	 * Reused and rewound on each draw, so onDraw allocates no new Path.
	 */
	private Path path = new Path();
	/** 是否允许顶部选项卡切换页面 */
	private boolean clickChangePageEnabled = true;
	/** 是否允许滑动切换页面 */
	private boolean scrollChangePageEnabled = true;
	private List<TabBean> tabs;
	/**
	 * Each tab view's id is 0xffff00 plus this counter, and onClick subtracts the same base to get
	 * the tab index back.
	 */
	private int tabIdCounter = 0;
	private int currentTab = 0;
	private int tabWidth = 0;
	/**
	 * Set from the tabs list in init and used only for drawing; getTabCount counts child views
	 * instead.
	 */
	private int tabCount = 0;
	private float tabMargin;
	private Context context;

	/**
	 * Without attributes the bar uses a fixed stroke of 4 and a height of 10 pixels, no text
	 * colour list, and no focus listener is registered.
	 */
	public TitleIndicator(Context context) {
		super(context);
		this.context = context;
		strokeWidth = 4.0f;
		indicatorHeight = 10.0f;
		initPaints(strokeWidth, 0xffffc445);
	}

	public TitleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setOnFocusChangeListener(this);
		this.context = context;

		//Retrieve styles attributes
		TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.TitleIndicator);

		// Attributes are read by position, so these indices must follow the declared order of
		// R.styleable.TitleIndicator; the tab margin falls back to the tab padding.
		final int defaultSelectedColor = a.getColor(6, 0xffffc445);
		textColors = a.getColorStateList(2);
		tabPadding = a.getDimension(3, 0.0f);
		tabMargin = a.getDimension(4, tabPadding);
		strokeWidth = a.getDimension(5, 4.0f);

		indicatorHeight = a.getDimension(7, 10.0f);

		initPaints(strokeWidth, defaultSelectedColor);


		// The TypedArray is recycled only after every value has been copied into fields.
		a.recycle();
	}

	/**
	 * Both constructors call this, so it also fetches the inflater that addTab needs; only
	 * fillPaint is used in onDraw.
	 */
	private void initPaints(float strokeWidth, int defaultSelectedColor) {
		this.strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setColor(defaultSelectedColor);
		this.fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setColor(defaultSelectedColor);
		this.inflater = (LayoutInflater) this.context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float xNew = 0;
		if(tabCount != 0){
			// Example: strip and pager both 300 wide, no margin, 3 tabs, currentTab 1. At rest
			// scrollOffset is 300, so xNew = (300 - 300) / 3 = 0. Halfway to page 2 it is 450, so
			// xNew = 150 / 3 = 50, half a tab. The division is integer, so the shift is whole
			// pixels.
			tabWidth = getWidth() / tabCount;
			xNew = (scrollOffset - this.currentTab * (getWidth()+this.pager.getPageMargin()))/tabCount;
		}else{
			// With no tabs the bar spans the full width and follows the raw offset.
			tabWidth = getWidth();
			xNew = scrollOffset;
		}
		Path pathPoint = this.path;
		pathPoint.rewind();
		float left = this.currentTab * tabWidth + 0.0f + xNew;
		float right = xNew + ((this.currentTab + 1) * tabWidth - 0.0f);
		// The bar is indicatorHeight tall and sits strokeWidth above the bottom edge, drawn one
		// pixel lower.
		float top = getHeight() - strokeWidth - indicatorHeight;
		float bottom = getHeight() - strokeWidth;
		pathPoint.moveTo(left, top + 1f);
		pathPoint.lineTo(right, top + 1f);
		pathPoint.lineTo(right, bottom + 1f);
		pathPoint.lineTo(left, bottom + 1f);
		pathPoint.close();
		canvas.drawPath(pathPoint, this.fillPaint);
	}

	private String getTabTitle(int position) {
		// Falls back to "title N" when there is no bean for that position.
		String ret = "title " + position;
		if(tabs!= null && tabs.size()>position){
			ret = tabs.get(position).getName();
		}
		return ret;
	}
	private int getTabIcon(int position) {
		// 0 means no icon, since addTab only sets a drawable for positive ids.
		int ret =0;
		if(tabs!= null && tabs.size()>position){
			ret = tabs.get(position).getIcon();
		}
		return ret;
	}

	private boolean hasTabSum(int position) {
		boolean ret = false;
		if(tabs!= null && tabs.size()>position){
			ret = tabs.get(position).showSum;
		}
		return ret;
	}

	/**
	 * Stores the offset and redraws; the bar position is computed later in onDraw.
	 */
	public void onScrolled(int xOffset) {
		this.scrollOffset = xOffset;
		invalidate();
	}

	public synchronized void onSwitched(int tabIndex) {
		// Acting only on a change stops a loop: setCurrentTab moves the pager, whose
		// onPageSelected calls back here with the index already current.
		if(this.currentTab != tabIndex){
			setCurrentTab(tabIndex);
			invalidate();
		}

	}
	public void init(int initialPosition, List<TabBean> tabs, ViewPager delegatePager) {
		// Old views are dropped and counters reset before the new tabs are added, so view ids and
		// indices line up from 0.
		removeAllViews();
		// tab view ids are derived from their index, so numbering restarts with the new tabs
		this.tabIdCounter = 0;
		this.currentTab = 0;
		this.pager = delegatePager;
		this.tabs = tabs;

		this.tabCount = tabs.size();
		// This replaces any listener already on the pager; outside code listens through
		// setOnPageChangeListener instead.
		this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				onSwitched(position);

				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Example: pager 300 wide, margin 0, position 1, 150 pixels in, gives an offset of
				// 450.
				onScrolled((pager.getWidth()+pager.getPageMargin()) * position + positionOffsetPixels);
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}


			@Override
			public void onPageScrollStateChanged(int state) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});

		for (int pos =0;pos < this.tabCount; pos++) {
			addTab(pos,getTabTitle(pos),getTabIcon(pos),hasTabSum(pos));
		}
		// Runs after the children exist because setCurrentTab ignores indices at or beyond the
		// child count; an out-of-range initialPosition leaves tab 0 current but unselected.
		setCurrentTab(initialPosition);
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}
	/**
	 * pageIndex must name an existing tab view. A count above 99 shows "99+", 10 to 99 uses the
	 * wider background, 1 to 9 the round one, and zero or less hides the badge.
	 */
	public void doUpdateChildTips(int pageIndex,int count){
		TextView tvTabTitleSum = getChildAt(pageIndex).findViewById(R.id.tab_title_sum);
		if (count > 0) {
			tvTabTitleSum.setVisibility(VISIBLE);
			if (count > 99) {
				tvTabTitleSum.setText("99+");
				tvTabTitleSum.setBackgroundResource(R.drawable.shape_rectangle_oval_solid_red_stroke_white);
			} else if (count > 9) {
				tvTabTitleSum.setText(String.valueOf(count));
				tvTabTitleSum.setBackgroundResource(R.drawable.shape_rectangle_oval_solid_red_stroke_white);
			} else {
				tvTabTitleSum.setText(String.valueOf(count));
				tvTabTitleSum.setBackgroundResource(R.drawable.shape_oval_solid_red_tip);
			}
		} else {
			tvTabTitleSum.setVisibility(GONE);
		}

	}
	public void doUpdateTitle(int pageIndex,String newTitle){
		if(tabs!= null && tabs.size()>pageIndex){
			// The bean is updated too, so a later doUpdateTitles keeps the new name; an unchanged
			// title skips the view lookup.
			if(!tabs.get(pageIndex).getName().equals(newTitle)){
				tabs.get(pageIndex).setName(newTitle);
				View existedChild = getChildAt(pageIndex);
				if(existedChild != null){
					TextView textview = existedChild.findViewById(R.id.tab_title);
					if(textview != null){
						textview.setText(newTitle);
					}
				}
			}

		}
	}
	/**
	 * Copies every bean name back into its title view, for names changed directly on the TabBean
	 * objects.
	 */
	public void doUpdateTitles(){
		if(tabs!= null && tabs.size()>0){
			for(int index=0;index<tabs.size();index++){
				View existedChild = getChildAt(index);
				if(existedChild != null)
				{
					TextView textview = existedChild.findViewById(R.id.tab_title);
					if(textview != null){
						textview.setText(tabs.get(index).getName());
					}
				}


			}

		}

	}
	protected void addTab(int index,String title,int icon, boolean showSum) {
		// Inflating with the strip as parent but not attaching gives LinearLayout.LayoutParams,
		// which the cast below depends on.
		View tabView = this.inflater.inflate(R.layout.title_flow_indicator_v2, this, false);
		TextView tvTabTitle = tabView.findViewById(R.id.tab_title);
		TextView tvTabTitleSum = tabView.findViewById(R.id.tab_title_sum);
		if (this.textColors != null) {
			tvTabTitle.setTextColor(this.textColors);
		}
		if(tabPadding > 0){

		}
		tvTabTitle.setText(title);
		if(icon > 0){
			// The icon is drawn above the title text.
			tvTabTitle.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
		}
		if(showSum){
			tvTabTitleSum.setVisibility(View.VISIBLE);
		}else{
			tvTabTitleSum.setVisibility(View.GONE);
		}

		// Example: the third tab added after init gets id 0xffff02, and a click on it gives index
		// 2.
		tabView.setId(0xffff00 + tabIdCounter++);
		tabView.setOnClickListener(this);
		((LinearLayout.LayoutParams) tabView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
		addView(tabView);
	}

	/**
	 * Only records the index: no child is selected, the pager is not moved and nothing is redrawn;
	 * onLayout uses it to correct the scroll offset.
	 */
	public void setDisplayedPage(int n) {
		this.currentTab = n;
	}
	/**
	 * 设置选项卡显示当前页面
	 * @param enable
	 */
	public void setChangePageByClickTitleEnable(boolean enable) {
		this.clickChangePageEnabled = enable;
	}
	/**
	 * 选项卡能否切换当前显示的页面（通过用户点击顶部选项）
	 * @return
	 */
	public boolean canChangePageByClickTitle() {
		return this.clickChangePageEnabled;
	}
	/**
	 * 设置页面能否通过滑动显示改变
	 * @param enable
	 */
	public void setChangePageByScrollEnable(boolean enable) {
		// The flag changes only when the pager implements ScrollPageControl; otherwise the call
		// has no effect and canChangePageByScroll keeps its old value.
		if(this.pager != null && pager instanceof ScrollPageControl){
			this.scrollChangePageEnabled = enable;
			((ScrollPageControl) this.pager).setScrollPageEnable(this.scrollChangePageEnabled);
		}

	}
	/**
	 * 设置页面能否通过滑动滑动切换显示改变
	 * @return
	 */
	public boolean canChangePageByScroll() {
		return this.scrollChangePageEnabled;
	}
	/**
	 *
	 * 设置页面是否允许切换
	 * 是否允许滑动切换（由于ViewPager可以由用户左右滑动显示相应的页面），其本身并不提供一种机制让用户自己不能通过滑动切换页面而只通过其他手段（比如点击TextView）切换显示的页面）
	 * 是否允许通过点击顶部选项卡切换显示的页面
	 * @param enable
	 */
	public void setChangePageEnable(boolean enable) {
		setChangePageByClickTitleEnable(enable);
		setChangePageByScrollEnable(enable);
	}
	/**
	 * 判断当前页面是否允许切换
	 * @return
	 */
	public boolean canChangePage() {
		// True when either clicking or scrolling may still change the page.
		return this.scrollChangePageEnabled || this.clickChangePageEnabled;
	}

	@Override
	public void onClick(View v) {
		if(this.clickChangePageEnabled) {
			// Clicks on the tab already current, or on a bean with click disabled, are ignored.
			int tabIndex = v.getId() - 0xffff00;
			if (tabs!=null && tabIndex < tabs.size() && currentTab!=tabIndex) {
				TabBean currentTabBean = tabs.get(tabIndex);
				if(currentTabBean!=null){
					if (currentTabBean.isEnableClick()) {
						setCurrentTab(tabIndex);
					}
				}
			}
		}

	}

	/**
	 * Counts child views, so it is 0 until init has added the tabs.
	 */
	public int getTabCount() {
		return getChildCount();
	}

	public synchronized void setCurrentTab(int indexTab) {
		// Out-of-range indices are ignored. The old tab is deselected before the index moves, so
		// exactly one child stays selected.
		if(indexTab >=0 && indexTab< getTabCount()){
			//清除顶部标签被选中的效果状态
			View v = getChildAt(this.currentTab);
			v.setSelected(false);
			setTabSelected(v,false);
			this.currentTab = indexTab;
			v = getChildAt(this.currentTab);
			v.setSelected(true);
			setTabSelected(v,true);
			//设置切换显示页面
			pager.setCurrentItem(this.currentTab);
			invalidate();
		}
	}

	private void setTabSelected(View tabView,boolean flag){
		TextView tvTabTitle = tabView.findViewById(R.id.tab_title);
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == this){
			// Focus given to the strip itself is handed on to the current tab's view.
			if (hasFocus && getTabCount() > 0) {
				getChildAt(this.currentTab).requestFocus();
				return;
			}
		}else if(hasFocus){
			int numTabs = getTabCount();
			for (int i = 0; i < numTabs; i++) {
				if (getChildAt(i) == v) {
					setCurrentTab(i);
					return;
				}
			}
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// When a non-first tab is current but no scroll has been reported yet, the offset is set
		// to where the pager rests. Example: width 300, margin 0, tab 2 gives 600, so onDraw's
		// shift is 0.
		if(this.scrollOffset == 0 && this.currentTab != 0){
			//当前显示TAB不为第一个时，修正滚动偏移位置基准，使指针能显示在正确位置
			this.scrollOffset = (this.getWidth()+this.pager.getPageMargin()) * this.currentTab;
		}
	}

	/**
	 * Parcelling writes id, name, icon, selectedFlag, enableClick and args in that order, and the
	 * Parcel constructor must read them in the same order. showSum, fragment and fragmentClass are
	 * not written, so a restored bean has showSum false and null fragment and class.
	 */
	public static class TabBean implements Parcelable{
		private int id;
		private String name=null;
		private int icon;
		public boolean showSum = false;
		public Fragment fragment = null;
		public boolean selectedFlag = false;
		private boolean enableClick = true;
		private Bundle args = null;
		public Class fragmentClass = null;

		public TabBean(int id, String name, Class fragment) {
			this(id, name, 0,fragment);
		}
		public TabBean(int id, String name, boolean showSum, Class fragment) {
			this(id, name, 0,fragment);
			this.showSum = showSum;
		}
		public TabBean(int id, String name,int icon,Class fragment) {
			this.name = name;
			this.id = id;
			this.icon = icon;
			this.fragmentClass = fragment;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setIcon(int icon) {
			this.icon = icon;
		}
		public int getIcon() {
			return icon;
		}

		public void setArgs(Bundle args) {
			this.args = args;
		}

		public Bundle getArgs() {
			return args;
		}
		public void setEnableClick(boolean enableClick) {
			this.enableClick = enableClick;
		}
		public boolean isEnableClick() {
			return enableClick;
		}
		public Fragment createFragment(){
			// Builds the fragment once by reflection, which needs a public no-argument
			// constructor; if that fails the trace is printed and null is returned.
			if(fragment == null){
				try {
					fragment = (Fragment) this.fragmentClass.getConstructor().newInstance();
					if(args!=null){
						fragment.setArguments(args);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			return fragment;
		}
		public Fragment getFragment(){
			return fragment;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeString(name);
			dest.writeInt(icon);
			dest.writeInt(selectedFlag?1:0);
			dest.writeInt(enableClick?1:0);
			dest.writeBundle(this.args);
		}
		public TabBean(Parcel in) {
			id = in.readInt();
			name = in.readString();
			icon = in.readInt();
			selectedFlag = in.readInt()==1;
			enableClick = in.readInt()==1;
			args = in.readBundle();
		}
		public static final Parcelable.Creator<TabBean> CREATOR = new Parcelable.Creator<TabBean>() {

			@Override
			public TabBean createFromParcel(Parcel source) {
				return new TabBean(source);
			}

			@Override
			public TabBean[] newArray(int size) {
				return new TabBean[size];
			}

		};
	}
	//适配器
	public static class TabPagerAdapter extends FragmentPagerAdapter {
		List<TabBean> tabs=null;
		Context context = null;

		public TabPagerAdapter(Context context, FragmentManager fm, List<TabBean> tabs) {
			super(fm);
			this.tabs = tabs;
			this.context = context;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment ret = null;
			// Positions past the list give null.
			if(tabs!= null && position<tabs.size()){
				TabBean tab= tabs.get(position);
				if(tab!=null){
					ret = tab.createFragment();
				}
			}
			return ret;
		}
		@Override
		public int getItemPosition(Object object){
			return PagerAdapter.POSITION_NONE;//只能是POSITION_NONE以刷新
		}
		@Override
		public int getCount() {
			int ret = 0;
			if(tabs != null && tabs.size() > 0){
				ret = tabs.size();
			}
			return ret;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The base class may return a fragment the FragmentManager already holds instead of
			// calling getItem, so the bean is pointed at the instance actually shown.
			tabs.get(position).fragment = (Fragment) super.instantiateItem(container, position);
			return tabs.get(position).fragment;
		}

	}
}
