// Stand-in for the AutoLayout library (com.zhy): rescales the px sizes that children of an auto layout were given in XML (size, margins, padding, text size) to the screen before each measure.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

public class AutoLayoutHelper {
    /**
     * Covers size, padding, margins and text size only; the library also scales min and max width
     * and height.
     */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.padding,
            android.R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight,
            android.R.attr.paddingBottom, android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom};

    static {
        Arrays.sort(ATTRS);
    }

    private final ViewGroup host;

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    public void adjustChildren() {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof AutoLayoutParams && ((AutoLayoutParams) params).getAutoLayoutInfo() != null) {
                ((AutoLayoutParams) params).getAutoLayoutInfo().fillAttrs(child);
            }
        }
    }

    /**
     * Reads no auto_basewidth or auto_baseheight attributes, so whether a value scales by screen
     * width or height is fixed per attribute here, where the library lets XML switch it.
     */
    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoUtils.readMetaData(context);
        AutoLayoutInfo info = new AutoLayoutInfo();
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        for (int i = 0; i < ATTRS.length; i++) {
            TypedValue value = array.peekValue(i);
            if (value != null && value.type == TypedValue.TYPE_DIMENSION
                    && value.getComplexUnit() == TypedValue.COMPLEX_UNIT_PX) {
                info.pxValues.put(ATTRS[i], (int) TypedValue.complexToFloat(value.data));
            }
        }
        array.recycle();
        return info;
    }

    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    /** The px values given in XML, keyed by attribute; scaled anew on each fill. */
    public static class AutoLayoutInfo {
        final SparseIntArray pxValues = new SparseIntArray();

        public void fillAttrs(View view) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
            for (int k = 0; k < pxValues.size(); k++) {
                int attr = pxValues.keyAt(k);
                int w = AutoUtils.getPercentWidthSize(pxValues.valueAt(k));
                int h = AutoUtils.getPercentHeightSize(pxValues.valueAt(k));
                int l = view.getPaddingLeft(), t = view.getPaddingTop(), r = view.getPaddingRight(), b = view.getPaddingBottom();
                switch (attr) {
                    case android.R.attr.textSize:
                        if (view instanceof TextView) ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, h);
                        break;
                    case android.R.attr.padding: view.setPadding(w, h, w, h); break;
                    case android.R.attr.paddingLeft: view.setPadding(w, t, r, b); break;
                    case android.R.attr.paddingTop: view.setPadding(l, h, r, b); break;
                    case android.R.attr.paddingRight: view.setPadding(l, t, w, b); break;
                    case android.R.attr.paddingBottom: view.setPadding(l, t, r, h); break;
                    case android.R.attr.layout_width: lp.width = w; break;
                    case android.R.attr.layout_height: lp.height = h; break;
                    default:
                        if (mlp == null) break;
                        if (attr == android.R.attr.layout_margin) mlp.setMargins(w, h, w, h);
                        else if (attr == android.R.attr.layout_marginLeft) mlp.leftMargin = w;
                        else if (attr == android.R.attr.layout_marginTop) mlp.topMargin = h;
                        else if (attr == android.R.attr.layout_marginRight) mlp.rightMargin = w;
                        else if (attr == android.R.attr.layout_marginBottom) mlp.bottomMargin = h;
                }
            }
        }
    }
}
