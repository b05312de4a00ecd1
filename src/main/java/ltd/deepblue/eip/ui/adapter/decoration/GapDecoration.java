/*
 * Gives every row, the first one included, a 10dp gap above it and no other offset.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

/**
 * Folder rows: a 10dp gap above every row.
 */
public class GapDecoration extends RecyclerView.ItemDecoration {
  /**
   * Converted to pixels once, when the decoration is built, using the application context.
   */
  private int spacing = DensityUtils.dpToPx(App.getAppContext(), 10);

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.top = spacing;
  }
}
