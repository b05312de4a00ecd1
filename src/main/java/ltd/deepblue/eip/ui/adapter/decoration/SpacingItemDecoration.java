/*
 * Reserves spacing pixels on each cell's right and bottom in getItemOffsets and paints both strips
 * in the given colour in onDraw. The gaps therefore show as coloured grid lines rather than
 * background.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves spacing px on the right and below each grid cell and fills that gap with the colour.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private final int spacing;
  private final Paint paint = new Paint();

  public SpacingItemDecoration(int spacing, int color) {
    this.spacing = spacing;
    paint.setColor(color);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(0, 0, spacing, spacing);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      // With spacing 2 and a child from (0,0) to (100,50), this bottom strip is (0,50)-(102,52),
      // which covers the corner, and the next strip is (100,0)-(102,50).
      c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + spacing, child.getBottom() + spacing, paint);
      c.drawRect(child.getRight(), child.getTop(), child.getRight() + spacing, child.getBottom(), paint);
    }
  }
}
