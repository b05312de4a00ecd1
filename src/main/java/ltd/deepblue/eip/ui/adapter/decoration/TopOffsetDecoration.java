/*
 * Adds a 6dp gap above the item at adapter position 0 and no offset to any other item.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

/**
 * 功    能: 首个 item 距离 recycleView 顶部的距离
 */

public class TopOffsetDecoration extends RecyclerView.ItemDecoration {

    private float topOffset = DensityUtils.dp2px(App.getAppContext(), 6f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views without an adapter position report -1 here and get no gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = (int) topOffset;
        }
    }
}
