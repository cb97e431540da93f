/*
 * Shows one advertising image at the top of the home list. Binding with setData shows an image
 * path cached in the app preferences under "KEY_STRING_HOME_AD_IMG". onInitializeView starts a
 * post request through the hosting MainActivity. On success, that request shows the first returned
 * image and writes its path to the same key. The cache therefore lets a later bind show the last
 * fetched image before, or without, a new response.
 */
package com.norredor.app.mvc.main.controller.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norredor.app.R;
import com.norredor.app.main.TDApplication;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetAdvBean;
import com.norredor.app.mvc.main.model.bean.out.HomePageBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutGetAdvBean;
import com.norredor.app.utils.ImageLoaderUtils;

/**
 * <pre>
 *     desc   : 首页顶部广告图片的ViewHolder
 * </pre>
 */

public class HomeAdHolder extends BaseViewHolder<HomePageBean> {


    private ImageView adImage;
    private Context context;

    public HomeAdHolder(ViewGroup parent) {
        super(parent, R.layout.view_image);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        adImage = findViewById(R.id.iv_ad);
        context = itemView.getContext();
        loadAdvert();
    }

    /**
     * The request is sent only when the holder's context is MainActivity, because httpPost is
     * called on that activity. In any other context, only the cached image from setData can
     * appear. The request bean is built with the argument "3" as given.
     */
    private void loadAdvert() {
        if (itemView.getContext() instanceof MainActivity) {
            MainActivity mActivity = (MainActivity) itemView.getContext();
            NetIncomeGetAdvBean netIncomeGetAdvBean = new NetIncomeGetAdvBean("3");
            mActivity.httpPost(ApiUrls.advInfoUrl, netIncomeGetAdvBean, new RequestCallback<NetOutGetAdvBean>(mActivity) {
                @Override
                protected void onSuccess(NetOutGetAdvBean result, String raw) {
                    showAdvert(result, raw);
                }

                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                protected void onFinally() {
                    super.onFinally();
                }

                // The result goes to the base onSuccess first. The work then moves to the UI
                // thread, because the ImageView must be updated there. The cast to Activity holds
                // because loadAdvert only sends the request after its MainActivity check.
                protected void showAdvert(final NetOutGetAdvBean result, String raw) {
                    super.onSuccess(result, raw);
                    ((Activity) itemView.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty advert list, or a null anywhere along the getter chain,
                            // throws here and is only printed. The image is then neither shown nor
                            // cached, and the previously cached path stays in place.
                            try {
                                ImageLoaderUtils.showRepairPic(result.getAdvList().get(0).getAdvertisePicPath().getOriginal(), adImage);
                                TDApplication.getInstance().getPf().put("KEY_STRING_HOME_AD_IMG", result.getAdvList().get(0).getAdvertisePicPath().getOriginal());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
        }

    }

    @Override
    public void setData(HomePageBean homePageBean) {
        super.setData(homePageBean);
        // When the key is missing or empty, nothing is loaded and the view keeps whatever it
        // already shows.
        String imgPath = TDApplication.getInstance().getPf().getString("KEY_STRING_HOME_AD_IMG");
        if (!TextUtils.isEmpty(imgPath)) {
            ImageLoaderUtils.showRepairPic(imgPath, adImage);
        }

    }
}
