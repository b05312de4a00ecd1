/*
 * Abstract binding base that exposes three image views, a QMUITopBar and a ViewPager as public
 * final fields. A subclass resolves the views from its layout and passes them in by position. The
 * constructor forwards the component, root view and local field count to ViewDataBinding, then
 * stores the views.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class MedalLevelBase extends ViewDataBinding {
	@NonNull
	public final ImageView imgMedalLevelOne;


	@NonNull
	public final ImageView imgMedalLevelThree;


	@NonNull
	public final ImageView imgMedalLevelTwo;


	@NonNull
	public final QMUITopBar topBar;


	@NonNull
	public final ViewPager viewPager;

	protected MedalLevelBase(Object bindingComponent, View view, int localFieldCount, ImageView imageView4, ImageView imageView5, ImageView imgMedalLevelOne, ImageView imgMedalLevelThree, ImageView imgMedalLevelTwo, QMUITopBar topBar,ViewPager viewPager) {
		super(bindingComponent, view, localFieldCount);
		this.imgMedalLevelOne = imgMedalLevelOne;
		this.imgMedalLevelThree = imgMedalLevelThree;
		this.imgMedalLevelTwo = imgMedalLevelTwo;
		this.topBar = topBar;
		this.viewPager = viewPager;
	}
}
