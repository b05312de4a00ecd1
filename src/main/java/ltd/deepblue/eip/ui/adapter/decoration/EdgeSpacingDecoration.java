/*
 * Adds 12 dp of vertical space above the first item and below every item, so neighbouring items
 * sit 12 dp apart and the list has 12 dp at both ends.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
  private int spacing = DensityUtils.dpToPx(App.getAppContext(),12);

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.top = spacing;
    }
    outRect.bottom = spacing;
  }
}
