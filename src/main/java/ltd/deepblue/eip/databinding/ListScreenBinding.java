/*
 * Abstract binding base whose constructor stores five of its eight view arguments in public final
 * fields under other names: submitButton as btnStartCrawlTask, itemList as mRecyclerView,
 * titleText as tvContinueTips, subtitleText as tvCrawlResultInfo and hintText as tvImportTips.
 * imageView, topContainer and topBar are not stored.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class ListScreenBinding extends ViewDataBinding {

    @NonNull
    public final Button btnStartCrawlTask;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final TextView tvContinueTips;
    @NonNull
    public final TextView tvCrawlResultInfo;
    @NonNull
    public final TextView tvImportTips;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton, ImageView imageView, RecyclerView itemList
        , ConstraintLayout topContainer, QMUITopBar topBar, TextView titleText
        , TextView subtitleText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled by argument position, so swapping titleText and subtitleText in a
        // subclass call swaps tvContinueTips and tvCrawlResultInfo.
        this.btnStartCrawlTask = submitButton;
        this.mRecyclerView = itemList;
        this.tvContinueTips = titleText;
        this.tvCrawlResultInfo = subtitleText;
        this.tvImportTips = hintText;
    }

}
