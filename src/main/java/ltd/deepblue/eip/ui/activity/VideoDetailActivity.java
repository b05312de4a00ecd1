/*
 * Shows one moment's video as a full page, with its author, description, date, avatar and like
 * control. ARouter injection in initViews fills moment, and initData then reads it to pick the
 * video URL, configure the player, fill its labels and images, and wire the back, fullscreen and
 * like buttons. Playback starts at once, or, when enter transitions are enabled on Lollipop and
 * later, when the shared element transition ends. A like updates the moment in place, shows the
 * new count and posts the moment on the default EventBus. Pause, resume, back and destroy are
 * passed on to the player and the rotation helper.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.widget.TextView;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import ltd.deepblue.eip.databinding.VideoBaseBinding;
import ltd.deepblue.eip.http.observer.LikeManager;
import ltd.deepblue.eip.http.model.config.MomentItem;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.view.SampleVideo;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
/**
 * 视频详情页
 */
@Route(path = "/App/Home/VideoDetail")
public class VideoDetailActivity extends DataBindingActivity<VideoBaseBinding> {

    /**
     * The window's shared element enter transition, kept so a listener can be attached before
     * playback starts.
     */
    private Transition     sharedEnterTransition;
    private SampleVideo    videoPlayer;
    /**
     * Rotation helper built in initData with automatic rotation turned off; it is driven only by
     * the fullscreen button and the back path.
     */
    OrientationUtils orientationUtils;
    /**
     * When false, playEnterAnimation starts playback at once instead of waiting for a transition.
     */
    private boolean        enterTransitionEnabled = false;
    // 由 ARouter 注入（参数名 item）
    MomentItem             moment;
    /**
     * URL handed to the player: the VIDEO_PATH extra if present, otherwise the moment's own video
     * URL.
     */
    private String         videoPath;

