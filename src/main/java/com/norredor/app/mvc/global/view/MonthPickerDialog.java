/*
 * Wraps a MonthDateView in a dialog for picking a date. showDialog inflates the layout, hands the
 * date and week text views to the month view, and marks a fixed set of days. It then wires the
 * previous, next and today buttons to the month view's navigation, seeds the view with the given
 * calendar, and shows the dialog. Each tap on a date is turned into a Calendar built from the
 * month view's selected year, month and day, and passed to the listener.
 */
package com.norredor.app.mvc.global.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norredor.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthPickerDialog extends Dialog {
    private MonthDateView monthView;
    private ImageView prevButton;
    private ImageView nextButton;
    private TextView dateText;
    private TextView weekText;

    //返回今日按钮
    private TextView todayButton;

    public MonthPickerDialog(Context context) {
        super(context);
    }

    public MonthPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showDialog(String title, Calendar calendar, final DateSelectListener listener) {

        // Days 10, 12, 15 and 16 are marked in every month shown, whatever the calendar passed in.
        List<Integer> list = new ArrayList<>();
        list.add(10);
        list.add(12);
        list.add(15);
        list.add(16);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_date_picker, null);
        // addContentView appends the inflated layout to the window content, and the findViewById
        // calls below search that content.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setTitle(title);

        prevButton = (ImageView) findViewById(R.id.iv_left);
        nextButton = (ImageView) findViewById(R.id.iv_right);
        monthView = (MonthDateView) findViewById(R.id.monthDateView);
        dateText = (TextView) findViewById(R.id.date_text);
        weekText = (TextView) findViewById(R.id.week_text);

        todayButton = (TextView) findViewById(R.id.tv_today);

        // The month view updates these two text views with the date and week information itself.
        monthView.setTextView(dateText, weekText);
        //标记有事项的日期
        monthView.setDaysHasThingList(list);
        monthView.setDateClick(new MonthDateView.OnDateClickListener() {
            @Override
            public void onClickOnDate() {
                if (listener != null) {
                    // The selection is read when the tap happens, not when showDialog was called,
                    // so it reflects any navigation done in between.
                    int month = monthView.getmSelMonth();
                    int day = monthView.getmSelDay();
                    int year = monthView.getmSelYear();
                    // A fresh Calendar keeps the current time of day, and only the year, month and
                    // day are overwritten. Whatever getmSelMonth returns goes into Calendar.MONTH,
                    // which counts January as 0.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    listener.onSelect(calendar);
                }
            }
        });

        // The month view is seeded after its listeners are attached and before the dialog is
        // shown.
        monthView.setCalendar(calendar);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthView.onLeftClick();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthView.onRightClick();
            }
        });

        todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthView.setTodayToView();
            }
        });

        // show() comes last, so the views are fully wired before they appear.
        show();
    }

    /**
     * Receives the chosen date each time the user taps a day.
     */
    public interface DateSelectListener {
        void onSelect(Calendar calendar);
    }
}
