/*
 * Shows one shop's details screen: it posts the shop id to the shop-detail endpoint, stores the
 * reply in shopDetail, and then fills the header, rating, payment icons, tags, discounts and
 * comment rows from it. initData reads the id from the arguments built by createArgs, makes the
 * status bar strip and title bar transparent, hooks the scroll listener and starts the first load.
 * When the load finishes, a blocking error dialog appears if no shop name came back. Comment rows
 * toggle likes through a second request and expand on tap, while share, comment-list and
 * write-comment actions go to the host activity only when it is a NearbyShopDetailsActivity.
 * Callers can reload at once with flushShopDetailIfOnlyLikeChange or defer a reload to the next
 * onResume with setNeedFlush.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.StatusBarUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RatingBarWithHalf;
import com.norredor.app.mvc.nearby.controller.activity.NearbyShopDetailsActivity;
import com.norredor.app.mvc.nearby.controller.activity.NeaybyMapActivity;
import com.norredor.app.mvc.nearby.controller.activity.PhotoPagerActivity;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeGetShareInfoBean;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeGetShopDetailBean;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeLikeCommentBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShareInfoBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopDetailBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutLikeCommentBean;
import com.norredor.app.ui.widget.MyScrollView;
import com.norredor.app.ui.widget.TagLayout.MyPicList;
import com.norredor.app.ui.widget.TagLayout.MyTagLayout2;
import com.norredor.app.ui.widget.TagLayout.TagAdapter;
import com.norredor.app.ui.widget.TagLayout.TagItem;
import com.norredor.app.utils.StringUtils;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NearbyShopDetailsFragment extends BaseFragment {

    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.rl_fragment_title)
    RelativeLayout mRlFragmentTitle;
    @BindView(R.id.my_scrollview)
    MyScrollView mMyScrollview;
    @BindView(R.id.iv_big)
    ImageView mIvBig;
    @BindView(R.id.tv_photo_count)
    TextView mTvPhotoCount;
    @BindView(R.id.click_big)
    RelativeLayout mClickBig;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.rating_bar_shop)
    RatingBarWithHalf mRatingBarShop;
    @BindView(R.id.tv_comment_count_top)
    TextView mTvCommentCountTop;
    @BindView(R.id.shop_tags)
    MyTagLayout2 mShopTags;
    @BindView(R.id.iv_ali)
    ImageView mIvAli;
    @BindView(R.id.iv_wx)
    ImageView mIvWx;
    @BindView(R.id.iv_yin)
    ImageView mIvYin;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @BindView(R.id.tv_opening_hour)
    TextView mTvOpeningHour;
    @BindView(R.id.click_navi)
    RelativeLayout mClickNavi;
    @BindView(R.id.click_call)
    LinearLayout mClickCall;
    @BindView(R.id.tv_no_discount)
    TextView mTvNoDiscount;
    @BindView(R.id.discount_list)
    LinearLayout mDiscountList;
    @BindView(R.id.discount_list_layout)
    RelativeLayout mDiscountListLayout;
    @BindView(R.id.tv_no_comment)
    TextView mTvNoComment;
    @BindView(R.id.comment_list)
    LinearLayout mCommentList;
    @BindView(R.id.comment_list_layout)
    RelativeLayout mCommentListLayout;
    @BindView(R.id.click_check_all_comment)
    LinearLayout mClickCheckAllComment;
    @BindView(R.id.click_write_comment)
    LinearLayout mClickWriteComment;
    Unbinder unbinder;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    private LayoutInflater inflater;
    private int statusBarHeight;    // 系统状态栏高度
    /**
     * Starts as an empty bean so getters can be called before the first reply; each successful
     * load replaces it, and every bind and click handler reads it.
     */
    private NetOutGetShopDetailBean shopDetail = new NetOutGetShopDetailBean();
    /**
     * Used when no arguments were given; when arguments exist but lack SHOP_ID, Bundle.getInt
     * yields 0 instead.
     */
    private int shopId = 1;
    /**
     * Scroll distance over which the title bar fades in; zero means not yet computed, see
     * updateTitleAlpha.
     */
    private int scrollThreshold = 0;
    /**
     * Set by setNeedFlush; the next onResume consumes and clears it and reloads the shop.
     */
    private boolean needFlush = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_shop_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the load starts, so a later resume without a new setNeedFlush
        // call does not reload again.
        if (needFlush) {
            loadShopDetail();
            needFlush = false;
        }
    }

    /**
     * Defers the reload until this fragment resumes; use flushShopDetailIfOnlyLikeChange for an
     * immediate reload.
     */
    public void setNeedFlush() {
        needFlush = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound on the root returned by the base class; onDestroyView releases the same
        // Unbinder.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initData(View view) {
        Bundle args = getArguments();
        if (null != args) {
            // Must use the same key that createArgs writes.
            shopId = args.getInt("SHOP_ID");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimary);
        }
        inflater = LayoutInflater.from(getContext());
        statusBarHeight = StatusBarUtils.getStatuBarHeight(getActivity());
        // mutate() gives each view its own drawable state, so alpha set here and in
        // updateTitleAlpha does not change other views sharing the same drawable resource; both
        // bars start fully transparent.
        mVStatusbar.getBackground().mutate().setAlpha(0);
        mRlFragmentTitle.getBackground().mutate().setAlpha(0);
        // The listener is attached before the first load; bindShopDetail also reapplies the alpha
        // for the current scroll position once data arrives.
        setupScrollListener();
        loadShopDetail();

    }

    private void setupScrollListener() {
        mMyScrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                updateTitleAlpha(scrollY);
            }
        });
    }

    /**
     * Maps the scroll offset linearly to a 0..255 alpha for both bar backgrounds and to 0..1 for
     * the title text. The threshold is computed lazily because the title bar height is 0 before
     * layout; while the result is still 0 it is recomputed on each call.
     */
    private void updateTitleAlpha(int scrollY) {
        if (scrollThreshold <= 0) {
            scrollThreshold = (statusBarHeight + mRlFragmentTitle.getHeight()) * 2;
        }

        int alpha;
        // Example: a status bar of 60 px and a title bar of 140 px give a threshold of 400;
        // scrollY 100 gives 100 * 255 / 400 = 63.75, truncated to 63, and scrollY 400 or more
        // gives 255. With a threshold of 0, any non-negative offset takes the else branch.
        if (scrollY < scrollThreshold) { // 计算alpha值
            alpha = (int) (scrollY * 255.0F / scrollThreshold);
        } else {
            alpha = 255;
        }
        mVStatusbar.getBackground().mutate().setAlpha(alpha);   // 设置Drawable的透明度
        mRlFragmentTitle.getBackground().mutate().setAlpha(alpha);
        mTvTitle.setAlpha(alpha / 255.f);   // TextView只需设置透明度
    }

    /**
     * Fills the header from shopDetail; only a successful load calls it, after shopDetail has been
     * replaced, and that caller binds discounts and comments separately.
     */
    private void bindShopDetail() {
        showShopImages();
        mTvShopName.setText(shopDetail.getShopName());
        mTvTitle.setText(shopDetail.getShopName());
        // The title text has just changed, so its alpha is reapplied for the current scroll
        // position instead of waiting for the next scroll event.
        updateTitleAlpha(mMyScrollview.getScrollY());
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_DEMO", "shy rate:" + shopDetail.getShopScore());
        mRatingBarShop.setStar(shopDetail.getShopScore());
        // A score of exactly 0 is treated as no reviews: the star bar is hidden and the top count
        // shows a no-comments label instead of the count.
        if (0f == shopDetail.getShopScore()) {
            mRatingBarShop.setVisibility(View.GONE);
            mTvCommentCountTop.setText("暂无评论");
        } else {
            mRatingBarShop.setVisibility(View.VISIBLE);
            // The count text is built inside a try, so a failure here does not stop the payment,
            // address and tag binding below.
            try {
                mTvCommentCountTop.setText("共 " + shopDetail.getShopCommentNum() + " 条评价");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Each payment icon is shown only when its flag equals 1.
        setPayVisible(shopDetail.getPayByAlipay(), mIvAli);
        setPayVisible(shopDetail.getPayByWeixin(), mIvWx);
        setPayVisible(shopDetail.getPayByUnionpay(), mIvYin);
        mTvShopAddress.setText(shopDetail.getShopAddress());
        mTvOpeningHour.setText(shopDetail.getShopBusinessHours());
        showShopTags();
    }

    /**
     * Rebuilds the discount rows from scratch on every load; removeAllViews runs first so a reload
     * does not append duplicates. An empty list hides the row container and shows the no-discount
     * text instead.
     */
    private void showDiscounts() {
        List<NetOutGetShopDetailBean.ShopDiscountListBean> shopDiscountList = shopDetail.getShopDiscountList();
        int count = shopDiscountList.size();
        mDiscountList.removeAllViews();
        for (int i = 0; i < count; i++) {
            final NetOutGetShopDetailBean.ShopDiscountListBean discountListBean = shopDiscountList.get(i);

            View item = inflater.inflate(R.layout.discount_item, mDiscountList, false);
            TextView mTvDiscountName = (TextView) item.findViewById(R.id.tv_discount_info);
            mTvDiscountName.setText(discountListBean.getShopDiscountInfo());
            mDiscountList.addView(item);

        }

        if (shopDiscountList.isEmpty()) {
            setDiscountVisible(false);
        } else {
            setDiscountVisible(true);
        }
    }

    /**
     * Rebuilds one comment row per entry, with avatar, name, stars, time, two-line text, like
     * control and up to 4 thumbnails. The row listeners capture the comment bean itself, so like
     * and expand state live in the bean until the next load replaces shopDetail.
     */
    private void showComments() {
        List<NetOutGetShopDetailBean.ShopCommentListBean> shopCommentList = shopDetail.getShopCommentList();
        mCommentList.removeAllViews();
        int count = shopCommentList.size();
        for (int i = 0; i < count; i++) {
            final NetOutGetShopDetailBean.ShopCommentListBean comment = shopCommentList.get(i);
            final View item = inflater.inflate(R.layout.comment_item, mCommentList, false);

            ImageView iv_userAvatar = (ImageView) item.findViewById(R.id.iv_user_avatar);
            // Glide is tied to the host activity; the default avatar shows until the image loads.
            Glide.with(activity).load(comment.getCommentBOAvatar()).placeholder(R.drawable.icon_default_user_avatar).into(iv_userAvatar);

            TextView tvUserName = (TextView) item.findViewById(R.id.tv_user_name);
            tvUserName.setText(comment.getCommentBOName());

            RatingBar ratingBar = (RatingBar) item.findViewById(R.id.rating_bar_shop);
            ratingBar.setStar(comment.getCommentStar());

            TextView tvCommentTime = (TextView) item.findViewById(R.id.tv_comment_time);
            // Comment time is in seconds; the cast to long before multiplying by 1000 avoids int
            // overflow, since for example 1,600,000,000 s would exceed the int range as
            // milliseconds.
            tvCommentTime.setText(StringUtils.formatDate(((long) comment.getCommentTime()) * 1000));

            final TextView tvCommentContent = (TextView) item.findViewById(R.id.comment_content);
            tvCommentContent.setText(comment.getCommentContent());
            // Rows start collapsed at two lines, matching the collapsed branch of the tap toggle
            // below.
            tvCommentContent.setMaxLines(2);

            final TextView tvStarNumber = (TextView) item.findViewById(R.id.tv_star_number);
            tvStarNumber.setText("有用" + "（" + comment.getTotalLike() + "）");

            final ImageView star = (ImageView) item.findViewById(R.id.star);
            // Only the value 1 counts as liked.
            if (1 == comment.getCommentIsLike()) {
                setLikeState(true, star, tvStarNumber);
            } else {
                setLikeState(false, star, tvStarNumber);
            }
            LinearLayout clickStar = (LinearLayout) item.findViewById(R.id.click_star);
            clickStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is updated at once from the local like flag, showing totalLike minus
                    // or plus one, before the request is sent; for example totalLike 5 and not
                    // liked shows 6 right after the tap. likeComment then overwrites the count and
                    // flag with the server's values on success.
                    if (1 == comment.getCommentIsLike()) {
                        setLikeState(false, star, tvStarNumber);
                        tvStarNumber.setText("有用" + "（" + (comment.getTotalLike() - 1) + "）");
                        comment.setCommentIsLike(0);
                    } else {
                        setLikeState(true, star, tvStarNumber);
                        tvStarNumber.setText("有用" + "（" + (comment.getTotalLike() + 1) + "）");
                        comment.setCommentIsLike(1);
                    }
                    likeComment(comment.getCommentID(), star, tvStarNumber, comment);

                }
            });

            bindCommentPics(item, comment, 4);

            mCommentList.addView(item);

            // Tapping the row toggles the bean's expand flag: expanded shows up to 12 thumbnails
            // and 100 lines, collapsed goes back to 4 and 2.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment.setShouldExpandComment(!comment.getShouldExpandComment());
                    boolean shouldExpandComment = comment.getShouldExpandComment();
                    if (shouldExpandComment) {
                        bindCommentPics(item, comment, 12);
                        tvCommentContent.setMaxLines(100);
                    } else {
                        bindCommentPics(item, comment, 4);
                        tvCommentContent.setMaxLines(2);
                    }
                }
            });
        }

        // The footer uses the server's comment total from getShopCommentNum, not the number of
        // rows built above.
        mTvCommentCount.setText("查看全部 " + shopDetail.getShopCommentNum() + " 条评论");

        if (shopCommentList.isEmpty()) {
            setCommentVisible(false);
        } else {
            setCommentVisible(true);
        }
    }


    /**
     * Replaces one comment row's thumbnail adapter with the first limitCount small thumbnails;
     * calling it again with another limit is how rows expand and collapse. A tap on thumbnail j
     * opens the pager over all of the comment's originals, and index j still matches because the
     * thumbnails are the list's leading entries.
     */
    private void bindCommentPics(View commentView, final NetOutGetShopDetailBean.ShopCommentListBean shopCommentListBean, int limitCount) {
        MyPicList picList = (MyPicList) commentView.findViewById(R.id.comment_pic_list);
        ArrayList<NetOutGetShopDetailBean.ShopCommentListBean.CommentAffixInfoBean> commentAffixInfo = (ArrayList<NetOutGetShopDetailBean.ShopCommentListBean.CommentAffixInfoBean>) shopCommentListBean.getCommentAffixInfo();
        int count = commentAffixInfo.size();
        List<TagItem> list = new ArrayList<>();
        // Stops at whichever is smaller: 7 attachments with limit 4 give 4 items, and with limit
        // 12 give 7.
        for (int j = 0; j < count && j < limitCount; j++) {
            TagItem tagItem = new TagItem();
            tagItem.text = commentAffixInfo.get(j).getSmallThumb();
            list.add(tagItem);
        }
        picList.setAdapter(new TagAdapter(list) {
            @Override
            public void setSelectedList(int... poses) {
                super.setSelectedList(poses);
            }
        });
        picList.setOnSelectListener(new MyPicList.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedList) {
            }

            @Override
            public void onClickItem(int postion) {
                openCommentPhotos(shopCommentListBean, postion);
            }
        });
    }

    /**
     * Liked uses the pressed star and primary color; otherwise the plain star and grey text.
     */
    private void setLikeState(boolean isOn, ImageView star, TextView tvStarNumber) {
        if (isOn) {
            star.setImageResource(R.drawable.shop_detail_star_press);
            tvStarNumber.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            star.setImageResource(R.drawable.shop_detail_star);
            tvStarNumber.setTextColor(getResources().getColor(R.color.grey888));
        }
    }

    private void setDiscountVisible(boolean isDiscountExists) {
        if (isDiscountExists) {
            mDiscountListLayout.setVisibility(View.VISIBLE);
            mTvNoDiscount.setVisibility(View.GONE);
        } else {
            mDiscountListLayout.setVisibility(View.GONE);
            mTvNoDiscount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the logo's original image into the header and shows the photo count; any exception is
     * caught and printed so the rest of bindShopDetail, which calls this first, still runs.
     */
    private void showShopImages() {
        try {
            Glide.with(activity).load(shopDetail.getShopLogo().getOriginal()).placeholder(R.drawable.default_image_bg).into(mIvBig);
            mTvPhotoCount.setText(shopDetail.getShopPhotoList().size() + "张");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setCommentVisible(boolean isCommentExists) {
        if (isCommentExists) {
            mCommentListLayout.setVisibility(View.VISIBLE);
            mTvNoComment.setVisibility(View.GONE);
        } else {
            mCommentListLayout.setVisibility(View.GONE);
            mTvNoComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any value other than 1, including 0, hides the icon.
     */
    private void setPayVisible(int payByAlipay, ImageView imageView) {
        if (1 == payByAlipay) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one tag per label with its text and color; each load replaces the adapter.
     */
    private void showShopTags() {
        List<TagItem> list = new ArrayList<>();
        List<NetOutGetShopDetailBean.ShopLabelsListBean> shopLabelsList = shopDetail.getShopLabelsList();
        int count = shopLabelsList.size();
        for (int i = 0; i < count; i++) {
            NetOutGetShopDetailBean.ShopLabelsListBean labelsListBean = shopLabelsList.get(i);
            TagItem tagItem = new TagItem();
            tagItem.text = labelsListBean.getShopLabelName();
            tagItem.color = labelsListBean.getShopColor();
            list.add(tagItem);
        }
        mShopTags.setAdapter(new TagAdapter(list) {
            @Override
            public void setSelectedList(int... poses) {
                super.setSelectedList(poses);
            }
        });
    }

    /**
     * Passes the original URL of every shop photo to the pager.
     */
    private void openShopPhotos() {
        Intent intent = new Intent(activity, PhotoPagerActivity.class);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < shopDetail.getShopPhotoList().size(); i++) {
            list.add(shopDetail.getShopPhotoList().get(i).getOriginal());
        }
        intent.putExtra("PHOTO_LIST", list);
        intent.putExtra("POS", 1);  // 默认打开第一张图片
        startActivity(intent);
    }

    private void openCommentPhotos(NetOutGetShopDetailBean.ShopCommentListBean shopCommentListBean, int pos) {
        Intent intent = new Intent(activity, PhotoPagerActivity.class);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < shopCommentListBean.getCommentAffixInfo().size(); i++) {
            list.add(shopCommentListBean.getCommentAffixInfo().get(i).getOriginal());
        }
        intent.putExtra("PHOTO_LIST", list);
        // The pager takes a one-based position, so the thumbnail at index 0 is sent as 1.
        intent.putExtra("POS", pos + 1);
        startActivity(intent);
    }

    /**
     * Sends the shop's coordinates, name and address to the map screen as intent extras.
     */
    private void openMap() {
        Intent intent = new Intent(activity, NeaybyMapActivity.class);
        intent.putExtra("LATITUDE", shopDetail.getShopLatitude());
        intent.putExtra("LONGITUDE", shopDetail.getShopLongitude());
        intent.putExtra("SHOPNAME", shopDetail.getShopName());
        intent.putExtra("SHOPADDRESS", shopDetail.getShopAddress());
        startActivity(intent);
    }

    /**
     * Switches the host to its comment-list fragment, passing the shop name.
     */
    private void openCommentList() {
        // 宿主为 NearbyShopDetailsActivity 时才跳转
        if (activity instanceof NearbyShopDetailsActivity) {
            ((NearbyShopDetailsActivity) activity).displayNearByShopDetailsCommentLisFragment(true, shopDetail.getShopName());
        }
    }

    /**
     * Switches the host to its write-comment fragment, passing the shop name.
     */
    private void openReleaseComment() {
        // 宿主为 NearbyShopDetailsActivity 时才跳转
        if (activity instanceof NearbyShopDetailsActivity) {
            ((NearbyShopDetailsActivity) activity).displayNearbyShopDetailsReleaseCommentFragment(true, shopDetail.getShopName());
        }
    }

    /**
     * A null or empty phone number shows a toast; otherwise the dialer opens only when the
     * CALL_PHONE check with request code 0 returns true, and nothing is dialed in this call if it
     * returns false.
     */
    private void callShop() {
        final String tel = shopDetail.getShopPhone();
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToastShort(activity, getString(R.string.tel_is_null_tips));
        } else {
            if (checkPermissionOrRequest(Manifest.permission.CALL_PHONE, 0)) {
                GlobalMethods.openTel(activity, tel);
            }
        }
    }

    /**
     * Shows the loading indicator, posts shopId, and on success replaces shopDetail before binding
     * the header, discounts and comments in that order. onFinally hides the indicator and then
     * runs checkShopDataError, so the check also runs after a failed request, against whatever
     * shopDetail held before.
     */
    private void loadShopDetail() {
        doShowLoading();
        httpPost(ApiUrls.shopDetailUrl, new NetIncomeGetShopDetailBean(shopId), new RequestCallback<NetOutGetShopDetailBean>(activity) {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onSuccess(NetOutGetShopDetailBean root, String msg) {
                super.onSuccess(root, msg);
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_DEMO", "NearbyShopDetailsFragment(onSuccess<256>):");
                shopDetail = root;
                bindShopDetail();
                showDiscounts();
                showComments();

            }

            @Override
            protected void onFinally() {
                super.onFinally();
                doDismissLoading();
                checkShopDataError();
            }
        });
    }

    /**
     * Sends the like toggle for one comment; on success the bean, the count text and the star are
     * all set from the server's totalLike and isLike. Without a successful reply, the change the
     * click made stays on screen.
     */
    private void likeComment(int commentId, final ImageView star, final TextView tvStarNumber, final NetOutGetShopDetailBean.ShopCommentListBean comment) {
        httpPost(ApiUrls.likeCommentUrl, new NetIncomeLikeCommentBean(commentId), new RequestCallback<NetOutLikeCommentBean>(activity) {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onSuccess(NetOutLikeCommentBean bean, String msg) {
                super.onSuccess(bean, msg);
                comment.setTotalLike(bean.getTotalLike());
                comment.setCommentIsLike(bean.getIsLike());
                tvStarNumber.setText("有用" + "（" + comment.getTotalLike() + "）");
                if (1 == comment.getCommentIsLike()) {
                    setLikeState(true, star, tvStarNumber);
                } else {
                    setLikeState(false, star, tvStarNumber);
                }
            }

            @Override
            protected void onFinally() {
                super.onFinally();
            }
        });
    }

    /**
     * Requests share data for the loaded shop's id rather than the shopId argument, and hands the
     * reply to postShareDialog.
     */
    private void loadShareInfo() {
        httpPost(ApiUrls.shareInfoUrl, new NetIncomeGetShareInfoBean(shopDetail.getShopID()), new RequestCallback<NetOutGetShareInfoBean>(activity) {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onSuccess(NetOutGetShareInfoBean netOutGetShareInfoBean, String msg) {
                super.onSuccess(netOutGetShareInfoBean, msg);
                postShareDialog(netOutGetShareInfoBean);
            }

            @Override
            protected void onFinally() {
                super.onFinally();
            }
        });
    }

    /**
     * Treats a null bean or a null shop name as bad data and shows a non-cancelable dialog with
     * the left button hidden; both handlers dismiss it and leave the screen.
     */
    private void checkShopDataError() {
        if (null == shopDetail || null == shopDetail.getShopName()) {
            setMsgDialogCancelable(false);
            doHideMsgDialogLeftBtn(true);
            setMsgDialogMsg("商户数据错误");
            setMsgDialogPositiveBtnText("返回");
            setMsgDialogListener(new DialogClickCallback() {
                @Override
                public void onClickPositiveBtn(Dialog dialog) {
                    dialog.dismiss();
                    activity.onBackPressed();
                }

                @Override
                public void onClickNegativeBtn(Dialog dialog) {
                    dialog.dismiss();
                    activity.onBackPressed();
                }
            });
            doShowMsgDialog();
        }
    }

    private void postShareDialog(final NetOutGetShareInfoBean netOutGetShareInfoBean) {
        // runOnUiThread puts the dialog step on the main thread, whatever thread delivers
        // onSuccess.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShareDialog(netOutGetShareInfoBean);
            }
        });
    }

    private void showShareDialog(final NetOutGetShareInfoBean netOutGetShareInfoBean) {
        // Nothing is shown when the host is a different activity.
        if (isActivityOfClass(NearbyShopDetailsActivity.class)) {
            ((NearbyShopDetailsActivity) activity).displayShareDialogFragment(true, netOutGetShareInfoBean);
        }
    }

    //   ========================================================================================================================= 基本方法

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is destroyed.
        unbinder.unbind();
    }

    //    单击事件
    @OnClick({R.id.iv_back, R.id.click_big, R.id.click_navi, R.id.click_call, R.id.click_write_comment, R.id.click_check_all_comment, R.id.iv_share})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick has a case here; a new clickable id needs an entry in both
        // places.
        switch (view.getId()) {
            case R.id.iv_share:
                loadShareInfo();
                break;
            case R.id.iv_back:
                activity.onBackPressed();
                break;
            case R.id.click_big:
                openShopPhotos();
                break;
            case R.id.click_navi:
                openMap();
                break;
            case R.id.click_call:
                callShop();
                break;
            case R.id.click_write_comment:
                openReleaseComment();
                break;
            case R.id.click_check_all_comment:
                openCommentList();
                break;
        }
    }

    //    静态方法
    public static NearbyShopDetailsFragment newInstance(Bundle args) {
        // Pair this with createArgs so the SHOP_ID key matches what initData reads.
        NearbyShopDetailsFragment fragment = new NearbyShopDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //    静态方法
    public static Bundle createArgs(int shopId) {
        Bundle args = new Bundle();
        args.putInt("SHOP_ID", shopId);
        return args;
    }

    /**
     * Reloads at once, unlike setNeedFlush, which waits for onResume.
     */
    public void flushShopDetailIfOnlyLikeChange() {
        loadShopDetail();
    }

}
