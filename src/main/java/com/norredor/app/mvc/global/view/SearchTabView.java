/*
 * Builds a horizontal bar of tabs, each with a dropdown panel, and uses one PopupWindow for all of
 * them. setValue makes one tab title and one transparent RelativeLayout holder for each given
 * view. Tapping a tab switches its selected state, and togglePopup shows, hides or swaps the popup
 * to match. When a different tab is tapped while the popup is open, the popup is dismissed and
 * onDismiss reopens it with that tab's holder. Content views that implement Showable get show and
 * hide calls. A NearbyHomeActivity host is told through displayPop. The context must be an
 * Activity, because init reads the screen size from its window.
 */
package com.norredor.app.mvc.global.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.callback.Showable;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.nearby.controller.activity.NearbyHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchTabView extends LinearLayout implements PopupWindow.OnDismissListener {

    private List<String> titles = new ArrayList<>();

    private PopupWindow popupWindow;
    /**
     * Holders and titleViews line up by index, so the tab tag i selects holders.get(i).
     */
    private List<RelativeLayout> containers = new ArrayList<RelativeLayout>();
    private List<TextView> titleViews = new ArrayList<TextView>();

    private TextView selectedView;
    /**
     * Read from the tapped title's Integer tag; it picks which holder the popup shows.
     */
    private int selectedIndex;
    private final int initialIndex = 0;
    private int screenWidth;
    private int screenHeight;
    private int lastTop;

    private Context context;
    private SharedPrefs preferences;
    private int cachedWidth;
    private int cachedHeight;

    public SearchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Only this constructor reads preferences; the XML constructor leaves preferences null and
     * both cached sizes at 0.
     */
    public SearchTabView(Context context) {
        super(context);
        init(context);
        preferences = SharedPrefs.getInstance(context);
        cachedWidth = preferences.getInt("width");
        cachedHeight = preferences
                .getInt("KEY_STRING_SCREEN_HEIGHT");

    }

    public void setTitle(String title, int index) {
        // Out-of-range indexes are ignored. For the last tab the text changes only for that one
        // fixed label; any other title is passed to Integer.parseInt, which throws on non-numeric
        // text, and the text is left as it was.
        if (index < titleViews.size()) {
            if (index == titleViews.size() - 1) {
                if (title.equals("筛选")) {
                    titleViews.get(index).setText(title);
                } else {
                    if (Integer.parseInt(title) == 0) {
                    }
                }
            } else {
                titleViews.get(index).setText(title);
            }
        }
    }

    public String getTitle(int index) {
        if (index < titleViews.size() && titleViews.get(index).getText() != null) {
            return titleViews.get(index).getText().toString();
        }
        return "";
    }

    /**
     * titles must have at least list.size() entries, because each loop pass reads titles.get(i).
     */
    public void setValue(List<String> titles, List<View> list) {
        if (context != null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.titles = titles;
            for (int i = 0; i < list.size(); i++) {
                final RelativeLayout container = new RelativeLayout(context);
                // Each panel is 73% of the screen height; on a 1920 px screen that is 1401 px.
                int height = (int) (screenHeight * 0.73);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
                params.leftMargin = 0;
                params.rightMargin = 0;
                View v = list.get(i);
                container.addView(v, params);
                containers.add(container);
                container.setTag(Integer.valueOf(0));
                final TextView view = (TextView) inflater.inflate(
                        R.layout.btn_taggle_search, this, false);
                final LinearLayout container2 = new LinearLayout(context);
                container2.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                        1.0f);
                container2.setGravity(Gravity.CENTER);

                container2.setLayoutParams(params2);
                container2.addView(view);
                addView(container2);
                titleViews.add(view);
                // The index tag is what onTabClicked reads to set selectedIndex.
                view.setTag(Integer.valueOf(i));
                view.setText(titles.get(i));
                // A tap on the transparent part of the holder, outside its content, closes the
                // popup.
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        onPressBack();
                    }
                });
                container.setBackgroundColor(context.getResources().getColor(
                        R.color.transparent));

                // The whole weighted cell reacts to taps, not just the title inside it.
                container2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTabClicked((TextView) container2.getChildAt(0));
                    }
                });
            }
            for (int i = 0; i < titles.size(); i++) {
                setTitle(titles.get(i), i);
            }
            ensurePopups();
        }
    }

    /**
     * Other tabs are cleared first. Tapping the selected tab again flips its state, and tapping a
     * different tab selects it, so togglePopup can then tell a close from an open or a swap.
     */
    private void onTabClicked(TextView v) {
        if (selectedView != null) {
            for (int i = 0; i < titleViews.size(); i++) {
                if (v != titleViews.get(i)) {
                    titleViews.get(i).setSelected(false);
                }
            }
        }
        if (selectedView != null && selectedView == v) {
            selectedView = v;
            selectedView.setSelected(!selectedView.isSelected());
        } else {
            selectedView = v;
            selectedView.setSelected(true);
        }
        selectedIndex = (Integer) selectedView.getTag();
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_DEVIN",
                "SearchTabView(handlerClickView<187>):");
        if (context instanceof NearbyHomeActivity) {
            ((NearbyHomeActivity) context).displayPop(false);
        }
        togglePopup();
    }

    /**
     * Maps four fixed button ids to tabs 0 to 3, so it needs at least that many tabs; other ids do
     * nothing.
     */
    public void autoClickShowPop(int id) {

        switch (id) {
            case R.id.tb_btn_a:
                onTabClicked(titleViews.get(0));
                break;
            case R.id.tb_btn_b:
                onTabClicked(titleViews.get(1));
                break;
            case R.id.tb_btn_c:
                onTabClicked(titleViews.get(2));
                break;
            case R.id.tb_btn_d:
                onTabClicked(titleViews.get(3));
                break;

            default:
                break;
        }
    }

    /**
     * Builds the popup only once, however many holders there are, starting with the holder at
     * selectedIndex, which is 0 before any tap.
     */
    private void ensurePopups() {
        for (int i = 0; i < containers.size(); i++) {
            if (popupWindow == null) {
                popupWindow = new FixedPopupWindow(containers.get(selectedIndex), screenWidth, screenHeight);
                popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(true);
            }
        }
    }

    /**
     * False while setValue has not yet created the popup. Selection is flipped, not cleared.
     */
    public boolean hidePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (context instanceof NearbyHomeActivity) {
                ((NearbyHomeActivity) context).displayPop(false);
            }
            selectedView.setSelected(!selectedView.isSelected());
            return true;
        } else {
            return false;
        }
    }

    private void togglePopup() {
        if (popupWindow == null) {
            popupWindow = new FixedPopupWindow(containers.get(selectedIndex), screenWidth, screenHeight);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
        }
        // Selected and not showing means open. Selected and already showing means a different tab
        // was tapped. Not selected means the same tab closed itself.
        if (selectedView.isSelected()) {
            if (!popupWindow.isShowing()) {
                showPopup(selectedIndex);
            } else {
                // The old content is told to hide before the popup is dismissed. The dismiss
                // listener set here makes onDismiss reopen the popup on the new tab.
                View content = popupWindow.getContentView();
                View old = content instanceof RelativeLayout ? ((RelativeLayout) content).getChildAt(0) : null;
                if (old instanceof Showable) {
                    ((Showable) old).hide();
                }
                popupWindow.setOnDismissListener(this);
                popupWindow.dismiss();
            }
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                hidePopup();
            }
        }
    }

    private void showPopup(int index) {
        // Every caller passes selectedIndex, so the Showable that is told to show is the same
        // holder that becomes the content.
        View v = containers.get(selectedIndex).getChildAt(0);
        if (v instanceof Showable) {
            ((Showable) v).show();
        }
        if (popupWindow.getContentView() != containers.get(index)) {
            popupWindow.setContentView(containers.get(index));
        }
        popupWindow.setBackgroundDrawable(null);
        if (context instanceof NearbyHomeActivity) {
            ((NearbyHomeActivity) context).displayPop(true);
        }
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_DEVIN",
                "SearchTabView(showPopup<244>):" + cachedHeight + ":" + lastTop);
        // Above API 23 the popup is placed at this view's screen bottom; if the bar's top is at
        // y=300 and its height 120, the popup opens at y=420. Older versions use showAsDropDown.
        if (Build.VERSION.SDK_INT > 23) {
            int[] locationes = new int[2];
            getLocationOnScreen(locationes);
            int j = locationes[1];
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_DEVIN",
                    "SearchTabView(showPopup<252>):" + j + ":" + getHeight());
            popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0 , j + getHeight());
        } else {
            popupWindow.showAsDropDown(this);
        }
    }

    /**
     * Returns true only when an open popup was closed, so a caller can treat the back press as
     * handled.
     */
    public boolean onPressBack() {
        boolean flag = false;

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            flag = true;
            hidePopup();
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
        }
        return flag;
    }

    private void hidePopup() {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_DEVIN",
                "SearchTabView(hideView<312>):");
        View v = containers.get(selectedIndex).getChildAt(0);
        if (v instanceof Showable) {
            ((Showable) v).hide();
        }

        if (context instanceof NearbyHomeActivity) {
            ((NearbyHomeActivity) context).displayPop(false);
        }
    }

    /**
     * Casting the context to Activity throws ClassCastException for any other kind of Context.
     */
    private void init(final Context context) {
        this.context = context;
        screenWidth = ((Activity) this.context).getWindowManager()
                .getDefaultDisplay().getWidth();
        screenHeight = ((Activity) this.context).getWindowManager()
                .getDefaultDisplay().getHeight();
        setOrientation(HORIZONTAL);
    }

    /**
     * The listener is only set while swapping tabs. It is removed right after the reopen so that
     * ordinary dismisses do not show the popup again.
     */
    @Override
    public void onDismiss() {
        showPopup(selectedIndex);
        popupWindow.setOnDismissListener(null);

    }

    /**
     * Changes the alpha of the whole Activity window, not just this view.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * lastTop only appears in showPopup's debug log.
     */
    public void setLastTop(int lastY) {
        lastTop = lastY;
    }
}
