/*
 * Passes component, root and the observable field count to ViewDataBinding for the invoice detail
 * screen. It exposes the root ScrollView as its one public field.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class InvoiceDetailBindingBase extends ViewDataBinding {

    /**
     * The sole view the base stores. InvoiceDetailBinding reads it right after super returns, so
     * it must be non-null by then.
     */
    @NonNull
    public final ScrollView rootLayout;

    /**
     * Takes 40 view parameters, one per slot of the subclass's binding array. In order: 9 groups,
     * 3 guidelines, the header text, container and two images, the copy label, 10 field labels
     * (counting the unit-name label), the root, the remark, the personal block, 10 value texts and
     * a line view. rootLayout is the 27th of these, so inserting a parameter before it shifts
     * every later argument in the subclass call.
     */
    protected InvoiceDetailBindingBase(Object component,
                                       View root,
                                       int localFieldCount,
                                       Group groupAddress,
                                       Group groupBank,
                                       Group groupBankAccount,
                                       Group groupIsEnterpriseInvoiceTitle,
                                       Group groupMail,
                                       Group groupPersonal,
                                       Group groupPhone,
                                       Group groupType,
                                       Group groupUnitPhone,
                                       Guideline guideLineKey,
                                       Guideline guideLineName,
                                       Guideline guideLineNameEnd,
                                       TextView headTvType,
                                       LinearLayout imgTextContainer,
                                       ImageView ivIcon,
                                       ImageView ivQRCode,
                                       TextView labelCopy,
                                       TextView labelUnitName,
                                       TextView lableAddress,
                                       TextView lableBank,
                                       TextView lableBankAccount,
                                       TextView lableMail,
                                       TextView lablePhone,
                                       TextView lableTaxpayer,
                                       TextView lableType,
                                       TextView lableUnitPhone,
                                       ScrollView rootLayout,
                                       TextView mTvRemark,
                                       ConstraintLayout personalConstraintLayout,
                                       TextView tvAddress,
                                       TextView tvBank,
                                       TextView tvBankAccount,
                                       TextView tvMail,
                                       TextView tvPhone,
                                       TextView tvTaxPayer,
                                       TextView tvType,
                                       TextView tvUnitBank,
                                       TextView tvUnitName,
                                       TextView tvUnitPhone,
                                       View lineUnit) {
        super(component, root, localFieldCount);
        // Only this argument is kept. The others take part in the call but are not stored by the
        // base.
        this.rootLayout = rootLayout;
    }
}
