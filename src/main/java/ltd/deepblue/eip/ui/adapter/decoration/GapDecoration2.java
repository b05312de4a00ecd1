/*
 * Spaces list items by 17 dp: each item gets a top gap, headerGap for position 0 and itemGap for
 * the rest, and the last adapter position also gets itemGap below it. Both values are converted to
 * pixels once, when the decoration is created.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

public class GapDecoration2 extends RecyclerView.ItemDecoration {
  private float itemGap = DensityUtils.dpToPx(App.getAppContext(),17);
  private float headerGap = DensityUtils.dpToPx(App.getAppContext(),17);

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    if (position == 0) {
      outRect.top = (int)headerGap;
    } else {
      outRect.top = (int)itemGap;
    }

    if(position+1 == parent.getAdapter().getItemCount()) {
      outRect.bottom = (int)itemGap;
    }
  }
}
