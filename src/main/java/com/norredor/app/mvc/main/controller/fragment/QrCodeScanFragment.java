/*
 * Runs a camera QR scan inside a fragment. onResume calls initScan, which either opens the camera
 * at once or leaves that to surfaceCreated; onPause and onDestroyView call stopScan to quit the
 * decode handler and close the camera driver. Decoded text arrives in handleDecode: blank or
 * digit-only text restarts the preview, and any other text vibrates the device, goes to the host's
 * ScanResultListener and closes the scan through the host activity. The hasSurface flag is shared
 * by the lifecycle methods and the surface callback and decides which of them opens the camera.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.empower.controller.activity.EmpowerActivity;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.decoding.CaptureActivityHandler;
import com.google.zxing.decoding.InactivityTimer;
import com.google.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * 扫描二维码界面
 */
public class QrCodeScanFragment extends BaseFragment implements BackPressedCallback {
    /**
     * Created once the camera opens and cleared by stopScan; null means no decoding is running,
     * which the restart and stop paths check.
     */
    private CaptureActivityHandler captureHandler;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private boolean playBeep;
    private ScanResultListener scanListener;
    private boolean shouldVibrate;
    /**
     * True lets initScan call openCamera directly; false leaves opening to surfaceCreated.
     */
    private boolean hasSurface;

    @BindView(R.id.vfv_scanqc)
    ViewfinderView vfvScan;
    @BindView(R.id.sv_scanqc)
    SurfaceView sfScan;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;

    @OnClick({R.id.iv_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                closeScanFragment("");
                break;
        }
    }


    public QrCodeScanFragment() {

    }

    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    public static QrCodeScanFragment newInstance(Bundle bundle) {
        QrCodeScanFragment fragment = new QrCodeScanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signin_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(View view) {
        setupTitle();
    }

    //设置标题
    private void setupTitle() {
        mTvTitle.setText(R.string.scan);
        mIvMore.setVisibility(View.GONE);
        vfvScan.setShowTip(activity.getString(R.string.scan_tip));//设置提示
    }

    @Override
    public void onResume() {
        super.onResume();
        initScan();

    }

    public void initScan() {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "QrCodeScanFragment(initScan<123>):");
        // CameraManager is initialised with the application here, before get() is used in
        // openCamera and stopScan.
        CameraManager.init(getActivity().getApplication());
        this.inactivityTimer = new InactivityTimer(getActivity());
        SurfaceHolder surfaceHolder = this.sfScan.getHolder();
        // On a first resume hasSurface is false, so the callback is registered and surfaceCreated
        // opens the camera.
        if (this.hasSurface) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(surfaceCallback);
            surfaceHolder.setType(3);
        }
        this.decodeFormats = null;
        this.characterSet = null;
        this.playBeep = true;
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // The beep flag stays on only while the ringer mode is normal; any other mode turns it
        // off.
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.playBeep = false;
        }
        this.shouldVibrate = true;
    }

    private void openCamera(SurfaceHolder surfaceHolder) {
        // If opening the driver throws, the method returns before creating the handler, so
        // captureHandler stays null and no decoding or restart happens.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (this.captureHandler == null) {
            this.captureHandler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
        }
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "QrCodeScanFragment(initCamera<160>):open");
    }


    @Override
    public void onPause() {
        super.onPause();
        stopScan();

    }


    public ViewfinderView getVfvScan() {
        return vfvScan;
    }

    public CaptureActivityHandler getHandler() {
        return this.captureHandler;
    }

    /**
     * For example, "12345" matches the digit-only pattern and the preview restarts to keep
     * scanning, while "abc1" is accepted as a result and ends the scan.
     */
    public void handleDecode(final Result result, Bitmap paramBitmap) {
        this.inactivityTimer.onActivity();
        String text = result.getText();
        if (TextUtils.isEmpty(text)) {
            restartPreview();
        } else if (isNumeric(text)) {
            restartPreview();
        } else {
            vibrateDevice();
            if (this.scanListener != null) {
                this.scanListener.onScanSucc(text);
            }
            // The listener is told first; then the viewfinder stops and the host closes the scan
            // with the same text.
            vfvScan.setStopScan(true);//停止扫描
            closeScanFragment(text);//关闭扫描界面
        }
    }

    private void restartPreview() {
        if (this.captureHandler != null) {
            // The restart goes as a restart_preview message to the handler; without a handler
            // there is nothing to restart.
            Message.obtain(getHandler(), R.id.restart_preview).sendToTarget();
        }
    }


    private boolean isNumeric(String str) {
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    private void vibrateDevice() {
        // initScan sets shouldVibrate true and nothing here clears it, so an accepted scan
        // vibrates for 200 milliseconds.
        if (this.shouldVibrate) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }


    public void drawViewfinder() {
        vfvScan.drawViewfinder();
    }


    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            QrCodeScanFragment.this.hasSurface = false;
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The guard keeps a repeated surfaceCreated from opening the camera again while the
            // flag is set.
            if (!QrCodeScanFragment.this.hasSurface) {
                QrCodeScanFragment.this.hasSurface = true;
                QrCodeScanFragment.this.openCamera(surfaceHolder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            QrCodeScanFragment.this.hasSurface = false;
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopScan();
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        // quitSynchronously runs before the driver closes, and nulling the handler lets the next
        // openCamera build a fresh one.
        if (this.captureHandler != null) {
            this.captureHandler.quitSynchronously();
            this.captureHandler = null;
        }
        // Setting hasSurface true makes the next initScan open the camera directly instead of
        // waiting for the surface callback.
        this.hasSurface = true;
        CameraManager.get().closeDriver();
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "QrCodeScanFragment(stopScan<285>):重围");
    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        // The listener is taken only when the host implements ScanResultListener; otherwise
        // results reach the host only through closeScanFragment.
        if (activity instanceof ScanResultListener) {
            this.scanListener = (ScanResultListener) activity;
        }
        super.onAttach(activity);
    }


    @Override
    public boolean onBackPressed() {
        closeScanFragment("");
        return true;
    }

    /**
     * 关闭扫描界面
     *
     * @param content 扫描内容
     */
    private void closeScanFragment(String content) {
        // MainActivity and EmpowerActivity each get the content with a hide request; under any
        // other host nothing closes.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).displayScanFragment(false, content);
        } else if (isActivityOfClass(EmpowerActivity.class)) {
            ((EmpowerActivity) activity).displayScanFragment(false, content);
        }
    }

    public interface ScanResultListener {
        void onScanSucc(String content);
    }


}
