/*
 * Abstract binding base that takes fourteen views and exposes eleven of them as public final
 * fields under different names. hsvQuickStart, layout_createform and vSpace are accepted but not
 * kept. Only the component, root and field count reach ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.TabHorizontalScrollView;

public abstract class ListTopBarBinding extends ViewDataBinding {
    /**
     * Field names do not follow the parameter names: btnHomePageDisApproval lands in imageButton1
     * and btnHomePageMail in imageButton2.
     */
    @NonNull
    public final ImageButton imageButton1;
    @NonNull
    public final ImageButton imageButton2;
    /**
     * Holds llContent, not hsvQuickStart, even though hsvQuickStart is the first LinearLayout
     * parameter.
     */
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout3;
    /**
     * The five tab views map in order: tabAll to tabScrollView2, tabHasPass to 3, tabNotPass to 4,
     * tabReviewing to 5 and tabOther to 6.
     */
    @NonNull
    public final TabHorizontalScrollView tabScrollView2;
    @NonNull
    public final TabHorizontalScrollView tabScrollView3;
    @NonNull
    public final TabHorizontalScrollView tabScrollView4;
    @NonNull
    public final TabHorizontalScrollView tabScrollView5;
    @NonNull
    public final TabHorizontalScrollView tabScrollView6;
    @NonNull
    public final QMUITopBar topBar;


    protected ListTopBarBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton btnHomePageDisApproval
            , ImageButton btnHomePageMail
            , LinearLayout hsvQuickStart
            , LinearLayout layout_createform
            , LinearLayout llContent
            , RecyclerView lvContent
            , SwipeRefreshLayout
                    swipeContainer
            , TabHorizontalScrollView tabAll
            , TabHorizontalScrollView tabHasPass
            , TabHorizontalScrollView tabNotPass
            , TabHorizontalScrollView tabReviewing
            , TabHorizontalScrollView tabOther
            , QMUITopBar topBar
            , View vSpace
    ) {
        // Arguments are assigned without null checks, so each field holds exactly what the caller
        // passed.
        super(bindingComponent, root, localFieldCount);
        this.imageButton1 = btnHomePageDisApproval;
        this.imageButton2 = btnHomePageMail;
        this.linearLayout2 = llContent;
        this.recyclerView1 = lvContent;
        this.swipeRefreshLayout3 = swipeContainer;
        this.tabScrollView2 = tabAll;
        this.tabScrollView3 = tabHasPass;
        this.tabScrollView4 = tabNotPass;
        this.tabScrollView5 = tabReviewing;
        this.tabScrollView6 = tabOther;
        this.topBar = topBar;
    }
}
