package ltd.deepblue.eip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid that is as tall as all its rows, for use inside a scrolling page. */
public class CustomGridView extends GridView {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
