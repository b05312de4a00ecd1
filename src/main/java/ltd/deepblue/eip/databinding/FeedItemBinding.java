/*
 * Binds a feed item layout whose views carry no bound variables. The public constructor has
 * ViewDataBinding.mapBindings fill a 13-slot array from the inflated view tree, placing each view
 * by the static id table. The private constructor then casts each slot to its widget type and
 * passes it to FeedItemBindingBase. One long of dirty flags, guarded by this object's monitor,
 * links the three overrides: invalidateAll sets it and schedules a rebind, executeBindings clears
 * it, and hasPendingBindings reads it.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sackcentury.shinebuttonlib.ShineButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ltd.deepblue.wallet.R;

public class FeedItemBinding extends FeedItemBindingBase {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Starts with every bit set, so hasPendingBindings answers true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Fills slots 1 to 12. Slot 0 is the root, which the private constructor casts to
    // ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideLineStart, 1);
    sViewsWithIds.put(R.id.guideLineEnd, 2);
    sViewsWithIds.put(R.id.guideLineTop, 3);
    sViewsWithIds.put(R.id.userHead, 4);
    sViewsWithIds.put(R.id.tvUserName, 5);
    sViewsWithIds.put(R.id.tvDate, 6);
    sViewsWithIds.put(R.id.tvLikeCount, 7);
    sViewsWithIds.put(R.id.btnLike, 8);
    sViewsWithIds.put(R.id.btnLikeExt, 9);
    sViewsWithIds.put(R.id.ClVideo, 10);
    sViewsWithIds.put(R.id.viewVideo, 11);
    sViewsWithIds.put(R.id.tvDescription, 12);
  }

  public FeedItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
    // 13 is the highest table index, 12, plus one for the root at 0. A view added to the table
    // needs this count raised to match.
    this(component, view, mapBindings(component, view, 13, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no variables there is nothing to push to the views, so a pass only clears the pending
      // state.
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    // Runs outside the lock, so this object's monitor is not held while the rebind is scheduled.
    requestRebind();
  }

  private FeedItemBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Arguments follow the base parameter order, not slot order: slot 10 goes first as ClVideo and
    // the root at slot 0 sits ninth. A layout view of another type throws ClassCastException here.
    super(component, root, 0, (ConstraintLayout) bindings[10], (ShineButton) bindings[8], (View) bindings[9]
            , (Guideline) bindings[2], (Guideline) bindings[1], (Guideline) bindings[3], (ConstraintLayout) bindings[0]
            , (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[5]
            , (CircleImageView) bindings[4], (ImageView) bindings[11]);
    // Relies on the super call having already set rootLayout from slot 0. invalidateAll runs last,
    // once the root is tagged with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
