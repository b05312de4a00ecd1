/*
 * Separates list rows with a 1 px light grey line that starts 48 dp in from the list's left
 * padding and runs to its right padding.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {
  private float lineHeight = 1;
  private Paint linePaint;

  public DividerDecoration() {
    DensityUtils.dpToPx(App.getAppContext(),12);
    linePaint = new Paint();
    linePaint.setStyle(Paint.Style.FILL);
  }

  /**
   * Reserves lineHeight below every item except the last adapter position, making room for the
   * line drawn in onDraw.
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    if (position + 1 != parent.getAdapter().getItemCount()) {
      outRect.bottom = (int)lineHeight;
    }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
    int childCount = parent.getChildCount();
    // For each attached child the line fills the strip from the child's bottom to its bottom plus
    // lineHeight.
    for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
      View child = parent.getChildAt(layoutPos);
      linePaint.setColor(Color.parseColor("#ffe5e5e5"));
      float top = child.getBottom();
      float left = parent.getPaddingLeft() + DensityUtils.dpToPx(App.getAppContext(), 48);
      float bottom = child.getBottom() + lineHeight;
      float right = parent.getWidth() - parent.getPaddingRight();
      c.drawRect(left, top, right, bottom, linePaint);
    }
  }
}
