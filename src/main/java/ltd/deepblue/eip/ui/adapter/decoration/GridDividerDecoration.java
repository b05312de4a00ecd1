/*
 * Reserves one pixel to the right of and below every item in getItemOffsets. onDraw then paints
 * the supplied drawable into those two strips for each attached child, so neighbouring cells share
 * a 1px grid line.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider along the right and bottom edge of every grid cell, 1px thick.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
  private final Drawable divider;

  public GridDividerDecoration(Drawable divider) {
    this.divider = divider;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(0, 0, 1, 1);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      // The bottom strip runs one pixel past the right edge, so it also fills the corner where the
      // two strips meet.
      divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + 1, child.getBottom() + 1);
      divider.draw(c);
      divider.setBounds(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom());
      divider.draw(c);
    }
  }
}
