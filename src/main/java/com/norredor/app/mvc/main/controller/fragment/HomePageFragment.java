/*
 * Shows the home page as a single vertical list in a RefreshRecyclerView backed by a
 * MultiTypeAdapter. initData builds the list once: it sets the title, hides the back and more
 * icons and switches off pull-to-refresh. It then fills the adapter from HomePageBean.getTestData
 * using the inherited roleId.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.adapter2.MultiTypeAdapter;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.RefreshCallback;
import com.norredor.app.mvc.global.view.RefreshRecyclerView;
import com.norredor.app.mvc.main.model.bean.out.HomePageBean;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment implements RefreshCallback {

	@BindView(R.id.iv_back) ImageView ivBack;
	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.iv_more) ImageView ivMore;
	/**
	 * The binding class sets this field, and it is null after unbind, so use it only between
	 * binding and unbind.
	 */
	@BindView(R.id.recycler_view) RefreshRecyclerView mRecyclerView;
	MultiTypeAdapter adapter;
	private HomePageBean data;

	public static HomePageFragment newInstance(Bundle args) {
		HomePageFragment fragment = new HomePageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static Bundle createArgs() {
		Bundle args = new Bundle();
		return args;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_ll_home;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initData(View view) {
		// The adapter is created before setAdapter below, and it receives its data only after the
		// list is wired.
		adapter = new MultiTypeAdapter(activity);
		tvTitle.setText(R.string.property_management);
		// Colors for the swipe-refresh indicator, given as ARGB ints.
		mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		mRecyclerView.setAdapter(adapter);
		// Pulling down is disabled; the list content comes only from the data set below.
		mRecyclerView.setRefreshAble(false);
		ivBack.setVisibility(View.GONE);
		ivMore.setVisibility(View.GONE);
		// Which items appear depends on roleId, which is read from the base class.
		data = HomePageBean.getTestData(roleId);
		adapter.setData(data);
	}

	@Override
	public void onRefresh(int pageIndex) {

	}

}
