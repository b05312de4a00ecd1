package ltd.deepblue.eip.view;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

/**
 * The footer under the home lists: loading, failed (tap to retry) and no more.
 */
public class CustomLoadMoreView extends SimpleLoadMoreView {
}
