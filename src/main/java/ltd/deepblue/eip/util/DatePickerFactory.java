/*
 * Builds a year-month-day picker whose selection is formatted by DateUtils and written into the
 * view given to the callback, if that view is a TextView.
 */
package ltd.deepblue.eip.util;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器工厂
 */
public class DatePickerFactory {

    public static TimePickerView create(Context context) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable date is today four years back, with the same month and day.
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 4);
        Calendar endDate = Calendar.getInstance();
        // Resetting to its own year, month and day leaves the time fields alone, so the end of the
        // range is the current moment.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        TimePickerView.Builder builder = new TimePickerView.Builder(context,
                (date, v) -> {//选中事件回调
                    // Views that are not TextViews get nothing, and the selection is dropped.
                    if (v instanceof TextView) {
                        ((TextView) v).setText(DateUtils.formatDate(date));
                    }
                });

        // Shows only the year, month and day columns; hour, minute and second are hidden.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setLabel("", "", "", "", "", "");
        builder.isCenterLabel(false);
        builder.setDividerColor(Color.DKGRAY);
        builder.setContentSize(21);
        builder.setDate(selectedDate);
        builder.setRangDate(startDate, endDate);
        builder.setBackgroundId(0xFFFFFF);
        // Passing a null decor view leaves the picker library to choose its own parent.
        builder.setDecorView((ViewGroup) null);

        return builder.build();
    }

}
