/*
 * Gives each row a bottom gap except the row at the adapter's last position; an adapter must be
 * set when offsets are computed.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

/**
 * List rows: a 1dp gap below every row but the last.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
  private int spacing = DensityUtils.dpToPx(App.getAppContext(), 1);

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // For a list of 5 items, positions 0 to 3 get the gap and position 4 gets none.
    if (parent.getChildAdapterPosition(view) + 1 != parent.getAdapter().getItemCount()) {
      outRect.bottom = spacing;
    }
  }
}
