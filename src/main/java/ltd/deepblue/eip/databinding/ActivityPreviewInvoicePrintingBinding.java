/*
 * Gives the print preview screen typed access to eleven views, among them a PDFView, a summary, an
 * itinerary row, a page setting row and two buttons. The public constructor has mapBindings walk
 * the tree and fill a twelve-slot array keyed by sViewsWithIds. The private constructor then casts
 * slots 1 to 11 into final fields in the same order, and slot 0 is never read.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.barteksc.pdfviewer.PDFView;

import ltd.deepblue.wallet.R;

/** Binding of activity_preview_invoice_printing: 11 views by id, nothing bound by expression. */
public class ActivityPreviewInvoicePrintingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The id pdf_view fills the field pdfView through slot 1.
        sViewsWithIds.put(R.id.pdf_view, 1);
        sViewsWithIds.put(R.id.summaryText, 2);
        sViewsWithIds.put(R.id.itineraryView, 3);
        sViewsWithIds.put(R.id.itineraryText, 4);
        sViewsWithIds.put(R.id.itineraryArrow, 5);
        sViewsWithIds.put(R.id.bottomBar, 6);
        sViewsWithIds.put(R.id.pageSettingButton, 7);
        sViewsWithIds.put(R.id.pageSettingText, 8);
        sViewsWithIds.put(R.id.pageSettingArrow, 9);
        sViewsWithIds.put(R.id.mobilePrintButton, 10);
        sViewsWithIds.put(R.id.shareButton, 11);
    }

    public final PDFView pdfView;
    public final TextView summaryText;
    public final LinearLayout itineraryView;
    public final TextView itineraryText;
    public final ImageView itineraryArrow;
    public final LinearLayout bottomBar;
    public final LinearLayout pageSettingButton;
    public final TextView pageSettingText;
    public final ImageView pageSettingArrow;
    public final Button mobilePrintButton;
    public final Button shareButton;

    public ActivityPreviewInvoicePrintingBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve covers indices 0 to 11, so a new id at slot 12 would need 13 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityPreviewInvoicePrintingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pdfView = (PDFView) bindings[1];
        this.summaryText = (TextView) bindings[2];
        this.itineraryView = (LinearLayout) bindings[3];
        this.itineraryText = (TextView) bindings[4];
        this.itineraryArrow = (ImageView) bindings[5];
        this.bottomBar = (LinearLayout) bindings[6];
        // Slot 7 is cast to LinearLayout, not Button, so the view under pageSettingButton must be
        // a LinearLayout.
        this.pageSettingButton = (LinearLayout) bindings[7];
        this.pageSettingText = (TextView) bindings[8];
        this.pageSettingArrow = (ImageView) bindings[9];
        this.mobilePrintButton = (Button) bindings[10];
        this.shareButton = (Button) bindings[11];
        // The root tag is cleared, and then setRootTag links the root to this binding.
        root.setTag(null);
        setRootTag(root);
    }
}
