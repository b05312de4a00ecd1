package ltd.deepblue.eip.util;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.O000000o_2;

import java.util.Calendar;

/**
 * 时间选择器工厂
 */
public class DatePickerFactory {

    /**
     * Start is the same day four years back and end is today, so the picker spans that range. Only
     * a TextView target receives the formatted date.
     */
    public static O000000o_2 create(Context context) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 4);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        O000000o_2.O000000o_3 builder = new O000000o_2.O000000o_3(context,
                (date, v) -> {//选中事件回调
                    if (v instanceof TextView) {
                        ((TextView) v).setText(DateUtils.formatDate(date));
                    }
                });

        builder.O000000o(new boolean[]{true, true, true, false, false, false});
        builder.O000000o("", "", "", "", "", "");
        builder.O000000o(false);
        builder.O00000o0(Color.DKGRAY);
        builder.O00000Oo(21);
        builder.O000000o(selectedDate);
        builder.O000000o(startDate, endDate);
        builder.O000000o(0xFFFFFF);
        builder.O000000o((ViewGroup) null);

        return builder.O000000o();
    }

}
