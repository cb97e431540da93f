/*
 * Draws one month as a 7-column, 6-row grid of day numbers and lets a tap select a day. The
 * selected year, month and day are the shared state. setSelectYearMonth sets them, clamps the day
 * and pushes label text to any bound TextViews; callers then invalidate so onDraw rebuilds the
 * grid. onDraw also fills the days array that doClickAction reads to map a tap back to a day, so
 * taps do nothing until the first draw. Today's date is captured once, when the view is
 * constructed.
 */
package com.norredor.app.mvc.global.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月历控件：6行7列（周日开头）显示一个月的日期，点击选中一天。
 * 月份从0开始（与 Calendar.MONTH 相同）。今天用红字，选中日期画圆底，有事项的日期下方画小圆点。
 */
public class MonthDateView extends View {
    private static final int NUM_COLUMNS = 7;
    private static final int NUM_ROWS = 6;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dayColor = Color.parseColor("#333333");
    private int selectDayColor = Color.WHITE;
    private int selectBGColor = Color.parseColor("#1FC2F3");
    private int currentColor = Color.parseColor("#FF0000");
    private int circleColor = Color.parseColor("#68CB00");
    /**
     * Today's date, read once in the constructor; the month is 0-based, like the selected month.
     */
    private int mCurrYear, mCurrMonth, mCurrDay;
    private int mSelYear, mSelMonth, mSelDay;
    private int columnSize, rowSize;
    /**
     * Day number held in each cell, with 0 for empty cells before day 1 or after the last day;
     * onDraw writes it and doClickAction reads it.
     */
    private int[][] days = new int[NUM_ROWS][NUM_COLUMNS];
    private List<Integer> daysHasThingList = new ArrayList<>();
    private TextView tvDate, tvWeek;
    private OnDateClickListener dateClick;
    private int downX, downY;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        mCurrYear = calendar.get(Calendar.YEAR);
        mCurrMonth = calendar.get(Calendar.MONTH);
        mCurrDay = calendar.get(Calendar.DAY_OF_MONTH);
        setSelectYearMonth(mCurrYear, mCurrMonth, mCurrDay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height the view asks for 6 rows of 40dp each, which is 240dp.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : NUM_ROWS * dp(40);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division leaves a strip of spare pixels at the right and bottom; a 1080px width
        // gives columnSize 154 and 2px spare.
        columnSize = getWidth() / NUM_COLUMNS;
        rowSize = getHeight() / NUM_ROWS;
        paint.setTextSize(dp(15));
        int monthDays = getMonthDays(mSelYear, mSelMonth);
        int weekOffset = getFirstDayWeek(mSelYear, mSelMonth);
        // A fresh array, so cells filled by a longer month drawn earlier go back to 0.
        days = new int[NUM_ROWS][NUM_COLUMNS];
        for (int day = 1; day <= monthDays; day++) {
            // Cell index is day + offset - 1. For a month starting on Wednesday (offset 3), day 1
            // maps to index 3 (row 0, column 3) and day 5 to index 7 (row 1, column 0). The
            // largest index is 31 + 6 - 1 = 36, row 5, so 6 rows are enough.
            int column = (day + weekOffset - 1) % NUM_COLUMNS;
            int row = (day + weekOffset - 1) / NUM_COLUMNS;
            days[row][column] = day;
            String text = String.valueOf(day);
            float cx = columnSize * column + columnSize / 2f;
            float cy = rowSize * row + rowSize / 2f;
            // The selected day is checked first, so when today is also selected it gets the circle
            // and white text instead of red.
            if (day == mSelDay) {
                paint.setColor(selectBGColor);
                canvas.drawCircle(cx, cy, Math.min(columnSize, rowSize) / 2f - dp(2), paint);
                paint.setColor(selectDayColor);
            } else if (day == mCurrDay && mSelMonth == mCurrMonth && mSelYear == mCurrYear) {
                paint.setColor(currentColor);
            } else {
                paint.setColor(dayColor);
            }
            // Centers the text. x moves left by half the text width; ascent is negative, so
            // subtracting (ascent + descent) / 2 moves the baseline down until the glyphs' middle
            // sits on cy.
            canvas.drawText(text, cx - paint.measureText(text) / 2, cy - (paint.ascent() + paint.descent()) / 2, paint);
            if (daysHasThingList.contains(day)) {
                // The dot is drawn white on the selected day so it shows against the filled
                // circle.
                paint.setColor(day == mSelDay ? selectDayColor : circleColor);
                canvas.drawCircle(cx, cy + dp(10), dp(2), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // 按下与抬起在同一处才算点击
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    performClick();
                    // The midpoint of the down and up positions is used as the tap point.
                    doClickAction((upX + downX) / 2, (upY + downY) / 2);
                }
                break;
        }
        // Returning true for every event keeps this view receiving the gesture, which it needs so
        // ACTION_UP arrives after ACTION_DOWN.
        return true;
    }

    private void doClickAction(int x, int y) {
        // Sizes stay 0 until the first onDraw; this check avoids dividing by zero.
        if (columnSize == 0 || rowSize == 0) return;
        // Clamps taps in the spare pixel strip. With rowSize 40 and a 241px height, y = 240 gives
        // 6, which becomes row 5.
        int row = Math.min(y / rowSize, NUM_ROWS - 1);
        int column = Math.min(x / columnSize, NUM_COLUMNS - 1);
        int day = days[row][column];
        // 0 marks an empty cell, so taps on it change nothing.
        if (day > 0) {
            setSelectYearMonth(mSelYear, mSelMonth, day);
            invalidate();
            if (dateClick != null) dateClick.onClickOnDate();
        }
    }

    private void setSelectYearMonth(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        // Clamps the carried day to the month length: day 31 moved into a 30-day month becomes 30.
        mSelDay = Math.min(day, getMonthDays(year, month));
        setInfo();
    }

    /**
     * 把选中的年月、周数写到绑定的 TextView
     */
    private void setInfo() {
        if (tvDate != null) tvDate.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
        if (tvWeek != null) {
            // The week number is the grid row plus 1. With offset 3, day 10 gives (10 + 3 - 1) / 7
            // + 1 = 2.
            int week = (mSelDay + getFirstDayWeek(mSelYear, mSelMonth) - 1) / NUM_COLUMNS + 1;
            tvWeek.setText("第" + week + "周");
        }
    }

    /**
     * 左箭头：上一个月
     */
    public void onLeftClick() {
        // January (0) wraps to December (11) of the previous year; the day carries over and is
        // clamped by setSelectYearMonth.
        if (mSelMonth == 0) setSelectYearMonth(mSelYear - 1, 11, mSelDay);
        else setSelectYearMonth(mSelYear, mSelMonth - 1, mSelDay);
        invalidate();
    }

    /**
     * 右箭头：下一个月
     */
    public void onRightClick() {
        if (mSelMonth == 11) setSelectYearMonth(mSelYear + 1, 0, mSelDay);
        else setSelectYearMonth(mSelYear, mSelMonth + 1, mSelDay);
        invalidate();
    }

    public void setTodayToView() {
        setSelectYearMonth(mCurrYear, mCurrMonth, mCurrDay);
        invalidate();
    }

    /**
     * 显示并选中 calendar 的日期
     */
    public void setCalendar(Calendar calendar) {
        setSelectYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        invalidate();
    }

    public void setTextView(TextView tvDate, TextView tvWeek) {
        this.tvDate = tvDate;
        this.tvWeek = tvWeek;
        setInfo();
    }

    /**
     * 有事项的日期（当月的几号）
     */
    public void setDaysHasThingList(List<Integer> daysHasThingList) {
        // Stores the caller's list itself. Entries are matched by day number for whatever month is
        // drawn, so the list must hold days of the month being shown.
        this.daysHasThingList = daysHasThingList;
        invalidate();
    }

    public void setDateClick(OnDateClickListener dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * These getters return the selection, not today's date, and the month is 0-based.
     */
    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    private static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear resets the time fields, so only the year, month and day 1 set next affect the
        // result.
        c.clear();
        c.set(year, month, 1);
        // getActualMaximum follows the calendar's rules, so February gives 29 in a leap year and
        // 28 otherwise.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 该月1号前的空格数（周日为0）
     */
    private static int getFirstDayWeek(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to 6 blank
        // cells before day 1.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int dp(float dp) {
        // Converts dp to pixels with the screen density and truncates to int; at density 3, 40dp
        // becomes 120px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnDateClickListener {
        void onClickOnDate();
    }
}
