/*
 * Separates items with a top gap that the first item never gets, so the list starts flush with its
 * first section.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

/**
 * Folder sections: a 10dp gap above every item but the first.
 */
public class SectionGapDecoration extends RecyclerView.ItemDecoration {
  private int spacing = DensityUtils.dpToPx(App.getAppContext(), 10);

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Position 0 and a view with no adapter position (-1) both get no gap.
    if (parent.getChildAdapterPosition(view) > 0) {
      outRect.top = spacing;
    }
  }
}
