/*
 * Abstract base activity that, from onCreate, sets the subclass layout, tints the status bar,
 * loads the saved merchant, community and role ids, then builds the title bar and the subclass
 * content, in that order. One loading dialog is shared by all doShowLoading and doDismissLoading
 * overloads and is counted by tokens: each show registers a token, and the dialog closes only once
 * every registered token has been dismissed. Activity results with request codes 100, 101 and 104
 * are decoded into photo, album and contact callbacks, and other codes go to
 * onOtherActivityResult. Title bar clicks, business failure events and permission results are
 * routed to overridable hooks.
 */
package com.norredor.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.activity.dialog.MessageDialog;
import com.norredor.app.bean.ContactObject;
import com.norredor.app.controller.BusinessHandleListener;
import com.norredor.app.controller.BusinessEvent;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.callback.LoadingView;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.global.view.LoadingDialog;
import com.norredor.app.utils.ActivityUtils;
import com.norredor.app.utils.AppUtils;
import com.norredor.app.utils.BitmapUtils;
import com.norredor.app.utils.ImageInfo;
import com.norredor.app.utils.StringUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses must supply the layout id, the title string resource and initContent, which onCreate
 * calls through initViews.
 */
public abstract class TDBaseActivity extends Activity implements BusinessHandleListener, LoadingView{
    /**
     * Null until onCreate runs; the three id fields below are read from it only once, at creation.
     */
    protected SharedPrefs preferences;
    /**
     * 记住用户选择后的商家ID
     */
    protected String businessOwnerId;
    /**
     * 记住用户选择后的小区ID
     */
    protected String communityId;
    /**
     * 记住用户选择后用户的角色ID
     */
    protected int roleId;
    protected TextView titleTextView;
    /**
     * Static, so all activities share one map from manifest permission name to the tip text shown
     * to the user; it is filled once by the static block.
     */
    protected static HashMap<String, String> permissionTips = new HashMap<>();
    private LoadingDialog loadingDialog;
    private ProgressDialog waitingDialog;
    /**
     * Tokens of the callers that are currently showing the loading dialog, each held at most once;
     * every access synchronizes on the list itself.
     */
    private List<Integer> loadingTokens = new ArrayList<Integer>();
    /**
     * Created during construction of the activity, so posted runnables run on the looper of the
     * thread that built it.
     */
    private Handler handler = new Handler();

    /**
     * initTitlebar attaches titlebarClickListener to each of these ids that exists in the current
     * layout and skips the ones that are absent.
     */
    private static final int[] titlebarButtonIds = { // 标题上的按钮
            R.id.titlebar_button_back, // 返回按钮
            R.id.titlebar_sumbit, // 提交按钮
            R.id.titlebar_menu, // 菜单按钮
            R.id.titlebar_fiflter, // 过滤按钮
            R.id.titlebar_comments, // 评论按钮
            R.id.btn_exit // 退出app按钮
    };

