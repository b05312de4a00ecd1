/*
 * Holds, as final fields, the views of the e-mail details layout that the screen fills: the
 * sender, subject and send time texts, the mail body web view, the scroll view, the attachment
 * list with its count, and the invoice summary row with its not-imported hints. A subclass calls
 * the protected constructor with every view already found. The base hands the component, root and
 * field count to ViewDataBinding and then stores each view once.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.emailwebview.EipMailWebView;

/** Base of the e-mail details binding: keeps the views the details screen fills. */
public abstract class ScreenBinding extends ViewDataBinding {
    public final ConstraintLayout invoiceContainer;
    public final EipMailWebView emailWebView;
    public final ImageView imageView9;
    public final ImageView imgUnImport;
    public final ImageView imgUnImportRightArrow;
    public final ImageView ivEmailInvoiceInfoIcon;
    public final ScrollView scrollView;
    public final RecyclerView rvAttachmentsList;
    public final TextView tvAttachmentsCount;
    public final TextView tvAttachmentsIcon;
    public final TextView tvEmailFromName;
    public final TextView tvEmailInvoiceDetails;
    public final TextView tvEmailSubject;
    public final TextView tvInvoicePrice;
    public final TextView tvSendTime;
    public final TextView tvText1;
    public final TextView tvUnImportHint;
    public final TextView tvUnImportHint2;

    /**
     * Some parameter names differ from the fields they fill: bgEmailInvoiceInfo lands in
     * invoiceContainer and mScrollView in scrollView. Each argument is stored as given, so a null
     * view argument leaves its final field null for the life of the binding.
     */
    protected ScreenBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout bgEmailInvoiceInfo,
            EipMailWebView emailWebView, ImageView imageView9, ImageView imgUnImport, ImageView imgUnImportRightArrow,
            ImageView ivEmailInvoiceInfoIcon, ScrollView mScrollView, RecyclerView rvAttachmentsList, QMUITopBar topbar,
            TextView tvAttachmentsCount, TextView tvAttachmentsIcon, TextView tvEmailFromName,
            TextView tvEmailInvoiceDetails, TextView tvEmailSubject, TextView tvInvoicePrice, TextView tvSendTime,
            TextView tvText1, TextView tvUnImportHint, TextView tvUnImportHint2, View vDivideLine) {
        // super must run before any field is set; localFieldCount tells ViewDataBinding how many
        // observable variables it tracks.
        super(bindingComponent, root, localFieldCount);
        this.invoiceContainer = bgEmailInvoiceInfo;
        this.emailWebView = emailWebView;
        this.imageView9 = imageView9;
        this.imgUnImport = imgUnImport;
        this.imgUnImportRightArrow = imgUnImportRightArrow;
        this.ivEmailInvoiceInfoIcon = ivEmailInvoiceInfoIcon;
        this.scrollView = mScrollView;
        this.rvAttachmentsList = rvAttachmentsList;
        this.tvAttachmentsCount = tvAttachmentsCount;
        this.tvAttachmentsIcon = tvAttachmentsIcon;
        this.tvEmailFromName = tvEmailFromName;
        this.tvEmailInvoiceDetails = tvEmailInvoiceDetails;
        this.tvEmailSubject = tvEmailSubject;
        this.tvInvoicePrice = tvInvoicePrice;
        this.tvSendTime = tvSendTime;
        this.tvText1 = tvText1;
        this.tvUnImportHint = tvUnImportHint;
        this.tvUnImportHint2 = tvUnImportHint2;
    }
}
