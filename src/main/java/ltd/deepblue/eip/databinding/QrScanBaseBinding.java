/*
 * Exposes four views of a barcode-scanning layout under clearer field names: the close and flash
 * image buttons, a count TextView and a DecoratedBarcodeView2. Subclasses hand over views by
 * position, and the constructor initialises ViewDataBinding before storing the fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class QrScanBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.AppCompatImageView closeButton;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView flashButton;
    @NonNull
    public final android.widget.TextView invoiceCountText;
    @NonNull
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView2 scannerView;

    /**
     * Parameters arrive in the order QrScanBinding casts them, so changing this order requires
     * changing that cast list too.
     */
    protected QrScanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout clInvoiceCount
        , android.support.v7.widget.AppCompatImageView mBtnClosed
        , android.support.v7.widget.AppCompatImageView mBtnFlash
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.widget.TextView tvInvoiceCount
        , com.journeyapps.barcodescanner.DecoratedBarcodeView2 viewfinderView
        , android.widget.TextView zxingTipsView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields take new names: mBtnClosed becomes closeButton, mBtnFlash becomes
        // flashButton, tvInvoiceCount becomes invoiceCountText and viewfinderView becomes
        // scannerView.
        this.closeButton = mBtnClosed;
        this.flashButton = mBtnFlash;
        this.invoiceCountText = tvInvoiceCount;
        this.scannerView = viewfinderView;
    }
}
