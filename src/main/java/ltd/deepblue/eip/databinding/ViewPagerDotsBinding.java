/*
 * Abstract binding for a pager screen with a button and a row of dots. It stores the three views
 * as public final fields after ViewDataBinding is set up with the component, root and field count.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class ViewPagerDotsBinding extends ViewDataBinding {
  @NonNull
  public final Button button;
  @NonNull
  public final LinearLayout dotsLayout;
  @NonNull
  public final ViewPager viewPager;

  protected ViewPagerDotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout dotsLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.dotsLayout = dotsLayout;
    this.viewPager = viewPager;
  }
}
