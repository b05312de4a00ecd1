/*
 * Insets every chip equally on all four sides, so adjacent chips sit twice the inset apart while
 * outer chips keep a single inset from the edge.
 */
package ltd.deepblue.eip.ui.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

/**
 * Search history chips: a 6dp margin on every side.
 */
public class InvoiceSearchHistoryDecoration extends RecyclerView.ItemDecoration {
  private int spacing = DensityUtils.dpToPx(App.getAppContext(), 6);

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(spacing, spacing, spacing, spacing);
  }
}