    private View.OnClickListener titlebarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back button has its own route; every other id, such as R.id.titlebar_menu,
            // goes to onTitleRight, so subclasses must switch on v.getId() there.
            switch (v.getId()) {
                case R.id.titlebar_button_back:
                    onTitlebarBack(v);
                    break;
                default:
                    onTitleRight(v);
                    break;
            }
        }
    };

    static {
        permissionTips.put(Manifest.permission.ACCESS_FINE_LOCATION,">一键开门，需要开启蓝牙和GPS定位权限");
        permissionTips.put(Manifest.permission.ACCESS_COARSE_LOCATION,">一键开门，需要开启蓝牙和GPS定位权限");
        permissionTips.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,">识别二维码，需要开启写文件权限");
        permissionTips.put(Manifest.permission.BODY_SENSORS,">启动摇一摇开门，需要开启蓝牙，GPS定位，传感器权限");
        permissionTips.put(Manifest.permission.CALL_PHONE,">APP 打电话，需要开启电话功能");
        permissionTips.put(Manifest.permission.CAMERA,">识别二维码，需要开启相机权限");
        permissionTips.put(Manifest.permission.READ_CONTACTS,">充值话费，需要开启调用通讯录权限");
    }
    /**
     * Dismissed and reset to null whenever a permission result arrives.
     */
    private MessageDialog permissionDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initStatusBar and initViews look up views by id.
        setContentView(getLayoutId());
        initStatusBar();
        // Must exist before any doShowLoading call; the loading methods use it without a null
        // check.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        preferences = SharedPrefs.getInstance(this);
        businessOwnerId = preferences.getString("KEY_STRING_USER_BUSINESS_OWNER_ID");
        communityId = preferences.getString("PUBLIC_STRING_COMMUNITY_ID");
        roleId = preferences.getInt("PUBLIC_STRING_ROLE_ID");
        // Runs last, so subclass content can already use preferences and the loaded ids.
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the activity is finishing, the tokens are cleared and the dialog is closed here, so
        // that no pending caller keeps it open.
        if (isFinishing() && loadingDialog.isShowing()) {
            loadingTokens.clear();
            loadingDialog.dismiss();
        }
    }

    @Override
    public void doShowLoading() {
        // The activity's hashCode is the shared default token, so all token-less callers count as
        // one: two plain shows followed by one plain dismiss close the dialog.
        doShowLoading(hashCode(), null);
    }

    @Override
    public void doShowLoading(int token) {
        doShowLoading(token,null);
    }

    @Override
    public void doShowLoading(String msg){
        doShowLoading(hashCode(),msg);
    }

    @Override
    public void doShowLoading(int token,String msg) {
        // A finishing activity neither shows the dialog nor records the token.
        if (!isFinishing()) {
            synchronized (loadingTokens) {
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
                // Each call updates the text, even when the dialog is already open; a null or
                // empty message hides the text line.
                if(TextUtils.isEmpty(msg))
                    loadingDialog.hideLoadingTv();
                else
                    loadingDialog.setLoadingTv(msg);
                // A repeated token is not added again. For example, showing with token 7 twice and
                // then dismissing 7 once closes the dialog.
                if (!loadingTokens.contains(token)) {
                    loadingTokens.add(token);
                }
            }
        }

    }

    @Override
    public void doShowLoading(final Activity activity) {
        // The given activity only supplies the UI thread; the dialog shown is this activity's,
        // under the default token.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doShowLoading();
            }
        });
    }

    @Override
    public void doDismissLoading(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doDismissLoading();
            }
        });
    }

    @Override
    public void doDismissLoading() {
        doDismissLoading(hashCode());
    }

    @Override
    public void doDismissLoading(int token) {
        synchronized (loadingTokens) {
            // The cast makes List.remove match by value instead of by index, so token 3 removes
            // the entry 3 rather than the element at position 3. Removing a token that is not
            // registered changes nothing.
            loadingTokens.remove((Integer) token);
            // The dialog closes only when no tokens remain. With tokens {5, 9}, dismissing 5 keeps
            // it open and dismissing 9 then closes it.
            if (!isFinishing() && loadingDialog.isShowing() && loadingTokens.size() <= 0) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void setLoadingCancelable(boolean canceled) {
        // Calls made before onCreate are ignored.
        if (loadingDialog != null)
            loadingDialog.setCancelable(canceled);
    }

    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs){
        View v =null;
        // Plain FrameLayout, LinearLayout and RelativeLayout tags in the inflated layouts are
        // replaced by their autolayout counterparts; all other tags fall through to the default
        // inflation.
        if(name.equals("FrameLayout"))   v = new AutoFrameLayout(context,attrs);
        if(name.equals("LinearLayout"))   v = new AutoLinearLayout(context,attrs);
        if(name.equals("RelativeLayout"))   v = new AutoRelativeLayout(context,attrs);
        return v != null ? v : super.onCreateView(name, context, attrs);
    }

    protected void showWaitingDialog(String title, String message) {
        // The returned dialog is kept so that dismissWaitingDialog can close it later.
        waitingDialog = ActivityUtils.openWaitingDailog(this, title, message);
    }

    protected void dismissWaitingDialog() {
        ActivityUtils.closeWaitingDailog(waitingDialog);
    }

    protected abstract int getLayoutId();

    protected abstract int getTitleResId();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped, including those for unknown request codes,
        // which then never reach onOtherActivityResult.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    // The camera result carries a bitmap under the extras key "data", which is
                    // saved before onImageInfoResult is called.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    ImageInfo imageInfo = BitmapUtils.getInstance().savePhotoImage(bitmap);
                    if (imageInfo == null)
                        ActivityUtils.openMessageDailog(this, "保存图片失败");
                    else
                        onImageInfoResult(imageInfo);
                    break;
                }
                case 101: {
                    // An empty path shows an error dialog instead of calling the callback.
                    String imgPath = AppUtils.getAlbumPhoto(this,data);
                    if(!StringUtils.isEmptyString(imgPath))
                        onAlbumPhotosResult(new String[]{ imgPath });
                    else
                        ActivityUtils.openMessageDailog(this, "选择图片失败");
                    break;
                }
                case 104: {
                    ContactObject contact = AppUtils.getFirstContactObject(this, data);
                    onContactResult(contact);
                    break;
                }
                default:{
                    onOtherActivityResult(requestCode,resultCode,data);
                    break;
                }

            }

        }
    }

    /**
     * 返回拍照之后的最终信息
     *
     * @param imageInfo
     */
    protected void onImageInfoResult(ImageInfo imageInfo) {}

    /**
     * 返回相册的最终
     * @param imgPath
     */
    protected void onAlbumPhotosResult(String[] imgPath){}

    /**
     * 返回联系人详细信息
     *
     * @param contact
     */
    protected void onContactResult(ContactObject contact) {}

    /**
     * 剩余的其它activity的处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onOtherActivityResult(int requestCode, int resultCode, Intent data){}

    protected abstract void initContent();

    protected void initViews() {
        // The title bar is set up before initContent, so subclass content code can already use
        // titleTextView.
        initTitlebar();
        initContent();
    }

    protected void initTitlebar() {
        titleTextView = (TextView) findViewById(R.id.titlebar_text);
        // Without a titlebar_text view, no title bar button gets a listener, even if the buttons
        // are in the layout.
        if (titleTextView != null) {
            titleTextView.setText(getTitleResId());
            for (int i = 0; i < titlebarButtonIds.length; ++i) {
                View v = findViewById(titlebarButtonIds[i]);
                if (v != null) {
                    v.setOnClickListener(titlebarClickListener);
                }
            }
        }
    }

    protected void onTitlebarBack(View v) {
        finish();
    }

    protected void onTitleRight(View v) {}

    @Override
    public void handling() {}

    @Override
    public void receiveHandleFailEvent(final BusinessEvent event) {
        // The runnable is posted through handler, so this can be called from any thread; the
        // dialogs are then touched on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialog();
                // getActivity is used because, inside the Runnable, this refers to the Runnable
                // and not to the activity.
                ActivityUtils.openMessageDailog(getActivity(), event.getMessage());
            }
        });
    }

    protected void initStatusBar(){
        try{
            // A layout without v_statusbar makes statusBar null, which fails on KitKat and above;
            // the exception is caught and logged, so creation goes on.
            setStatusBarBackground(findViewById(R.id.v_statusbar),R.color.colorPrimaryDark);
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.logError("PUBLIC_TEXT_DEVELOPER_JORDAN","TDBaseActivity(smoothSwitchScreen<305>):"+e);
        }
    }

    protected Activity getActivity(){
        return this;
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissionDialog!=null){
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    protected void setStatusBarBackground(View statusBar,int colorRes) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // The window is laid out full screen and stable, so content draws behind the status
            // bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Lollipop and later make the bar transparent; KitKat has no setStatusBarColor, so the
            // translucent flag is added back instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = GlobalMethods.getStatusBarHeight(this);
            // The placeholder view is resized to the status bar height and coloured, so it fills
            // the area behind the bar. Below KitKat the view is left unchanged.
            statusBar.getLayoutParams().height = statusBarHeight;
            statusBar.setBackgroundResource(colorRes);
        }
    }
}
