/*
 * Binds an invoice detail screen with no bound variables: a header with icon and type, a block of
 * label and value text rows, visibility groups, a QR image and a remark. The public constructor
 * has mapBindings fill 40 slots by the static id table. The private constructor casts every slot,
 * 0 through 39, exactly once and passes them in base parameter order. Dirty flags live in one long
 * guarded by this object's monitor: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

public class InvoiceDetailBinding extends InvoiceDetailBindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 1 to 39 come from this table. Slot 0 is the root, cast to ScrollView. Labels run 8
        // to 16, values 17 to 26, and groups 29 to 37.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_text_container, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.headTvType, 3);
        sViewsWithIds.put(R.id.personalConstraintLayout, 4);
        sViewsWithIds.put(R.id.guideLineKey, 5);
        sViewsWithIds.put(R.id.guideLineName, 6);
        sViewsWithIds.put(R.id.guideLineNameEnd, 7);
        sViewsWithIds.put(R.id.label_unit_name, 8);
        sViewsWithIds.put(R.id.lable_taxpayer, 9);
        sViewsWithIds.put(R.id.lable_type, 10);
        sViewsWithIds.put(R.id.lable_bank, 11);
        sViewsWithIds.put(R.id.lable_bank_account, 12);
        sViewsWithIds.put(R.id.lable_unit_phone, 13);
        sViewsWithIds.put(R.id.lable_address, 14);
        sViewsWithIds.put(R.id.lable_phone, 15);
        sViewsWithIds.put(R.id.lable_mail, 16);
        sViewsWithIds.put(R.id.tv_unit_bank, 17);
        sViewsWithIds.put(R.id.tv_unit_name, 18);
        sViewsWithIds.put(R.id.tv_type, 19);
        sViewsWithIds.put(R.id.tv_taxpayer, 20);
        sViewsWithIds.put(R.id.tv_bank, 21);
        sViewsWithIds.put(R.id.tv_bank_account, 22);
        sViewsWithIds.put(R.id.tv_unit_phone, 23);
        sViewsWithIds.put(R.id.tv_address, 24);
        sViewsWithIds.put(R.id.tv_phone, 25);
        sViewsWithIds.put(R.id.tv_mail, 26);
        sViewsWithIds.put(R.id.label_copy, 27);
        sViewsWithIds.put(R.id.view_line_unit_name, 28);
        sViewsWithIds.put(R.id.groupPersonal, 29);
        sViewsWithIds.put(R.id.groupIsEnterpriseInvoiceTitle, 30);
        sViewsWithIds.put(R.id.groupMail, 31);
        sViewsWithIds.put(R.id.groupPhone, 32);
        sViewsWithIds.put(R.id.groupBankAccount, 33);
        sViewsWithIds.put(R.id.groupBank, 34);
        sViewsWithIds.put(R.id.groupUnitPhone, 35);
        sViewsWithIds.put(R.id.groupAddress, 36);
        sViewsWithIds.put(R.id.groupType, 37);
        sViewsWithIds.put(R.id.ivQRCode, 38);
        sViewsWithIds.put(R.id.mTvRemark, 39);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables exist, so executing only clears the flags.
            this.mDirtyFlags = 0;
        }
    }

    public InvoiceDetailBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 40 is the highest table index, 39, plus one for the root at 0.
        this(component, view, mapBindings(component, view, 40, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Scheduled after the lock is released, so the monitor is free during the request.
        requestRebind();
    }

    private InvoiceDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each slot 0 to 39 appears once, in base parameter order rather than index order. For
        // example, groupAddress takes slot 36, tvUnitBank slot 17, and the ScrollView root slot 0
        // in the 27th view position. A wrong index hands a wrong view to that parameter or throws
        // ClassCastException when the types differ.
        super(component, root, 0,
                (Group) bindings[36],
                (Group) bindings[34],
                (Group) bindings[33],
                (Group) bindings[30],
                (Group) bindings[31],
                (Group) bindings[29],
                (Group) bindings[32],
                (Group) bindings[37],
                (Group) bindings[35],
                (Guideline) bindings[5],
                (Guideline) bindings[6],
                (Guideline) bindings[7],
                (TextView) bindings[3],
                (LinearLayout) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[38],
                (TextView) bindings[27],
                (TextView) bindings[8],
                (TextView) bindings[14],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[16],
                (TextView) bindings[15],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[13],
                (ScrollView) bindings[0],
                (TextView) bindings[39],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[24],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[26],
                (TextView) bindings[25],
                (TextView) bindings[20],
                (TextView) bindings[19],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[23],
                (View) bindings[28]
        );

        // rootLayout is the slot-0 ScrollView that the base stored during the super call. Clearing
        // its tag comes before setRootTag, and invalidateAll runs last.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
