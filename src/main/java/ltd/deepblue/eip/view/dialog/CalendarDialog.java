/*
 * Shows a month calendar as a full-width dialog along the bottom of the screen, with arrow buttons
 * that page the calendar and a title holding the displayed year and month. The constructor
 * inflates the layout, wires the views, writes the first title from the calendar's current year
 * and month, then sizes the window. Later title changes reach updateTitle through the month-change
 * listener registered in bindViews.
 */
package ltd.deepblue.eip.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import ltd.deepblue.eip.widget.calendarView.CalendarView;
import ltd.deepblue.wallet.R;

public class CalendarDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private CalendarView calendarView;

    public CalendarDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        // The layout must be set before bindViews, because findViewById only finds views in
        // inflated content. bindViews must in turn run before refreshTitle, which reads both
        // fields that bindViews assigns.
        setContentView(R.layout.dialog_calendar);
        bindViews();
        refreshTitle();
        Window window = getWindow();
        WindowManager.LayoutParams params = null;
        if (window != null) {
            params = window.getAttributes();
        }
        // Full width, content height and bottom gravity together pin the dialog to the bottom edge
        // as a sheet.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void bindViews() {
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        titleView = (TextView) findViewById(R.id.tv_info);

        ImageView img_last_year = (ImageView) findViewById(R.id.img_last_year);
        ImageView img_last_month = (ImageView) findViewById(R.id.img_last_month);
        ImageView img_next_year = (ImageView) findViewById(R.id.img_next_year);
        ImageView img_next_month = (ImageView) findViewById(R.id.img_next_month);
        View rl_close = findViewById(R.id.rl_close);

        img_last_year.setOnClickListener(this);
        img_last_month.setOnClickListener(this);
        img_next_year.setOnClickListener(this);
        img_next_month.setOnClickListener(this);
        // The close area only dismisses the dialog; the four arrow images share this class's
        // onClick.
        rl_close.setOnClickListener(v -> dismiss());

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                updateTitle(year, month);
            }
        });
    }

    /**
     * Moves the calendar's month pager relative to its current page: one page for the month arrows
     * and twelve for the year arrows. For example, from page 30 the last-year arrow goes to page
     * 18 and the next-month arrow to page 31. The title is not set here; that is left to the
     * month-change listener registered in bindViews.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_last_year:
                int lastYear = calendarView.getMonthViewPager().getCurrentItem();
                calendarView.getMonthViewPager().setCurrentItem(lastYear - 12);
                break;
            case R.id.img_last_month:
                int lastMonth = calendarView.getMonthViewPager().getCurrentItem();
                calendarView.getMonthViewPager().setCurrentItem(lastMonth - 1);
                break;
            case R.id.img_next_month:
                int nextMonth = calendarView.getMonthViewPager().getCurrentItem();
                calendarView.getMonthViewPager().setCurrentItem(nextMonth + 1);
                break;
            case R.id.img_next_year:
                int nextYear = calendarView.getMonthViewPager().getCurrentItem();
                calendarView.getMonthViewPager().setCurrentItem(nextYear + 12);
                break;
            default:
                break;
        }
    }

    private void refreshTitle() {
        updateTitle(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    /**
     * Year and month are formatted as plain integers with no padding, so month 3 appears as 3, not
     * 03.
     */
    private void updateTitle(int year, int month) {
        String strMonth = String.format("%s年%s月", year, month);
        titleView.setText(strMonth);
    }
}