    /**
     * 添加一个启动事件监听，在启动完成后才开启视频播放
     */
    @TargetApi(21)
    private boolean addSharedElementListener() {
        // Attaches a listener that starts playback when the enter transition ends. It returns true
        // once attached, and false with nothing attached when the window has no shared element
        // enter transition.
        sharedEnterTransition = getWindow().getSharedElementEnterTransition();

        if (sharedEnterTransition != null) {
            sharedEnterTransition.addListener(new Transition.TransitionListener() {

                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    videoPlayer.startPlayLogic();
                    // The listener removes itself, so a later run of the same transition object
                    // cannot start playback a second time.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
            return true;
        }
        return false;
    }

    /**
     * Decides when playback starts. With transitions on (API 21+), the enter transition is
     * postponed, the listener attached, and the transition released, so startPlayLogic runs from
     * onTransitionEnd; in every other case playback starts here.
     */
    private void playEnterAnimation() {
        if (enterTransitionEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            addSharedElementListener();
            startPostponedEnterTransition();
        } else {
            videoPlayer.startPlayLogic();
        }
        // The framework uses this transition name to pair the player view with a shared element
        // from the launching screen.
        ViewCompat.setTransitionName(videoPlayer, "IMG_TRANSITION");
    }

    @Override
    protected void initViews() {
        // Fills moment from the "item" extra through the generated syringe. initData reads moment,
        // so this has to run before it.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initData() {
        videoPlayer = binding.video;

        if (getIntent() != null) {
            // A non-empty VIDEO_PATH extra wins. A null or empty value falls back to the moment's
            // video; for example, an intent carrying only "item" plays the moment's own video.
            videoPath = getIntent().getStringExtra("VIDEO_PATH");
            if (TextUtils.isEmpty(videoPath)) //没有传入地址时使用动态中的视频地址
            {
                videoPath = moment.getVideo().getVideoUrl();
            }
        }

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // Plays once; playback stops at the end instead of restarting.
        videoPlayer.setLooping(false);

        videoPlayer.setIsTouchWiget(true);
        // Fullscreen does not follow the device sensor and stays locked to landscape.
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setNeedLockFull(false);
        //noinspection deprecation
        videoPlayer.setSeekRatio(1f);

        // Controls hide 4000 ms, four seconds, after the last touch.
        videoPlayer.setDismissControlTime(4000);

        videoPlayer.setShrinkImageRes(R.drawable.btn_pack_up);
        videoPlayer.setEnlargeImageRes(R.drawable.btn_full_screen);
        videoPlayer.setUp(videoPath, true, "");

        // Description, author name and display date come straight from the injected moment, so
        // moment must be set by this point.
        videoPlayer.getDescriptionTextView().setText(moment.getDescription());
        videoPlayer.getMomentTextView().setText(moment.getCreateUserName());
        videoPlayer.getDateTextView().setText(moment.getFShowDate());
        videoPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setDialogVolumeProgressBar(getResources().
                getDrawable(R.drawable.video_new_volume_progress_bg));
        videoPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setBottomShowProgressBarDrawable(
                getResources().getDrawable(R.drawable.video_new_seekbar_progress),
                getResources().getDrawable(R.drawable.video_new_seekbar_thumb));
        ImageLoader.loadUrl(videoPlayer.getUserHeaderView(), moment.getIcon());

        // Loads the video thumbnail into the view from getGaussBgView through the transformed
        // loader, while the avatar above uses the plain loader.
        ImageLoader.loadUrlTransformed(videoPlayer.getGaussBgView(), moment.getVideo().getThumbnail());

        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation is resolved first, then the player opens its full-window view. The two
                // true flags are the action bar and status bar options of startWindowFullscreen.
                orientationUtils.resolveByClick();
                //进入视频页面，直接进入全屏
                videoPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });

        //设置返回键,和 ImageView backButton 不冲突
        videoPlayer.getLocalBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so leaving full window, restoring portrait and the
                // pre-Lollipop release all apply.
                onBackPressed();
            }
        });

        //设置返回键，如果 backButton 存在
        if (videoPlayer.getBackButton() != null) {
            videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

        //设置Logger
        com.orhanobut.logger.Logger mLogger = null;
        mLogger.e(moment.getDescription());
        // Playback is started only after every player option above has been set.
        playEnterAnimation();

        TextView likedCountTextView = videoPlayer.getLikedCountTextView();
        likedCountTextView.setText(String.valueOf(moment.getLikeCount()));
        final View btnLikedExt = videoPlayer.getBtnLikedExt();
        final ShineButton likedButton = videoPlayer.getLikedButton();
        likedButton.setChecked(moment.isLiked());
        // The shine button is disabled for direct taps. Its state changes only through
        // performClick from btnLikedExt.
        likedButton.setEnabled(false);
        likedButton.setOnAnimatorListener(new ShineButton.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {
                // btnLikedExt stays disabled while the shine animation runs, so repeated taps
                // cannot fire during it.
                btnLikedExt.setEnabled(false);
            }

            @Override
            public void onAnimationEnd() {
                btnLikedExt.setEnabled(true);
            }
        });
        btnLikedExt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A moment that is already liked is left alone, so the request, count bump and
                // event run at most once for this moment object.
                if (moment.isLiked()) {
                    return;
                }
                // Plays the button's check animation, which in turn locks btnLikedExt until the
                // animation ends.
                likedButton.performClick();
                //点赞
                new LikeManager().onLike(moment.getId());
                // The count is raised locally as soon as the like call is issued, without waiting
                // for a result. For example, 12 becomes 13. isLiked is checked first, so a liked
                // moment is not counted again.
                long likeCount = moment.getLikeCount() + 1;
                moment.setLikeCount(likeCount);
                moment.setLiked(true);
                //更新点赞数量
                likedCountTextView.setText(String.valueOf(likeCount));
                //更新EventBus通知
                EventBus.getDefault().post(moment);
            }
        });

        // Every hook here is empty. In the pre-Lollipop back path this callback is set to null
        // again before the videos are released.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickStartThumb(String s, Object... objects) {

            }

            @Override
            public void onAutoComplete(String s, Object... objects) {

            }

            @Override
            public void onClickBlank(String s, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickResume(String s, Object... objects) {
                // Resuming is handled by the player itself; the page stays open.
            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickStartError(String s, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {

            }

            @Override
            public void onClickStop(String s, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {

            }

            @Override
            public void onPlayError(String s, Object... objects) {

            }

            @Override
            public void onPrepared(String s, Object... objects) {

            }

            @Override
            public void onStartPrepared(String s, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {

            }
        });
    }

    @Override
    protected boolean isStatusBarEnabled() {
        // Returns false for the status bar option; the video page runs without it.
        return false;
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // Puts the rotation helper back to portrait first, so leaving fullscreen lands on a
            // portrait page.
            orientationUtils.backToProtVideo();
        }
        // If the player was showing its full-window view, back only leaves that view and the
        // activity stays open.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the normal back path runs, which can play the reverse shared
            // element transition.
            super.onBackPressed();
        } else {
            // Older versions wait 500 ms, then finish, drop the player callback, release all GSY
            // videos and fade out instead of using a transition.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    videoPlayer.setVideoAllCallBack(null);
                    com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }, 500);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, and the rotation listener is released
        // after it.
        videoPlayer.release();

        super.onDestroy();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the activity pauses the video, so it does not keep playing while the page is in
        // the background.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming the activity resumes the video from where onPause left it.
        videoPlayer.onVideoResume();
    }

}
