package ltd.deepblue.eip.ui.adapter.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DensityUtils;

/**
 * Receive-invoice settings: a 12dp gap above the list's first row and 1dp between rows.
 */
public class NewReceiveInvoiceDecoration extends RecyclerView.ItemDecoration {
  private int spacing = DensityUtils.dpToPx(App.getAppContext(), 12);

  public NewReceiveInvoiceDecoration(List<?> items) {
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.top = parent.getChildAdapterPosition(view) == 0 ? spacing : 1;
  }
}
