// Stand-in for ZXing's Android CaptureActivityHandler: no camera frames are decoded; a test feeds a decoded text with decodeSucceeded, which reaches the fragment's handleDecode while scanning.
package com.google.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.norredor.app.R;
import com.norredor.app.mvc.main.controller.fragment.QrCodeScanFragment;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
    private final QrCodeScanFragment fragment;
    private boolean scanning;

    public CaptureActivityHandler(QrCodeScanFragment fragment, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        restartPreviewAndDecode();
    }

    /** Hands text to the fragment as a decoded QR code; ignored unless scanning. */
    public void decodeSucceeded(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                if (scanning) {
                    scanning = false;
                    fragment.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
                }
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        }
    }

    public void quitSynchronously() {
        scanning = false;
        removeCallbacksAndMessages(null);
    }

    private void restartPreviewAndDecode() {
        scanning = true;
        fragment.drawViewfinder();
    }
}
