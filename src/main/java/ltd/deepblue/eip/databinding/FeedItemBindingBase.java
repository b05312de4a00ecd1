/*
 * Passes component, root and the observable field count to ViewDataBinding for the feed item
 * layout. Of the view arguments it keeps only the root ConstraintLayout, as a public field.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sackcentury.shinebuttonlib.ShineButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FeedItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  protected FeedItemBindingBase(Object component
     , View root
     , int localFieldCount
     , ConstraintLayout ClVideo
     , ShineButton btnLike
     , View btnLikeExt
     , Guideline guideLineEnd
     , Guideline guideLineStart
     , Guideline guideLineTop
     , ConstraintLayout rootLayout
     , TextView tvDate
     , TextView tvDescription
     , TextView tvLikeCount
     , TextView tvUserName
     , CircleImageView userHead
     , ImageView viewVideo
    ) {
    super(component, root, localFieldCount);
    this.rootLayout = rootLayout;
  }

}
