/*
 * Draws month headers for a RecyclerView of invoice items and keeps the current group's header
 * pinned at the top. Items are grouped by the year-month label of each item's email send time.
 * getItemOffsets reserves headerHeight above the first item of each group and sectionSpacing
 * elsewhere. onDraw paints headers into those gaps, and onDrawOver paints the pinned header over
 * the children, pushing it up as the next group arrives. Each header's count and total come from
 * an InvoiceQuery lookup by send month, and all three callbacks map layout positions to items by
 * subtracting getHeaderCount().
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
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeSeven;
import ltd.deepblue.eip.util.DateUtils;
import ltd.deepblue.eip.util.MoneyFormatter;
import ltd.deepblue.wallet.R;

/**
 * 按邮件发送月份分组的悬停头部装饰，头部显示月份、发票张数与合计金额。
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Number of leading adapter rows that are not in items; every callback subtracts it from the
     * layout position before indexing items.
     */
    private int headerCount = 0;

    public int getHeaderCount() {
        return headerCount;
    }

    /**
     * Held by reference, not copied. Every non-null entry must be an InvoiceItemTypeSeven, since
     * each callback casts to it, and the list must follow the adapter's data rows in order.
     */
    private List<ExpandableInvoiceItem> items = new ArrayList<>();
    /**
     * One Paint is shared by all drawing calls, so each draw sets its color first; titleBounds and
     * totalBounds are reused scratch rectangles for measured text.
     */
    private Paint paint;
    private Rect titleBounds;
    private Rect totalBounds;
    private int backgroundColor = Color.parseColor("#FFDFDFDF");
    private int textColor = Color.parseColor("#FF999999");
    private int textSize = 11;
    /**
     * getItemOffsets uses this to size the reserved gap and both draw methods use it to size the
     * band, so the two always match.
     */
    private int headerHeight; // in px
    /**
     * Pixel gap above each item that continues a group, and below the last data item.
     */
    private int sectionSpacing;
    private int iconGap = 12;
    private int iconMarginLeft = 24;
    private Bitmap icon;

    /**
     * When true, header totals come from findEipMailSummary by month alone instead of by recipient
     * address and month.
     */
    private boolean summaryMode = false;

    public StickyHeaderDecoration(Context context, List<ExpandableInvoiceItem> items) {
        this.items = items;

        paint = new Paint();
        titleBounds = new Rect();
        totalBounds = new Rect();

        backgroundColor = context.getResources().getColor(R.color.eip_gray1);
        textColor = context.getResources().getColor(R.color.eip_text_color_1);

        // Dimensions are given in dp and converted once to pixels with the display density; at
        // density 2, for example, the 36dp header becomes 72px.
        this.headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, context.getResources().getDisplayMetrics());
        this.sectionSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        this.iconGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        this.iconMarginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, context.getResources().getDisplayMetrics());

        // The later of the two assignments wins, so text is drawn at 11dp converted to pixels.
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);

        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_invoice_mail_date);
    }



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        //在RecyclerView中的position。Adapter包含了HeaderView的情况下


        int itemCountInAdapter = parent.getAdapter().getItemCount();
        //在Adapter中的总数据个数


        int dataPosition = position - getHeaderCount();
        //实际数据在Adapter中的position

        int dataCount = itemCountInAdapter - getHeaderCount();
        //实际数据个数 = Adapter中的总数据个数 - HeaderView的个数




        if (items == null || items.isEmpty()
                || dataPosition > items.size() - 1
                || dataPosition <= -1) {
            // Views outside the items range, such as extra header rows, get no offset.
            return;
        }

        // The first data item always starts a group, so it always gets a full header gap.
        if (dataPosition == 0) {
            outRect.set(0, headerHeight, 0, 0);
        } else {
            // A null item yields an empty label, which differs from any non-empty neighbour label
            // and so starts a new group.
            String name1 = "";
            if (items.get(dataPosition) != null) {
                name1 = DateUtils.formatYearMonthChinese(((InvoiceItemTypeSeven)items.get(dataPosition))
                        .model.EmailSendTime);
            }
            String name2 = "";
            if (items.get(dataPosition - 1) != null) {
                name2 = DateUtils.formatYearMonthChinese(((InvoiceItemTypeSeven)items.get(dataPosition - 1))
                        .model.EmailSendTime);
            }

            // A month label that differs from the previous item's label starts a new group, so the
            // item gets the full headerHeight above it; otherwise it gets only sectionSpacing. The
            // last data item (dataCount - 1) also gets sectionSpacing below it. onDraw must use the
            // same grouping rule, or headers overlap items.
            if (!name1.equals(name2)) {
                if (dataPosition == dataCount - 1) {
                    outRect.set(0, headerHeight, 0, sectionSpacing);
                } else {
                    outRect.set(0, headerHeight, 0, 0);
                }

            } else {
                if (dataPosition == dataCount -1) {
                    outRect.set(0, sectionSpacing, 0, sectionSpacing);
                } else {
                    outRect.set(0, sectionSpacing, 0, 0);
                }
            }
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Headers span the parent's width inside its horizontal padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        // Only attached children are visited, so a group header is drawn here only while that
        // group's first item is laid out; the pinned header comes from onDrawOver.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int dataPosition = params.getViewLayoutPosition() - getHeaderCount();


            if (items == null || items.isEmpty()
                    || dataPosition > items.size() - 1
                    || dataPosition < 0) {
                continue;
            }
            String header1 = "";
            if (items.get(dataPosition) != null) {
                header1 = DateUtils.formatYearMonthChinese(((InvoiceItemTypeSeven)items.get(dataPosition))
                        .model.EmailSendTime);
            }

            String header2 = "";
            if (dataPosition > -1) {
                if (dataPosition == 0) {
                    drawHeader(c, left, right, view, params, dataPosition, header1);
                } else {
                    if (items.get(dataPosition - 1) != null) {
                        header2 = DateUtils.formatYearMonthChinese(((InvoiceItemTypeSeven)items.get(dataPosition - 1))
                                .model.EmailSendTime);
                    }
                    // Same grouping rule as getItemOffsets: a label that differs from the previous
                    // item's starts a group and gets its header.
                    if (!header1.equals(header2)) {
                        drawHeader(c, left, right, view, params, dataPosition, header1);
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The layout manager must be a LinearLayoutManager, or this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        int dataPosition = layoutManager.findFirstVisibleItemPosition() - getHeaderCount();
        //实际数据在Adapter中的position


        if (items == null || items.isEmpty()
                || dataPosition > items.size() - 1
                || dataPosition < 0) {
            return;
        }

        //找到RecyclerView中的第一个可见的Item
        int firstVisiblePositionInRecyclerView = dataPosition;
        // The push-up of the pinned header is measured from this first visible item's view.
        View topChild = parent.findViewHolderForLayoutPosition(firstVisiblePositionInRecyclerView + getHeaderCount()).itemView;

        InvoiceItemTypeSeven typeSeven = ((InvoiceItemTypeSeven)items.get(
                firstVisiblePositionInRecyclerView));
        String currentHeader = "";
        if (typeSeven != null) {
            currentHeader = DateUtils.formatYearMonthChinese(typeSeven.model.EmailSendTime);
        }
        String nextHeader = "";
        boolean translated = false;
        // The last item has no following group, so its header is never pushed.
        if (firstVisiblePositionInRecyclerView + 1 < items.size()) {
            InvoiceItemTypeSeven typeSeven2 = ((InvoiceItemTypeSeven)items.get(
                    firstVisiblePositionInRecyclerView + 1));
            if (typeSeven2 != null) {
                nextHeader = DateUtils.formatYearMonthChinese(typeSeven2.model.EmailSendTime);
            }
            if (!currentHeader.equals(nextHeader)) {
                Log.d("StickyHeader", "onDrawOver() called with: c = [" + topChild.getTop());
                // 下一组的头部即将顶上来时，把当前悬停头部向上推
                if (topChild.getHeight() + topChild.getTop() < headerHeight) {
                    // The translated flag pairs this save with the restore at the end, keeping the
                    // canvas save count balanced.
                    c.save();
                    translated = true;
                    // Shifts the band so its bottom follows the top item's bottom; with
                    // headerHeight 72px, a child 100px tall at top -50 ends at 50, so the header
                    // moves up by 22px.
                    c.translate(0, topChild.getHeight() + topChild.getTop() - headerHeight);
                }
            }
        }
        paint.setColor(backgroundColor);
        // onDrawOver runs after the children are drawn, so this band covers whatever item sits at
        // the top.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);

        paint.setColor(textColor);
        // The icon's top sits headerHeight/2 minus half the icon height below the band's top,
        // which centres it vertically.
        c.drawBitmap(icon, iconMarginLeft, parent.getPaddingTop() + headerHeight - ((headerHeight/ 2 + icon.getHeight()/2)), paint);

        String mailTime = "%d-%02d";

        // The send time formatted with this pattern is the month key for the summary query, and
        // the lookup runs on every draw pass of this decoration.
        String date = typeSeven == null ? null : DateUtils.formatDate(typeSeven.model.EmailSendTime, mailTime);
        InvoiceAmountRow row;
        if (typeSeven == null) {
            row = null;
        } else if (summaryMode) {
            row = InvoiceQuery.findEipMailSummary(date);
        } else {
            row = InvoiceQuery.findMailSummary(typeSeven.model.EmailToAddr, date); //根据时间查询发票总额和数量
        }

        String left = "";
        String right = "";
        // Without a summary row both texts stay empty, and only the band and icon are drawn.
        if (row != null) {
            left = String.format("%s(%s张)", currentHeader, row.code);
            right = String.format("合计：%s元", MoneyFormatter.formatAmount(row.amount));
        }
        paint.getTextBounds(left, 0, left.length(), titleBounds);
        paint.getTextBounds(right, 0, right.length(), totalBounds);

        // The baseline sits headerHeight/2 plus half the text height below the band's top; with a
        // 72px band and 20px-tall text it is 46px down.
        c.drawText(left, iconMarginLeft + icon.getWidth() + iconGap, parent.getPaddingTop() + headerHeight - ((headerHeight/ 2 - titleBounds.height()/2)), paint);
        // The total reuses the title's baseline so both texts line up, and is right-aligned to the
        // first visible child's width.
        c.drawText(right, topChild.getWidth() - totalBounds.width(), parent.getPaddingTop() + headerHeight - ((headerHeight/ 2 - titleBounds.height()/2)), paint);

        if (translated) {
             c.restore();
        }
    }

    /**
     * Draws one group header into the gap that getItemOffsets reserved above child, with the same
     * lookup and text layout as the pinned header but placed from the child's top minus its top
     * margin.
     */
    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position, String text) {
        InvoiceItemTypeSeven typeSeven = ((InvoiceItemTypeSeven)items.get( position));
        if (typeSeven != null) {
            DateUtils.formatYearMonthChinese(typeSeven.model.EmailSendTime);
        }
        String mailTime = "%d-%02d";
        String date = typeSeven == null ? null : DateUtils.formatDate(typeSeven.model.EmailSendTime, mailTime);
        InvoiceAmountRow row;
        if (typeSeven == null) {
            row = null;
        } else if (summaryMode) {
            row = InvoiceQuery.findEipMailSummary(date);
        } else {
            row = InvoiceQuery.findMailSummary(typeSeven.model.EmailToAddr, date); //根据时间查询发票总额和数量
        }

        String title = "";
        String total = "";
        if (row != null) {
            title = String.format("%s(%s张)", text, row.code);
            total = String.format("合计：%s元", MoneyFormatter.formatAmount(row.amount));
        }

        paint.setColor(backgroundColor);
        // The band ends at the child's top less its top margin, which is where the reserved offset
        // ends.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);

        c.drawBitmap(icon,
                iconMarginLeft,
                child.getTop() - params.topMargin - ((headerHeight/ 2 + icon.getHeight()/2)), paint);

        paint.setColor(textColor);
        paint.getTextBounds(title, 0, title.length(), titleBounds);
        paint.getTextBounds(total, 0, total.length(), totalBounds);
        c.drawText(title, iconMarginLeft + icon.getWidth() + iconGap, child.getTop() - params.topMargin - ((headerHeight/ 2 - titleBounds.height()/2)), paint);
        // The total is right-aligned to the child's width and shares the title's baseline.
        c.drawText(total, child.getWidth() - totalBounds.width(), child.getTop() - params.topMargin - ((headerHeight/ 2 - titleBounds.height()/2)), paint);
    }
}
