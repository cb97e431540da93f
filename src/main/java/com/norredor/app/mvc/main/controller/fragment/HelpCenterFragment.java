/*
 * Shows the help center screen with one collapsible answer: tapping its heading toggles the answer
 * text between visible and gone. The back arrow and the back key both go through onBackPressed.
 * When MainActivity is the host, onBackPressed asks it to hide this fragment.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.main.controller.activity.MainActivity;

public class HelpCenterFragment extends BaseFragment implements BackPressedCallback {

	@BindView(R.id.v_statusbar) View mVStatusbar;
	@BindView(R.id.iv_back) ImageView mIvBack;
	@BindView(R.id.tv_title) TextView mTvTitle;
	@BindView(R.id.tv_empower_how) TextView mTvEmpowerHow;
	@BindView(R.id.tv_empower_how_content) TextView mTvEmpowerHowContent;

	public static HelpCenterFragment newInstance(Bundle args) {
		HelpCenterFragment fragment = new HelpCenterFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static Bundle createArgs() {
		Bundle args = new Bundle();
		return args;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_help_center;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData(View view) {
		mTvTitle.setText(R.string.help_center);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Binds the annotated fields to the view from the base class before returning it, so the
		// click handlers find their views set.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public boolean onBackPressed() {
		// The cast below relies on this check. With another host nothing is hidden, yet true is
		// still returned.
		if (isActivityOfClass(MainActivity.class)) {
			MainActivity mainActivity = ((MainActivity) activity);
			mainActivity.displayHelpCenterFragment(false);
		}
		return true;
	}

	@OnClick({R.id.iv_back, R.id.tv_empower_how})
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			// The back arrow shares its close path with the back key.
			onBackPressed();
			break;
		case R.id.tv_empower_how:
			// Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE.
			if (mTvEmpowerHowContent.getVisibility() == View.VISIBLE) {
				mTvEmpowerHowContent.setVisibility(View.GONE);
			} else {
				mTvEmpowerHowContent.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
