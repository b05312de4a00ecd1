/*
 * Draws date-grouped section headers for a RecyclerView of invoice items, plus a header pinned to
 * the top of the list. getItemOffsets leaves a headerHeight band above the first entry and above
 * each entry whose formatted RecordDate differs from the previous entry's, and a smaller groupGap
 * otherwise. onDraw paints a header into each such band through drawHeader, and onDrawOver
 * repaints the first visible entry's header over the list. Adapter positions become indexes into
 * items by subtracting headerOffset, and each header fetches a daily count and amount through
 * InvoiceQuery for currentUserId.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceAmountRow;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne;
import ltd.deepblue.eip.util.DateUtils;
import ltd.deepblue.eip.util.MoneyFormatter;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.wallet.R;

public class DateHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Zero by default, so layout position and items index coincide; with 1, layout position 3
     * reads items.get(2).
     */
    private int headerOffset = 0;

    private Paint paint;
    private Rect dateBounds;
    private Rect totalBounds;

    private Bitmap icon;
    /**
     * These defaults and the sizes below are overwritten by the constructor with resource colours
     * and dp-converted pixel values.
     */
    private int backgroundColor = Color.parseColor("#FFDFDFDF");
    private int textColor = Color.parseColor("#FF999999");

    private int dateTextSize = 11;
    private int iconSpacing = 12;
    private int iconLeftMargin = 24;
    private int rightPadding= 24;

    /**
     * Height of every header band and the smaller spacing left between entries of the same date,
     * both in pixels.
     */
    private int headerHeight;
    private int groupGap;


    /**
     * Read once when the decoration is built and passed as the user key to every daily summary
     * lookup until setCurrentUserId replaces it.
     */
    private String currentUserId = SystemConfig.getInstance().getAlipayInvoiceMatchs();

    /**
     * Holds the caller's list itself, so the adapter's changes to it show on the next layout and
     * draw; every non-null entry is cast to InvoiceItemTypeOne.
     */
    private List<ExpandableInvoiceItem> items = new ArrayList<>();


    public DateHeaderDecoration(Context context, List<ExpandableInvoiceItem> items) {
        this.items = items;
        paint = new Paint();
        dateBounds = new Rect();
        totalBounds = new Rect();
        backgroundColor = context.getResources().getColor(R.color.eip_gray1);
        textColor = context.getResources().getColor(R.color.eip_text_color_1);
        // Each size is converted from dp with the screen density; at density 2.0 the header is 72
        // px tall and the gap 12 px.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                context.getResources().getDisplayMetrics());

        groupGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        iconSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        iconLeftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        rightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        dateTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(dateTextSize);
        paint.setAntiAlias(true);
        // Decoded once and reused by every header drawn by this decoration.
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_invoice_mail_date);
    }


    /**
     * Only changes the totals shown from the next redraw on; the offsets never depend on it.
     */
    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    /**
     * With headerOffset 1 and 4 adapter items, layout position 3 is index 2, which equals
     * newItemCount - 1; if its date differs from index 1 it gets headerHeight on top and groupGap
     * below, otherwise groupGap on both sides.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        int itemCount = parent.getAdapter().getItemCount();
        int newPosition = position - getHeaderOffset();
        int newItemCount = itemCount - getHeaderOffset();

        // Positions in the leading offset or past the end of items get no space, and this check
        // keeps items.get(newPosition - 1) below in range.
        if (items ==null || items.isEmpty() || newPosition > items.size() - 1 || newPosition <= -1)
            return;
        if (newPosition == 0) {
            outRect.set(0, headerHeight, 0, 0);
        } else {
            String currentTag;
            if (items.get(newPosition) != null) {
                // A null entry yields an empty tag, so two consecutive nulls count as one group.
                currentTag = DateUtils.convertDateFormat(((InvoiceItemTypeOne) items.get(newPosition)).model.RecordDate, "%d年%02d月%02d日");
            } else {
                currentTag = "";
            }
            String previousTag;
            if (items.get(newPosition - 1) != null) {
                previousTag = DateUtils.convertDateFormat(((InvoiceItemTypeOne) items.get(newPosition - 1)).model.RecordDate, "%d年%02d月%02d日");
            } else {
                previousTag = "";
            }
            if (!currentTag.equals(previousTag)) {
                if (newPosition == newItemCount - 1) {
                    outRect.set(0, headerHeight, 0, groupGap);
                } else {
                    outRect.set(0, headerHeight, 0, 0);
                }
            } else {
                if (newPosition == newItemCount - 1) {
                    outRect.set(0, groupGap, 0, groupGap);
                } else {
                    outRect.set(0, groupGap, 0, 0);
                }

            }
        }
    }

    /**
     * Walks only the attached children, so headers are painted just for visible groups and in
     * exactly the bands getItemOffsets reserved.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int adapterPosition = params.getViewLayoutPosition();
            int position = adapterPosition - getHeaderOffset();

            // Children outside the range of items, such as those in the leading offset, get no
            // header.
            if (items ==null || items.isEmpty() || position > items.size() - 1 || position < 0)
                continue;

            String currentTag;
            if (items.get(position) != null) {
                currentTag = DateUtils.convertDateFormat(((InvoiceItemTypeOne) items.get(position)).model.RecordDate, "%d年%02d月%02d日");
            } else {
                currentTag = "";
            }
            String previousTag;
            if (position > -1) {
                if (position == 0) {
                    drawHeader(c, left, right, child, params, position, currentTag);
                } else {
                    if (items.get(position - 1) != null) {
                        previousTag = DateUtils.convertDateFormat(((InvoiceItemTypeOne) items.get(position - 1)).model.RecordDate, "%d年%02d月%02d日");
                    } else {
                        previousTag = "";
                    }
                    if (!currentTag.equals(previousTag)) {
                        drawHeader(c, left, right, child, params, position, currentTag);
                    }
                }
            }
        }
    }

    /**
     * Draws after the children so the pinned header covers them; the cast below requires a
     * LinearLayoutManager, and the header always shows the group of the first visible item.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

        int newPosition = pos - getHeaderOffset();

        if (items ==null || items.isEmpty() || newPosition > items.size() - 1 || newPosition < 0)
            return;

        // Adds headerOffset back to turn the items index into the layout position again.
        View child = parent.findViewHolderForLayoutPosition(newPosition + getHeaderOffset()).itemView;


        boolean flag = false;
        InvoiceItemTypeOne holder = (InvoiceItemTypeOne)items.get(newPosition);

        String currentTag;
        if (holder != null) {
            currentTag = DateUtils.convertDateFormat(holder.model.RecordDate, "%d年%02d月%02d日");
        } else {
            currentTag = "";
        }

        // The last entry has no next one, so its header is never pushed.
        if (newPosition + 1 < items.size()) {
            String nextTag;
            InvoiceItemTypeOne nextHolder = (InvoiceItemTypeOne)items.get(newPosition + 1);
            if (nextHolder != null) {
                nextTag = DateUtils.convertDateFormat(nextHolder.model.RecordDate, "%d年%02d月%02d日");
            } else {
                nextTag = "";
            }

            if (!currentTag.equals(nextTag)) {

                Log.d("zxt", "onDrawOver() called with: c = [" + child.getTop());
                // push the sticky header up while the next group's header scrolls in
                if (child.getHeight() + child.getTop() < headerHeight) {
                    // With headerHeight 36, a child 80 px tall whose top is at -60 ends at 20, so
                    // the canvas moves by 20 - 36 = -16 and the header's bottom meets the child's
                    // bottom.
                    c.save();
                    flag = true;
                    c.translate(0, (child.getHeight() + child.getTop() - headerHeight));
                }
            }
        }

        paint.setColor(backgroundColor);
        //draw header background
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(textColor);
        //draw icon
        c.drawBitmap(icon, iconLeftMargin, parent.getPaddingTop() + headerHeight - ((headerHeight / 2 + icon.getHeight() / 2)), paint);

        // The dash form of the date is the key for the daily summary lookup.
        String currentDateStr = holder != null ? DateUtils.convertDateFormat(holder.model.RecordDate, "%d-%02d-%02d") : null;

        // Without a date or a summary row, title and total stay empty and only the background and
        // icon appear.
        InvoiceAmountRow row = currentDateStr != null ? InvoiceQuery.findDailySummary(currentDateStr, currentUserId) : null;
        String currentTitle = "";
        String currentDayTotal = "";
        if (row != null) {
            // The title is the date tag with row.code in parentheses, and the total line is
            // row.amount passed through MoneyFormatter.
            currentTitle = String.format("%s(%s张)", currentTag, row.code);
            currentDayTotal = String.format("合计：%s元", MoneyFormatter.formatAmount(row.amount));
        }

        // Text is measured first so it can be centred and right-aligned; both strings use the
        // baseline derived from dateBounds, e.g. a 72 px header and 20 px text give paddingTop +
        // 72 - (36 - 10) = paddingTop + 46.
        paint.getTextBounds(currentTitle, 0, currentTitle.length(), dateBounds);
        paint.getTextBounds(currentDayTotal, 0, currentDayTotal.length(), totalBounds);
        //draw date
        c.drawText(currentTitle, iconLeftMargin + icon.getWidth() + iconSpacing, parent.getPaddingTop() + headerHeight - (headerHeight / 2 - dateBounds.height() / 2), paint);
        //draw day total
        c.drawText(currentDayTotal, child.getWidth() - totalBounds.width() - rightPadding, parent.getPaddingTop() + headerHeight - (headerHeight / 2 - dateBounds.height() / 2), paint);
        // Restores only when the canvas was saved above, keeping save and restore balanced.
        if (flag)
            c.restore();

    }


    /**
     * Read by all three drawing callbacks to map layout positions onto items.
     */
    public int getHeaderOffset() {
        return headerOffset;
    }

    // number of leading adapter positions that are not backed by an entry in items
    public void setHeaderOffset(int offsetCount) {
        headerOffset = offsetCount;
    }

    /**
     * Same content and layout as the pinned header, but placed in the band that ends at the
     * child's top minus its top margin, which is the headerHeight space getItemOffsets gave that
     * child.
     */
    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position, String currentTag) {
        InvoiceItemTypeOne holder = (InvoiceItemTypeOne)items.get(position);

        String currentDateStr = holder != null ? DateUtils.convertDateFormat(holder.model.RecordDate, "%d-%02d-%02d") : null;

        InvoiceAmountRow row = currentDateStr != null ? InvoiceQuery.findDailySummary(currentDateStr, currentUserId) : null;
        String currentTitle = "";
        String currentDayTotal = "";
        if (row != null) {
            currentTitle = String.format("%s(%s张)", currentTag, row.code);
            currentDayTotal = String.format("合计：%s元", MoneyFormatter.formatAmount(row.amount));
        }
        paint.setColor(backgroundColor);
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);
        c.drawBitmap(icon, iconLeftMargin, child.getTop() - params.topMargin - (headerHeight / 2 + icon.getHeight() / 2), paint);
        paint.setColor(textColor);
        paint.getTextBounds(currentTitle, 0, currentTitle.length(), dateBounds);
        paint.getTextBounds(currentDayTotal, 0, currentDayTotal.length(), totalBounds);
        c.drawText(currentTitle, iconLeftMargin + icon.getWidth() + iconSpacing, child.getTop() - params.topMargin - (headerHeight / 2 - dateBounds.height() / 2), paint);
        // The total is right-aligned to the child's width minus rightPadding, not to the list's
        // right edge.
        c.drawText(currentDayTotal, child.getWidth() - totalBounds.width() - rightPadding, child.getTop() - params.topMargin - (headerHeight / 2 - dateBounds.height() / 2), paint);
    }

}
