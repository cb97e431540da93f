/*
 * Shows a month calendar. The header text views are bound to the MonthDateView, a fixed set of
 * days is marked on it, and the arrows and "today" button pass their clicks straight to the
 * calendar view.
 */
package com.norredor.app.mvc.global.controller.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.MonthDateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：日历控件页面
 * <br/>
 */
public class DatePickerActivity extends FragmentActivity {

    private ImageView leftArrow, rightArrow;
    private TextView dateText, weekText, todayText;
    private MonthDateView monthDateView; // 日历控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Days of the month passed to setDaysHasThingList below. The values are constants, not
        // loaded from anywhere.
        List<Integer> daysHasThingList = new ArrayList<>();
        //设置假数据
        daysHasThingList.add(10);
        daysHasThingList.add(12);
        daysHasThingList.add(15);
        daysHasThingList.add(16);

        // The content view is set first, because every findViewById below depends on it.
        setContentView(R.layout.activity_common_datepicker);
        // 设置左右两边的点击按钮
        leftArrow = (ImageView) findViewById(R.id.iv_left);
        rightArrow = (ImageView) findViewById(R.id.iv_right);
        // MonthDateView（日历的view主体控件）
        monthDateView = (MonthDateView) findViewById(R.id.monthDateView);
        // 日历的头部控件，相当于日历的控制器
        dateText = (TextView) findViewById(R.id.date_text);
        weekText = (TextView) findViewById(R.id.week_text);
        todayText = (TextView) findViewById(R.id.tv_today);
        // 把日历头部的文字控件绑定到日历控件
        monthDateView.setTextView(dateText, weekText);
        monthDateView.setDaysHasThingList(daysHasThingList);
        monthDateView.setDateClick(new MonthDateView.OnDateClickListener() { //设置日期的单击事件
            @Override
            public void onClickOnDate() {
                // Reads the selected day back from the calendar at click time and shows it in a
                // short toast.
                Toast.makeText(getApplication(),"点击了："+monthDateView.getmSelDay(),Toast.LENGTH_SHORT).show();
            }
        });

        // Listeners are attached only after all views are looked up, since the arrow and today
        // views are used inside it.
        bindListeners();
    }

    /**
     * 把左右两边箭头和“今天”加入监听事件
     */
    private void bindListeners() {
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler here only delegates to the calendar view, which keeps its own
                // displayed-month state.
                monthDateView.onLeftClick();
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.onRightClick();
            }
        });
        // 设置”今天“快速点击
        todayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.setTodayToView();
            }
        });
    }

}
