/*
 * Describes a selectable period as a display text and a days value. Each factory takes a days
 * value from CrawlPeriod.instance and pairs it with the month label CrawlPeriod derives from it.
 * allOptions lists days30, days90, days180 and days360 in that order, and indexOfLastDays locates
 * the user's saved LastDays among them.
 */
package app.task.model;

import ltd.deepblue.eip.session.SessionCache;

import java.util.ArrayList;
import java.util.List;

public class DateOption {
    public String text;
    public String value;

    public DateOption() {
    }

    public static DateOption days180(){
        String days = CrawlPeriod.instance.getDays180();
        String monthLabel = CrawlPeriod.instance.toMonthLabel(days);
        return new DateOption(monthLabel, days);
    }

    public static DateOption days30(){
        String days = CrawlPeriod.instance.getDays30();
        String monthLabel = CrawlPeriod.instance.toMonthLabel(days);
        return new DateOption(monthLabel, days);
    }

    public static DateOption days90(){
        String days = CrawlPeriod.instance.getDays90();
        String monthLabel = CrawlPeriod.instance.toMonthLabel(days);
        return new DateOption(monthLabel, days);
    }

    public static DateOption days360(){
        String days = CrawlPeriod.instance.getDays360();
        String monthLabel = CrawlPeriod.instance.toMonthLabel(days);
        return new DateOption(monthLabel, days);
    }

    /**
     * Rebuilds an option from the session's LastDays the same way the factories do, so equals can
     * match it; the result is its position in a fresh allOptions list, or -1 when it matches none
     * of them.
     */
    public static int indexOfLastDays(){
        String days = SessionCache.getInstance().getUserInfo().LastDays;
        String monthLabel = CrawlPeriod.instance.toMonthLabel(days);
        DateOption option = new DateOption(monthLabel, days);
        return allOptions().indexOf(option);
    }

    public static List<DateOption> allOptions(){
        List<DateOption> options = new ArrayList<DateOption>();
        options.add(days30());
        options.add(days90());
        options.add(days180());
        options.add(days360());
        return options;
    }

    /**
     * Both text and value must match, which indexOfLastDays depends on when it calls indexOf.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;

        if(obj instanceof  DateOption){
            DateOption option = (DateOption)obj;
            return text.equals(option.text) && value.equals(option.value);
        }

        return false;
    }

    public DateOption(String text, String value) {
        this.text = text;
        this.value = value;
    }
}
