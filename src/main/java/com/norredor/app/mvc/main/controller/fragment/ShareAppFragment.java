/*
 * Screen that shows a QR image and lets the user save it to the device. The scan icon writes the
 * bundled drawable through FileUtils.saveFile, then inserts it into the system image store and
 * broadcasts a media-scan request. The back icon and the system back key both ask a MainActivity
 * host to hide the screen. ButterKnife binds the views in onCreateView, on the view the base class
 * returns.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.norredor.app.mvc.global.controller.utils.FileUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.controller.activity.MainActivity;

import java.io.File;

public class ShareAppFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;

    // ================================================================================
    // === FragmentArgs <- filed keys -> preferences field keys
    // ================================================================================
    public static Bundle createArgs() {
        // Returns an empty bundle, since this fragment reads no arguments.
        Bundle args = new Bundle();
        return args;
    }

    public static ShareAppFragment newInstance(Bundle args) {
        ShareAppFragment fragment = new ShareAppFragment();
        fragment.setArguments(args);
        return fragment;
    }
    // ================================================================================
    // === Override
    // ================================================================================

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_app;
    }

    @Override
    public boolean onBackPressed() {
        // Only a MainActivity host is asked to hide the screen; true is returned in every case.
        if (isActivityOfClass(MainActivity.class)) {
            ((MainActivity) activity).displayShareAppFragment(false);
        }
        return true;
    }

    @OnClick({R.id.iv_back, R.id.iv_scan})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon reuses onBackPressed, so both routes close the screen the same
                // way.
                onBackPressed();
                break;
            case R.id.iv_scan:
                //保存扫一扫二维码到手机系统中去
                try {
                    // Errors from saveFile are caught and printed. The toast and the gallery
                    // steps below are then skipped.
                    FileUtils.saveFile(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_scan_app));
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                ToastUtils.showToastShort(activity, getString(R.string.save_success));
                //把文件插入到系统图库
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_scan_app);
                MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                        bitmap, "icon_trudian", "");
                // From KitKat on, a scan-file broadcast is sent for the app's external DCIM files
                // folder. Earlier versions instead broadcast media-mounted for the whole external
                // storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //扫描的Action应该更改为android.intent.action.MEDIA_SCANNER_SCAN_FILE,并且传递一个文件的uri。
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(new File(activity.getExternalFilesDir
                            (Environment.DIRECTORY_DCIM).getPath())));
                    activity.sendBroadcast(scanIntent);
                } else {
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
                            .parse("file://" + Environment.getExternalStorageDirectory()));
                    activity.sendBroadcast(scanIntent);
                }
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(View view) {
        mTvTitle.setText(R.string.share_two_code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and click handlers to the view built by the base class before
        // returning it.
        ButterKnife.bind(this, view);
        return view;
    }
}
