/*
 * A row of weekday names sits above a ViewPager whose page index counts months from January 1970
 * as (year - 1970) * 12 + month - 1. Each page is a seven-column grid built by fillMonth. Range
 * state lives in rangeStart and rangeEnd. Taps go through onDayClick, which updates the range,
 * rebuilds the attached pages through refresh and only then tells the range listener. Pages built
 * later read the same state, so they show the range too. The pager opens on the current month, and
 * each page change reports the new year and month to the month listener.
 */
package ltd.deepblue.eip.widget.calendarView;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A month calendar that pages by month (one page per month from 1970 to 2100) and picks a range:
 * the first tap starts it, the second ends it.
 */
public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1970;
    /**
     * 131 years of 12 months gives 1572 pages, and page 1571 is the last month of 2100.
     */
    private static final int MONTHS = (2100 - MIN_YEAR + 1) * 12;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarRangeSelectListener {
        void onDaySelected(CalendarDay day);

        void onRangeDayChanged(CalendarDay calendarDay, boolean isStart);

        /** isStart is false for the first day picked and true for the day that completes the range. */
        void onRangeSelected(CalendarDay calendarDay, boolean isStart);
    }

    private final ViewPager monthViewPager;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private CalendarDay rangeStart;
    private CalendarDay rangeEnd;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            week.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthViewPager = new ViewPager(context);
        monthViewPager.setAdapter(new MonthAdapter());
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based and matches the page formula directly: in 1971 with MONTH 2
        // the page is 12 + 2 = 14. Passing false jumps there without scrolling through hundreds of
        // pages.
        monthViewPager.setCurrentItem((today.get(Calendar.YEAR) - MIN_YEAR) * 12 + today.get(Calendar.MONTH), false);
        monthViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (monthChangeListener != null) monthChangeListener.onMonthChange(yearOf(position), monthOf(position));
            }
        });
        // The height fits six rows of 44 dp, the most weeks one month can span.
        addView(monthViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (6 * 44 * getResources().getDisplayMetrics().density)));
    }

    public ViewPager getMonthViewPager() {
        return monthViewPager;
    }

    public int getCurYear() {
        return yearOf(monthViewPager.getCurrentItem());
    }

    public int getCurMonth() {
        return monthOf(monthViewPager.getCurrentItem());
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        this.rangeSelectListener = listener;
    }

    /** Marks the range and shows the month of its start. */
    public void setSelectedRange(CalendarDay start, CalendarDay end) {
        rangeStart = start;
        rangeEnd = end;
        // start must not be null, while end may be null, which marks start alone. refresh is still
        // needed after the jump, because it rebuilds the pages that are already attached.
        monthViewPager.setCurrentItem((start.getYear() - MIN_YEAR) * 12 + start.getMonth() - 1, false);
        refresh();
    }

    private static int yearOf(int position) {
        // Page 14 gives 1970 + 1 = 1971, and monthOf gives 14 % 12 + 1 = 3.
        return MIN_YEAR + position / 12;
    }

    private static int monthOf(int position) {
        return position % 12 + 1;
    }

    private void onDayClick(CalendarDay day) {
        // A tap completes the range only when a start exists without an end. Otherwise it starts a
        // new range and drops any finished one.
        boolean completes = rangeStart != null && rangeEnd == null;
        if (completes) {
            // Tapping a day before the start swaps the two, so start is never after end. Tapping
            // the start day again makes a one-day range.
            if (day.compareTo(rangeStart) < 0) {
                rangeEnd = rangeStart;
                rangeStart = day;
            } else {
                rangeEnd = day;
            }
        } else {
            rangeStart = day;
            rangeEnd = null;
        }
        refresh();
        if (rangeSelectListener != null) {
            rangeSelectListener.onDaySelected(day);
            // completes is passed as isStart, so it is false for the first pick and true for the
            // tap that finishes the range.
            rangeSelectListener.onRangeSelected(day, completes);
        }
    }

    private boolean isSelected(CalendarDay day) {
        if (rangeStart == null) return false;
        // With only a start, just that day is marked. Once the range is finished, both ends are
        // included.
        if (rangeEnd == null) return day.equals(rangeStart);
        return day.compareTo(rangeStart) >= 0 && day.compareTo(rangeEnd) <= 0;
    }

    private void refresh() {
        // Only the pages the pager currently holds as children are rebuilt. Each one carries its
        // page position as the tag set in instantiateItem.
        for (int i = 0; i < monthViewPager.getChildCount(); i++) {
            View page = monthViewPager.getChildAt(i);
            fillMonth((GridLayout) page, (Integer) page.getTag());
        }
    }

    private void fillMonth(GridLayout grid, int position) {
        grid.removeAllViews();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(yearOf(position), monthOf(position) - 1, 1);
        // Blank cells come before day 1 in a week that starts on Sunday: a month starting on
        // Wednesday has DAY_OF_WEEK 4, giving 4 - 1 = 3 blanks.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The cells are squares one seventh of the screen width wide, whatever the width of this
        // view.
        int cell = getResources().getDisplayMetrics().widthPixels / 7;
        for (int i = 0; i < blanks + days; i++) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            if (i >= blanks) {
                // Blank cells get no day and no click listener, so only real days can be tapped.
                final CalendarDay day = new CalendarDay(yearOf(position), monthOf(position), i - blanks + 1);
                text.setText(String.valueOf(day.getDay()));
                if (isSelected(day)) {
                    text.setBackgroundColor(Color.parseColor("#1E6FE8"));
                    text.setTextColor(Color.WHITE);
                }
                // Every cell built for a day gets a new listener on each rebuild, since rebuilding
                // removes the old cells.
                text.setOnClickListener(v -> onDayClick(day));
            }
            grid.addView(text, new ViewGroup.LayoutParams(cell, cell));
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return MONTHS;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridLayout grid = new GridLayout(container.getContext());
            grid.setColumnCount(7);
            // refresh casts this tag back to Integer, so it must be set before the page is added.
            grid.setTag(position);
            fillMonth(grid, position);
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
