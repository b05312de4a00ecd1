/*
 * Abstract binding for the family invitation screen that holds ten views as public final fields.
 * They are the top bar; the back, create, join and refuse buttons; the invitation list container
 * with its RecyclerView; and the single-invitation container with the inviter icon and info text.
 * The subclass constructor supplies all of them once, after mapping the layout.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * 邀请加入家庭
 */
public abstract class FamilyInvitationBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnCreateFamily;
    @NonNull
    public final Button btnJoinFamily;
    @NonNull
    public final Button btnRefuseJoinFamily;
    @NonNull
    public final ConstraintLayout clInvitationList;
    @NonNull
    public final ConstraintLayout clSingleInvitation;
    @NonNull
    public final ImageView ivInviterIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvInviterInfo;
    @NonNull
    public final QMUITopBar topBar;

    /**
     * Parameters come in a fixed order that the subclass must follow. The Button, ConstraintLayout
     * and TextView parameters each share a type, so passing two of them swapped would compile and
     * wire the wrong view into a field.
     */
    protected FamilyInvitationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnBack,
                                          Button btnCreateFamily,
                                          Button btnJoinFamily, Button btnRefuseJoinFamily, ConstraintLayout clInvitationList,
                                          ConstraintLayout clSingleInvitation, ImageView ivInviterIcon, RecyclerView recyclerView,
                                          TextView tvNoFamilySubTitle, TextView tvInviterInfo, QMUITopBar topBar, View vCenterBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnCreateFamily = btnCreateFamily;
        this.btnJoinFamily = btnJoinFamily;
        this.btnRefuseJoinFamily = btnRefuseJoinFamily;
        this.clInvitationList = clInvitationList;
        this.clSingleInvitation = clSingleInvitation;
        this.ivInviterIcon = ivInviterIcon;
        this.recyclerView = recyclerView;
        this.tvInviterInfo = tvInviterInfo;
        this.topBar = topBar;
    }
}
