/*
 * Runs the standard GSY player with its own layout and gives callers that layout's extra views:
 * the text fields, the header image, the blurred background, the back button, the like count and
 * both like controls. Each getter calls findViewById again every time it runs, so it sees whatever
 * the inflated layout holds right then. It returns null when the layout has no view with that id.
 * Callers fill these views after the player has inflated the layout.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import ltd.deepblue.wallet.R;

/** The moment video player: the standard player with the author, date and description over a blurred cover. */
public class SampleVideo extends StandardGSYVideoPlayer {
    public SampleVideo(Context context) {
        super(context);
    }

    public SampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The parent player inflates this layout, so every id the getters below look up has to be
        // in it.
        return R.layout.sample_video;
    }

    public TextView getDescriptionTextView() {
        return findViewById(R.id.tv_moment_description);
    }

    public TextView getMomentTextView() {
        return findViewById(R.id.tv_moment_title);
    }

    public TextView getDateTextView() {
        return findViewById(R.id.tv_moment_date);
    }

    public ImageView getUserHeaderView() {
        return findViewById(R.id.iv_user_header);
    }

    public ImageView getGaussBgView() {
        return findViewById(R.id.iv_gauss_bg);
    }

    public View getLocalBackButton() {
        return findViewById(R.id.back);
    }

    public TextView getLikedCountTextView() {
        return findViewById(R.id.tv_liked_count);
    }

    /** The larger tap area around the like button, which drives it. */
    public View getBtnLikedExt() {
        // This view and the ShineButton below are separate views, so a caller wires the larger
        // area's clicks to the button.
        return findViewById(R.id.btnLikeExt);
    }

    public ShineButton getLikedButton() {
        return findViewById(R.id.btn_liked);
    }
}
