/*
 * Shows a paged, pull-to-refresh list of user comments for one shop and lets the user like a
 * comment, open its pictures, write a new comment or close the list. The shop id and name come
 * from the arguments Bundle built by createArgs. loadComments posts the current page and either
 * replaces or extends commentList, which CommentAdapter and Holder read for every row. Paging
 * state lives in pageNum and noMoreData, which the refresh, load-more and resume paths all share.
 * A like updates its row at once and then takes the server's count, and likeChanged tells the
 * hosting activity to refresh shop details when the list closes.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.StatusBarUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.nearby.controller.activity.NearbyShopDetailsActivity;
import com.norredor.app.mvc.nearby.controller.activity.PhotoPagerActivity;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeGetShopCommentListBean;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeLikeCommentBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopCommentListBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopCommentListBean.CommentListBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopCommentListBean.CommentListBean.CommentAffixInfoBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutLikeCommentBean;
import com.norredor.app.ui.widget.TagLayout.MyPicList;
import com.norredor.app.ui.widget.TagLayout.TagAdapter;
import com.norredor.app.ui.widget.TagLayout.TagItem;
import com.norredor.app.utils.StringUtils;
import com.hedgehog.ratingbar.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NearbyShopDetailsCommentListFragment extends BaseFragment implements BackPressedCallback
{

	@BindView(R.id.v_statusbar)
	View           vStatusbar;
	@BindView(R.id.iv_back)
	ImageView      ivBack;
	@BindView(R.id.tv_title)
	TextView       tvTitle;
	@BindView(R.id.iv_more)
	ImageView      ivMore;
	@BindView(R.id.rl_fragment_title)
	RelativeLayout rlFragmentTitle;
	@BindView(R.id.click_write_comment)
	RelativeLayout clickWriteComment;
	@BindView(R.id.lv_content)
	ListView       mLvContent;
	@BindView(R.id.rl_refrsh)
	RefreshLayout  mRlRefrsh;
	/**
	 * Set in onCreateView and released in onDestroyView; unbinding it a second time throws.
	 */
	Unbinder unbinder;

	private CommentAdapter                       commentAdapter;
	private int                                  statusBarHeight;
	/**
	 * The single backing list for the adapter: page 1 results replace it and later pages are
	 * appended.
	 */
	private List<CommentListBean>                commentList     = new ArrayList<>();
	/**
	 * One-based page index sent with each request; load-more raises it before sending, and a
	 * failed load lowers it back.
	 */
	private int                                  pageNum         = 1;
	private int                                  pageSize        = 10;
	private int                                  shopId;
	private String                               shopName;
	/**
	 * Set once a page returns fewer than pageSize items; only pull-to-refresh clears it.
	 */
	private boolean                              noMoreData;
	/**
	 * Set by setNeedFlush so that the next onResume reloads page 1.
	 */
	private boolean                              needFlush       = false;
	/**
	 * Set after each successful like response and read by closeFragment.
	 */
	private boolean                              likeChanged     = false;



	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_nearby_shop_details_comment_list;
	}


	@Override
	protected void initView(Bundle savedInstanceState)
	{
		// Without arguments, shopId stays 0 and shopName stays null, and requests are sent for
		// shop id 0.
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			shopId = bundle.getInt("SHOP_ID");
			shopName = bundle.getString("SHOP_NAME");
		}
	}


	@Override
	public void onResume()
	{
		super.onResume();
		// Callers can mark the list stale at any time; the reload waits for the next resume.
		// noMoreData is left as it was.
		if (needFlush)
		{
			pageNum = 1;
			loadComments();
			needFlush = false;
		}
	}


	@Override
	protected void initData(View rootView)
	{
		tvTitle.setText("网友评价");
		// The status bar height and colour are applied only on API 21 and later.
		if (Build.VERSION.SDK_INT >= 21)
		{
			statusBarHeight = StatusBarUtils.getStatuBarHeight(getActivity());
			applyStatusBarStyle(vStatusbar, R.color.colorPrimary);
		}
		commentAdapter = new CommentAdapter(getActivity());
		mRlRefrsh.setListViewAdapter(commentAdapter);
		mRlRefrsh.setColorSchemeResources(R
				.color.public_blue_ff00ddff, R.color.public_green_ff99cc00, R.color.public_orange_ffffbb33, R.color
				.public_red_ffff4444);
		mRlRefrsh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// Skips the reload when the fragment is no longer attached.
				if (isAdded())
				{
					pageNum = 1;
					noMoreData = false;
					loadComments();
				}
			}
		});
		mRlRefrsh.setOnLoadListener(new RefreshLayout.OnLoadListener()
		{
			@Override
			public void onLoad()
			{
				// Load-more advances the page only while more data may exist. Otherwise it shows a
				// toast and stops the loading indicator itself, because no request will reach
				// finishRefresh.
				if (!noMoreData)
				{
					pageNum++;
					loadComments();
				}
				else
				{
					ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
					mRlRefrsh.setLoading(false);
				}
			}
		});

		// The first load uses pageNum 1 from the field initializer.
		loadComments();
	}


	private void loadComments()
	{
		httpPost(ApiUrls.shopCommentListUrl, new NetIncomeGetShopCommentListBean(shopId, pageNum, pageSize),
				new RequestCallback<NetOutGetShopCommentListBean>(activity)
				{
					// A per-request flag that stays false when onSuccess never runs; onFinally
					// uses it to roll back the page.
					private boolean loaded;

					@Override
					protected void onSuccess(NetOutGetShopCommentListBean result, String message)
					{
						loaded = true;
						handleCommentList(result, message);
					}


					@Override
					protected void onStart()
					{
						super.onStart();
					}

					@Override
					protected void onFinally()
					{
						super.onFinally();
						// Example: load-more moves pageNum from 2 to 3. If that request fails,
						// pageNum returns to 2, so the next load-more asks for page 3 again. Page
						// 1 is never lowered.
						if (!loaded && pageNum > 1)
						{
							pageNum--;
						}
						// Because this is called from onFinally, the refresh and load-more
						// indicators stop after a success or a failure.
						finishRefresh();
					}


					protected void handleCommentList(NetOutGetShopCommentListBean result, String message)
					{
						// The base success handling runs before the list is touched.
						super.onSuccess(result, message);
						try
						{
							List<CommentListBean> data = result.getCommentList();
							// Example with pageSize 10: a page of 7 items sets noMoreData, so the
							// next load-more only shows a toast.
							if (data.size() < pageSize)
							{
								noMoreData = true;
							}
							// Page 1 replaces the list, which covers both pull-to-refresh and the
							// reload from onResume; later pages are appended.
							if (pageNum == 1 && commentList.size() > 0)
							{
								commentList.clear();
							}
							commentList.addAll(result.getCommentList());
							commentAdapter.notifyDataSetChanged();
						}
						catch (Exception e)
						{
							// Any exception here, such as one from a null comment list, is
							// printed, and the list is not updated any further.
							e.printStackTrace();
						}
					}
				});
	}


	/**
	 * Sends a like toggle for one comment. On success it writes the server's like count and state
	 * into bean and redraws the icon and count views it was given.
	 */
	private void likeComment(int commentID, final ImageView iv,final TextView tvStar,final CommentListBean bean)
	{
		httpPost(ApiUrls.likeCommentUrl, new NetIncomeLikeCommentBean(commentID),
				new RequestCallback<NetOutLikeCommentBean>(activity)
				{
					@Override
					protected void onSuccess(NetOutLikeCommentBean result, String message)
					{
						handleLikeResult(result, message);
					}


					@Override
					protected void onStart()
					{
						super.onStart();
					}

					@Override
					protected void onFinally()
					{
						super.onFinally();
					}


					protected void handleLikeResult(NetOutLikeCommentBean result, String message)
					{
						super.onSuccess(result, message);
						// Marks that shop details should be refreshed when this list closes.
						likeChanged=true;
						// The server's values replace the guess made in the click handler.
						// Example: a comment has 5 likes and the user taps to like it, so the row
						// shows 6 at once. If the server returns 6 with isLike 1 the display stays
						// as it is; otherwise it is corrected here.
						bean.setTotalLike(result.getTotalLike());
						bean.setCommentIsLike(result.getIsLike());
						tvStar.setText("有用（" + bean.getTotalLike() + "）");
						if(1==bean.getCommentIsLike()){
							updateLikeState(true,iv,tvStar);
						}else{
							updateLikeState(false, iv, tvStar);
						}
					}
				});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		View view=super.onCreateView(inflater, container, savedInstanceState);
		// Binding the fragment's own views here makes the @BindView fields and the @OnClick
		// handler usable; onDestroyView releases them.
		unbinder= ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Unbinds after the view is torn down; a second unbind of the same Unbinder throws
		// IllegalStateException.
		unbinder.unbind();
	}

	@OnClick(
	{ R.id.iv_back,R.id.click_write_comment})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_back:
				closeFragment();
				break;
			case R.id.click_write_comment:
				openReleaseComment();
				break;
			default:
				break;
		}
	}


	/**
	 * Collects the original-size URL of every attached picture, in order, and opens the pager at
	 * the tapped one. POS is one-based: tapping the third thumbnail (pos 2) sends 3.
	 */
	private void showPhotos(CommentListBean bean,int position)
	{
		Intent intent=new Intent(activity, PhotoPagerActivity.class);
		List<String> paths=new ArrayList();
		for(int i=0;i<bean.getCommentAffixInfo().size();i++)
		{
			paths.add(bean.getCommentAffixInfo().get(i).getOriginal());
		}
		intent.putExtra("PHOTO_LIST", (ArrayList) paths);
		intent.putExtra("POS", position+1);
		startActivity(intent);
	}

	private void openReleaseComment()
	{
		// Writing a comment works only when the host is NearbyShopDetailsActivity; in any other
		// activity the click does nothing.
		if(activity instanceof NearbyShopDetailsActivity){
			((NearbyShopDetailsActivity)activity).displayNearbyShopDetailsReleaseCommentFragment(true,shopName);
		}
	}

	/**
	 * Back always closes the list and reports the event as handled.
	 */
	@Override
	public boolean onBackPressed()
	{
		closeFragment();
		return true;
	}


	/**
	 * Posted through runOnUiThread, so the indicator and adapter updates happen on the UI thread
	 * whichever thread calls this.
	 */
	private void finishRefresh()
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mRlRefrsh.setRefreshing(false);
				mRlRefrsh.setLoading(false);
				commentAdapter.notifyDataSetChanged();
			}
		});
	}


	/**
	 * 关闭Fragment
	 */
	private void closeFragment()
	{
		// Hides this list through the activity. Only if a like has succeeded since the last close
		// does it ask the activity to refresh shop details, and it then clears the flag so that
		// request is made once.
		if(activity instanceof NearbyShopDetailsActivity){
			((NearbyShopDetailsActivity)activity).displayNearByShopDetailsCommentLisFragment(false,null);
			if(likeChanged){
				((NearbyShopDetailsActivity)activity).flushShopDetailIfOnlyLikeChange();
				likeChanged=false;
			}
		}
	}

	/**
	 * 创建Fragment对象
	 */
	public static NearbyShopDetailsCommentListFragment newInstance(Bundle args)
	{
		NearbyShopDetailsCommentListFragment messageFragment = new NearbyShopDetailsCommentListFragment();
		messageFragment.setArguments(args);
		return messageFragment;
	}


	/**
	 * 创建Fragment参数对象
	 */
	public static Bundle createArgs(int id,String name)
	{
		Bundle args = new Bundle();
		args.putInt("SHOP_ID",id);
		args.putString("SHOP_NAME",name);
		return args;
	}

	/**
	 * Only sets the flag; onResume does the reload.
	 */
	public void setNeedFlush(){
		needFlush = true;
	}

	/**
	 * Switches the star icon and the colour of the count between the liked and unliked looks;
	 * callers set the count text themselves.
	 */
	private void updateLikeState(boolean liked, ImageView iv, TextView tvStar)
	{
		if(liked){
			iv.setImageResource(R.drawable.shop_detail_star_press);
			tvStar.setTextColor(getResources().getColor(R.color.colorPrimary));
		}else{
			iv.setImageResource(R.drawable.shop_detail_star);
			tvStar.setTextColor(getResources().getColor(R.color.grey888));
		}
	}

	/**
	 * Adapter over the fragment's commentList. getItemId returns the position, so ids shift
	 * whenever the list is replaced.
	 */
	public class CommentAdapter extends BaseAdapter
	{
		private Context        context;
		private LayoutInflater inflater;


		public CommentAdapter(Activity context)
		{
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}


		@Override
		public int getCount()
		{
			return commentList.size();
		}


		@Override
		public Object getItem(int position)
		{
			return commentList.get(position);
		}


		@Override
		public long getItemId(int position)
		{
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup)
		{
			Holder holder;
			// Rows are recycled. A new view is inflated and bound to a fresh Holder stored in its
			// tag, while a reused view gets its Holder back from the tag; setData then refills it
			// for the current position.
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.comment_item, null);
				holder = new Holder(context);
				ButterKnife.bind(holder, convertView);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();
			}

			holder.setData(position);
			return convertView;
		}
	}

	/**
	 * Holder for one comment row, bound by ButterKnife in getView. setData redraws the row for a
	 * position and replaces every listener so that each acts on the current comment.
	 */
	class Holder
	{
		private Context      context;
		@BindView(R.id.iv_user_avatar)
		CircleImageView      mIvUserAvatar;
		@BindView(R.id.tv_comment_time)
		TextView             mTvCommentTime;
		@BindView(R.id.tv_user_name)
		TextView             mTvUserName;
		@BindView(R.id.rating_bar_shop)
		RatingBar            mRatingBarShop;
		@BindView(R.id.comment_content)
		TextView             mCommentContent;
		@BindView(R.id.comment_pic_list)
		MyPicList            mCommentPicList;
		@BindView(R.id.star)
		ImageView            mStar;
		@BindView(R.id.tv_star_number)
		TextView             mTvStarNumber;
		@BindView(R.id.click_star)
		LinearLayout         mClickStar;
		@BindView(R.id.click_expand)
		RelativeLayout       mClickExpand;

		public Holder(Context context)
		{
			this.context = context;
		}

		public void setData(int position)
		{
			LogUtils.logDebug("shy", "Holder(setData<295>):" + NearbyShopDetailsCommentListFragment.this.roleId + ":" + NearbyShopDetailsCommentListFragment.this.roleAdId);
			final CommentListBean bean = commentList.get(position);

			Glide.with(context).load(bean.getCommentBOAvatar())
					.placeholder(R.drawable.icon_default_user_avatar).into(mIvUserAvatar);
			mTvCommentTime.setText(StringUtils.formatDate(bean.getCommentTime() + ""));
			mTvUserName.setText(bean.getCommentBOName());
			mRatingBarShop.setStar(bean.getCommentStar());
			// The starting length comes from the bean: 100 lines counts as expanded and 3 as
			// collapsed.
			if(bean.getShouldExpandComment()){
				mCommentContent.setMaxLines(100);
			}else{
				mCommentContent.setMaxLines(3);
			}
			mCommentContent.setText(bean.getCommentContent());

			mClickExpand.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The toggle changes only the view and not the bean, so a recycled or rebound
					// row shows the bean's length again.
					if(mCommentContent.getMaxLines()<100){
						mCommentContent.setMaxLines(100);
					}else{
						mCommentContent.setMaxLines(3);
					}
				}
			});

			mTvStarNumber.setText("有用（" + bean.getTotalLike() + "）");
			if(1==bean.getCommentIsLike()){
				updateLikeState(true,mStar,mTvStarNumber);
			}else{
				updateLikeState(false,mStar,mTvStarNumber);
			}
			// The icon, count and bean's like flag change at once. The count shown is totalLike
			// plus or minus one, while bean.totalLike is left for the server reply to set;
			// likeComment then sends the request.
			mClickStar.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// 先更新界面，再由服务器结果修正
					if(1==bean.getCommentIsLike()){
						updateLikeState(false,mStar,mTvStarNumber);
						mTvStarNumber.setText("有用（" + (bean.getTotalLike()-1) + "）");
						bean.setCommentIsLike(0);
					}else{
						updateLikeState(true,mStar,mTvStarNumber);
						mTvStarNumber.setText("有用（" + (bean.getTotalLike()+1) + "）");
						bean.setCommentIsLike(1);
					}
					likeComment(bean.getCommentID(),mStar,mTvStarNumber,bean);
				}
			});

			// Thumbnails are added by small-thumb URL in the same order as the attachments, so a
			// tapped index maps straight to the matching original URL in showPhotos.
			List<CommentAffixInfoBean> gridList = bean.getCommentAffixInfo();
			int picNumber = gridList.size();
			ArrayList<TagItem> tagItemList = new ArrayList<>();
			for (int i = 0; i < picNumber; i++)
			{
				TagItem tagItem = new TagItem();
				tagItem.text = gridList.get(i).getSmallThumb();
				tagItemList.add(tagItem);
			}

			mCommentPicList.setAdapter(new TagAdapter(tagItemList)
			{
				@Override
				public void setSelectedList(int... posList)
				{
					super.setSelectedList(posList);
				}
			});
			mCommentPicList.setOnSelectListener(new MyPicList.OnSelectListener()
			{

				// Selection is ignored; only item clicks have an effect.
				@Override
				public void onSelected(Set<Integer> selectedList)
				{

				}


				@Override
				public void onClickItem(int pos)
				{
					showPhotos(bean,pos);
				}
			});
		}
	}
}
