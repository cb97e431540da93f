/*
 * Draws a row of white dots showing the current page. setCount sizes the view to fit the dots
 * while centring is on, setIndex picks the enlarged dot and queues a redraw, and onDraw places
 * dots from the right edge leftward.
 */
package com.norredor.app.mvc.global.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;

public class ViewPagerIndicatorView extends View {
    public static String getTAG(){
        return "FooterView";
    }
    private Paint paint;
    int dotRadius;
    public static int getCircleR(){//小半径
        return 3;
    }
    public static int getCircleLagerR(){//大半径
        return 4;
    }
    public static int getPADDING(){//间距
        return 10;
    }
    private int count;
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // Example: radius 6 pixels and 3 dots give (12 + 10) * 3 + 10 = 76 pixels. The view must
        // already have layout params for updateWidth to resize it.
        totalWidth =  (dotRadius*2+10)*count+10;
        updateWidth();
        this.count = count;
    }

    private void updateWidth() {
        if(center && totalWidth >0){
            ViewGroup.LayoutParams lp=getLayoutParams();
            lp.width=totalWidth;
            setLayoutParams(lp);
        }
    }

    private int index;
    int totalWidth;
    public int getIndex() {
        return index;
    }
    boolean center=true;
    public boolean isCenter() {
        return center;
    }

    public void setCenter(boolean center) {
        updateWidth();
        this.center = center;
    }

    public void setIndex(int index) {
        this.index = index;
        // postInvalidate queues the redraw, so this can be called off the UI thread.
        postInvalidate();
    }

    public ViewPagerIndicatorView(Context context) {
        super(context);
        initDotRadius();
    }

    public ViewPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDotRadius();
    }

    public ViewPagerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDotRadius();
    }
    private void initDotRadius(){
        dotRadius = GlobalMethods.dip2px(getContext(),3.0f);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        // Radii are converted from 3 and 4 dp to pixels on each draw.
        dotRadius = GlobalMethods.dip2px(getContext(),3.0f);
        int dotLagerRadius = GlobalMethods.dip2px(getContext(),4.0f);
        // One dot or none draws nothing.
        if(count >1){
            int offsey = getHeight()/2;
            int offsx = getWidth();
            for(int i=0;i<count;i++){
                // dots are laid out from the right edge, so the current index is mirrored
                if(count-index-1 == i){
                    // Dot i sits at width - (i + 1) * (2r + 10). Example: width 76, r 6 puts dots
                    // at 54, 32 and 10, and index 0 enlarges the leftmost one.
                    canvas.drawCircle(
                            offsx - (i+1)*(dotRadius*2+10)
                            ,offsey
                            ,dotLagerRadius,paint);
                }
                else{
                    canvas.drawCircle(
                            offsx - (i+1)*(dotRadius*2+10)
                            ,offsey
                            ,dotRadius,paint);
                }
            }
        }


    }
}
