/*
 * Puts the gap above each row, the first included, so the list starts with one gap before its
 * first row.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

/**
 * List rows: an 8dp gap above every row.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
  /**
   * Set by this initialiser whichever constructor is used.
   */
  private int spacing = DensityUtils.dpToPx(App.getAppContext(), 8);

  public ListItemDecoration() {
  }

  public ListItemDecoration(android.content.Context context) {
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.top = spacing;
  }
}
