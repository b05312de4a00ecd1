/*
 * Abstract binding base for a drawer layout with a bottom navigation bar. It exposes the
 * DrawerLayout and the EasyNavigationBar as public fields, and the subclass supplies all five
 * views in constructor order.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.next.easynavigation.view.EasyNavigationBar;

import ltd.deepblue.eip.view.bottomNavigatorView.FragmentNavigatorView;
import ltd.deepblue.eip.view.bottomNavigatorView.InvoiceMenuView;

public abstract class MainNavigationBaseBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final EasyNavigationBar navigationBar;

    /**
     * In MainNavigationBinding the DrawerLayout argument is slot 0, the layout root, so
     * drawerLayout and the root view are the same object.
     */
    protected MainNavigationBaseBinding( Object bindingComponent, View root,int localFieldCount
            , FragmentNavigatorView fragmentNavigatorView
            , DrawerLayout drawerLayout
            , FrameLayout fragmentLeft
            , InvoiceMenuView invoiceMenuView
            , EasyNavigationBar navigationBar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navigationBar = navigationBar;
    }
}
