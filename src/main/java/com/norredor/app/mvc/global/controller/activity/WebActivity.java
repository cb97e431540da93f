/*
 * Displays a web page inside a WebView, with its title and address taken from the intent or
 * restored from saved state. A WebViewClient drives the base class's loading dialog as pages start
 * and finish, and shows an error overlay when a load fails. Tapping that overlay clears the
 * recorded error and reloads the page. Back steps through web history until there is none left or
 * the overlay is visible, then closes with RESULT_OK.
 */
package com.norredor.app.mvc.global.controller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.utils.IntentUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用WebView加载H5页面的activity。
 */
public class WebActivity extends AbsActivity {

    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_net_error)
    ImageView mIvNetError;
    @BindView(R.id.tv_net_error)
    TextView mTvNetError;
    @BindView(R.id.rl_web_error)
    RelativeLayout mRlWebError;
    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.wv_content)
    WebView mWvContent;


    /**
     * Set in initData and written back into outState so it survives recreation.
     */
    private String url;
    private String title;
    /**
     * scheme, host and pathSegments record the parts of the most recent URL passed to
     * shouldOverrideUrlLoading.
     */
    private String scheme;
    private String host;
    private List<String> pathSegments;
    private Intent intent;

    private int retryCount = 0;
    private int loadCount = 0;
    private boolean pageLoaded = false;
    /**
     * The failing URL from the last load error. It is null or empty while no error is pending, and
     * onPageFinished hides the overlay only in that case.
     */
    private String errorUrl = null;
    private Map<String, Long> loadStartTimes = new HashMap<>();
    private int backPressCount = 0;

    /**
     * Builds the launch intent. The two extra keys are the ones initData and onSaveInstanceState
     * read and write.
     */
    public static Intent getIntent(Activity activity, String title, String url) {
        Intent intent = IntentUtils.getIntent(activity, WebActivity.class);
        intent.putExtra("intent_key_string_title", title);
        intent.putExtra("intent_key_string_url", url);
        return intent;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        intent = getIntent();
        // Saved state takes priority over the intent. When neither is available, the WebView is
        // never set up or loaded.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("intent_key_string_title");
            url = savedInstanceState.getString("intent_key_string_url");
        } else if (intent == null) {
            ToastUtils.showToastShort(this, getString(R.string.error_data));
            return;
        } else {
            title = intent.getStringExtra("intent_key_string_title");
            url = intent.getStringExtra("intent_key_string_url");
        }
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "WebActivity(onCreate<116>):title:"+title+"url:"+url);
        setupWebView();
        mWvContent.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_rl_web;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("intent_key_string_title", title);
        outState.putString("intent_key_string_url", url);
    }

    @Override
    public void onBackPressed() {
        backPressCount++;
        // While the error overlay is visible, back leaves the activity instead of stepping back in
        // web history.
        if (mWvContent.canGoBack() && !(mRlWebError.getVisibility() == View.VISIBLE)) {
            mWvContent.goBack();
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }


    }


    @OnClick({R.id.rl_web_error, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_web_error:
                // The retry only applies while the overlay is visible. Clearing errorUrl first
                // lets the next onPageFinished hide it. The reload is posted 500 ms later, after
                // the "reloading" text and loading dialog appear.
                if (mRlWebError.getVisibility() == View.VISIBLE) {
                    doShowLoading();
                    errorUrl = null;
                    mTvNetError.setText(R.string.reloading);
                    mWvContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mWvContent.reload();
                        }
                    }, 500);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // An empty or missing url falls back to a fixed default address.
        if (TextUtils.isEmpty(url)) {
            url = "http://www.baidu.com";
        }
        tvTitle.setText(title);
        mIvMore.setVisibility(View.GONE);

        WebSettings webSettings = mWvContent.getSettings();
        // A wide viewport together with overview mode makes the page fit the screen width when it
        // first loads.
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Uses the activity's default token, so repeated page starts add it only once, and
                // one dismiss in onPageFinished or onReceivedError closes the dialog.
                doShowLoading();
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "WebActivity(onPageStarted<298>):start"+url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If an error was recorded during this load, errorUrl is still set and the overlay
                // stays. The overlay is removed only after a clean load that follows a retry.
                if ((mRlWebError.getVisibility() == View.VISIBLE) &&  TextUtils.isEmpty(errorUrl)) {
                    mRlWebError.setVisibility(View.GONE);
                    doDismissLoading();
                }
                doDismissLoading();
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "WebActivity(onPageFinished<309>):finished"+url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils.logError("PUBLIC_TEXT_DEVELOPER_SAM", "WebActivity(onReceivedError<314>):Web error:" +
                        errorCode + " - " + description + " - url:" + failingUrl);
                // Remembering the failing URL keeps the overlay visible through the onPageFinished
                // call that follows this error.
                errorUrl = failingUrl;
                mTvNetError.setText(R.string.web_net_error);
                mRlWebError.setVisibility(View.VISIBLE);
                doDismissLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading( WebView view,  String url) {
                Uri uri = Uri.parse(url);
                // For a URL with path /a/b, pathSegments is [a, b]. Returning the superclass
                // result lets the WebView load the URL itself.
                scheme = uri.getScheme();
                host = uri.getHost();
                pathSegments = uri.getPathSegments();
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "WebActivity(shouldOverrideUrlLoading<327>):取出WEB URL:"+url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


}
