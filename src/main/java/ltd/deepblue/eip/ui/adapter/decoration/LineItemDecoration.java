package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

/**
 * Rows of a settings list: a 1dp line gap below each row.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {
  private int spacing = DensityUtils.dpToPx(App.getAppContext(), 1);

  public LineItemDecoration(android.content.Context context) {
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.bottom = spacing;
  }
}
