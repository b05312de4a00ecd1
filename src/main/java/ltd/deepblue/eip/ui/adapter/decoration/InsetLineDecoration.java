/*
 * Pairs a 1px bottom offset from getItemOffsets with onDraw. onDraw paints a rectangle into that
 * gap under each attached child, spanning from the parent's left padding plus the inset to the
 * parent's right padding.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

/**
 * Draws a 1px line with the given paint below every row but the last, inset 16dp from the left.
 */
public class InsetLineDecoration extends RecyclerView.ItemDecoration {
  private final Paint paint;
  private final int inset = DensityUtils.dpToPx(App.getAppContext(), 16);

  public InsetLineDecoration(Paint paint) {
    this.paint = paint;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Needs an adapter on the RecyclerView; the row at position itemCount - 1 gets no gap.
    if (parent.getChildAdapterPosition(view) + 1 != parent.getAdapter().getItemCount()) {
      outRect.bottom = 1;
    }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // Stops one short of getChildCount, so the last attached child gets no line.
    for (int i = 0; i < parent.getChildCount() - 1; i++) {
      View child = parent.getChildAt(i);
      c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
    }
  }
}
