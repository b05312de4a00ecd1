/*
 * Holds a task's progress state: a start and end range, current and total counts, page index and
 * count, a title and semicolon-separated tags.
 */
package app.task.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressTracker {
    private double start;
    private double end;
    private double current;
    private double total;
    private String tags;
    private int pageIndex;
    private int pageCount;
    private String title;

    public void setStart(double start) {
        this.start = start;
    }

    public void setEnd(double end) {
        this.end = end;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Splits tags on semicolons into a new list on each call; null or empty tags give an empty
     * list.
     */
    public List<String> getTags() {
        if (TextUtils.isEmpty(tags)) {
            return new ArrayList<>();
        } else {
            ArrayList<String> tmp = new ArrayList<>();
            Collections.addAll(tmp, tags.split(";"));
            return tmp;
        }
    }

    /**
     * Maps current/total linearly into the start..end range: start 20, end 60, current 3 and total
     * 4 give 20 + 40 * 0.75 = 50. With total 0, double division gives infinity or NaN instead of
     * throwing.
     */
    public double getProgress() {
        return start + (end - start) * (current / total);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Text that does not parse, null included, is printed as a stack trace and leaves the previous
     * page count unchanged.
     */
    public void setPageCount(String pageCount) {
        try {
            this.pageCount = Integer.parseInt(pageCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPageIndex(String pageIndex) {
        try {
            this.pageIndex = Integer.parseInt(pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
