/*
 * Bottom bar variant whose items come from the fragment navigator layout; construction and tap
 * routing are inherited unchanged.
 */
package ltd.deepblue.eip.view.bottomNavigatorView;

import android.content.Context;
import android.util.AttributeSet;

import ltd.deepblue.wallet.R;

public class FragmentNavigatorView extends BottomNavigatorView {
    public FragmentNavigatorView(Context context) {
        super(context);
    }

    public FragmentNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentNavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        // Called from the base constructor, so it returns only a constant resource id.
        return R.layout.layout_fragment_navigator;
    }

}
