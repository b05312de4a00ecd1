/*
 * The summary is a plain bean of three mail counts and a date split into year, month and day
 * strings. Each value is set and read through its getter and setter, with no checks.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic;

/** Holds the mail list's summary row. */
public class EmailListAdapter {

    /** Mail counts and the date of the latest invoice mail, as EmailDao reads them. */
    public static class EmailSummary {
        /**
         * The three counts start at 0 until set.
         */
        private int unReadCount;
        /**
         * These are unread mails in which no invoice was found.
         */
        private int unReadNotFoundInvoiceMailCount;
        private int foundInvoiceMailCount;
        /**
         * The date parts are kept as strings, just as given, and stay null until set.
         */
        private String year;
        private String month;
        private String day;

        public int getUnReadCount() { return unReadCount; }
        public void setUnReadCount(int unReadCount) { this.unReadCount = unReadCount; }
        public int getUnReadNotFoundInvoiceMailCount() { return unReadNotFoundInvoiceMailCount; }
        public void setUnReadNotFoundInvoiceMailCount(int count) { unReadNotFoundInvoiceMailCount = count; }
        public int getFoundInvoiceMailCount() { return foundInvoiceMailCount; }
        public void setFoundInvoiceMailCount(int foundInvoiceMailCount) { this.foundInvoiceMailCount = foundInvoiceMailCount; }
        public String getYear() { return year; }
        public void setYear(String year) { this.year = year; }
        public String getMonth() { return month; }
        public void setMonth(String month) { this.month = month; }
        public String getDay() { return day; }
        public void setDay(String day) { this.day = day; }
    }
}
