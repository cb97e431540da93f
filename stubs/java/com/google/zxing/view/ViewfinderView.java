// Stand-in for ZXing's Android ViewfinderView: draws the dimmed mask, the square scan frame with a scan line across its middle while scanning, and the tip text below it.
package com.google.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private String showTip;
    private boolean stopScan;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowTip(String showTip) {
        this.showTip = showTip;
        invalidate();
    }

    public void setStopScan(boolean stopScan) {
        this.stopScan = stopScan;
        invalidate();
    }

    public void drawViewfinder() {
        stopScan = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        int side = width * 3 / 5;
        // ZXing's view takes this frame from CameraManager.get().getFramingRect(); here it follows
        // the view's own size: a 1080x1920 view gets side 648, left 216, top 424, bottom 1072.
        frame.set((width - side) / 2, (height - side) / 3, (width + side) / 2, (height - side) / 3 + side);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setColor(Color.GREEN);
        int corner = side / 10, thick = Math.max(2, side / 80);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
        if (showTip != null) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(showTip, width / 2f, frame.bottom + paint.getTextSize() * 2, paint);
        }
        // A still line at the frame's middle; ZXing's view animates its laser by repainting with
        // postInvalidateDelayed.
        if (!stopScan && side > 0) {
            paint.setColor(Color.GREEN);
            canvas.drawRect(frame.left + thick, frame.centerY(), frame.right - thick, frame.centerY() + thick, paint);
        }
    }
}
