/*
 * Shows the progress of fetching invoices from one third-party platform, described by the injected
 * mCrawlCommon. initViews fills that field, and initData registers the screen as a TaskManager
 * listener, shows the platform's name and logo, and starts a spinning status icon. The task
 * callbacks switch to the UI thread through runOnUiThread and update the screen: onProgress moves
 * through five step rows, onFinish starts a sync and closes, and onError opens the result screen.
 * For the "Didi" platform, a 20-second timer closes the screen unless progress arrives first;
 * onStop also cancels it. The listener is removed in onDestroy.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.logger.Logger;
import com.alibaba.android.arouter.launcher.ARouter;

import android.view.View;

import app.eip.step.StepResult;
import app.task.TaskManager;
import app.task.listener.TaskCallback;
import app.task.model.CacheKey;
import app.task.model.ProgressTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ltd.deepblue.eip.databinding.CrawlThirdPlatformProcessBinding;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.http.model.Crawl.CrawlResultInfo;
import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.wallet.R;

/**
 * 第三方平台发票抓取进度界面
 *
 */
@Route(path = "/App/Invoice/CrawlThirdPlatformProcessActivity")
public class CrawlThirdPlatformProcessActivity extends DataBindingActivity<CrawlThirdPlatformProcessBinding> implements TaskCallback {

    /**
     * Package-private rather than private so the injector class in this package can assign it. It
     * stays null if injection could not parse it, and every use below checks for null first.
     */
    CrawlCommon mCrawlCommon;

    /**
     * Holds the step labels from the first matching progress report; once it is non-empty, later
     * reports leave the labels alone.
     */
    private List<String> resultLines = new ArrayList<>();
    /**
     * Created only by scheduleVerifyTimeout, so it stays null for platforms other than "Didi".
     */
    private Timer timer;

    /**
     * After 20000 ms (20 s) without cancellation, shows a failure toast, swaps the status icon to
     * ic_delete and closes the screen. TimerTask runs on the Timer's own thread, so the view work
     * goes through runOnUiThread.
     */
    private void scheduleVerifyTimeout(){
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(
                        ()->{
                            toastUtils.show("验证账号失败，请稍后重试！");
                            binding.statusIcon.clearAnimation();
                            binding.statusIcon.setBackgroundResource(R.drawable.ic_delete);
                            finish();
                        }
                );
            }
        }, 20000);
    }

    /**
     * The null check covers platforms where no timer was created; Timer.cancel on an already
     * cancelled timer has no effect, so repeated calls from several callbacks are harmless.
     */
    private void cancelTimer(){
        if(timer != null){
            timer.cancel();
        }
    }

    /**
     * Starts a background data sync before closing, so fetched invoices are stored after the
     * screen is gone.
     */
    @Override
    public void onFinish(CacheKey taskInfo) {
        Logger.d("taskcallBack", "end taskInfo = " + taskInfo.toString());
        runOnUiThread(
                () -> {
                    SyncDataUtils.syncInBackground();
                    finish();

                }
        );

    }

    /**
     * Only stops the timeout; the screen stays open.
     */
    @Override
    public void onCancel(CacheKey taskInfo) {
        Logger.d("taskcallBack", "start taskInfo = " + GsonUtils.toJson3(taskInfo));
        runOnUiThread(
                ()->{
                    cancelTimer();
                }
        );
    }

    @Override
    public void onStart(CacheKey taskInfo) {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crawl_third_platform_process;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs the injector class for this activity, which sets mCrawlCommon from the intent
        // extras.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        // Paired with removeListener in onDestroy.
        TaskManager.getInstance().addListener(this);
        if (mCrawlCommon != null) {
            topBar.setTitle(mCrawlCommon.Name);
            ImageLoader.loadUrl(binding.logoImage, mCrawlCommon.LargeLogo);
            binding.titleText.setText(mCrawlCommon.Name);
        }
        // The status icon spins until the first progress report or until the timeout fires.
        binding.statusIcon.setBackgroundResource(R.drawable.ic_loading_crawl);
        AppUtils.startRotateAnimation(binding.statusIcon);

        // Only the "Didi" platform gets the 20 s timeout; other platforms wait for task callbacks
        // with no time limit.
        if(mCrawlCommon != null && "Didi".equals(mCrawlCommon.Code)){
            scheduleVerifyTimeout();
        }
    }

    @Override
    protected void onDestroy() {
        TaskManager.getInstance().removeListener(this);

        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Once cancelled here, the timer is not scheduled again, so returning to the screen does not
     * restart the timeout.
     */
    @Override
    protected void onStop() {
        super.onStop();
        cancelTimer();
    }

    /**
     * Reports an exception only with a toast; it neither closes the screen nor cancels the timer.
     */
    @Override
    public void onResult(CacheKey taskInfo, StepResult stepResult) {
        if (stepResult != null) {
            if (stepResult.exception != null) {
                Logger.d("taskcallBack", stepResult.exception.getMessage());
                toastUtils.show("抓取错误！");
            }
        }
    }

    @Override
    public void onProgress(CacheKey taskInfo, ProgressTracker progressInfo) {
        runOnUiThread(
                () -> {
                    // Any progress report stops the timeout. This runs before the mCrawlCommon
                    // null check, so the timer is cleared even when the platform data is missing.
                    cancelTimer();
                    Logger.d("taskcallBack", "progressInfo = " + GsonUtils.toJson3(progressInfo));
                    if (mCrawlCommon == null) {
                        return;
                    }

                    binding.statusIcon.clearAnimation();
                    binding.statusIcon.setBackgroundResource(R.drawable.ic_complete);
                    // Labels are taken only when the task's url equals the platform Name.
                    if (taskInfo.url.equals(mCrawlCommon.Name)) {
                        if (resultLines.size() > 0) {
                        } else {
                            // getPageIndex picks how many labels to show. For example, 3 fills
                            // step1 to step3 from tags 0 to 2, and values outside 2 to 5 fill
                            // none. The tags list must hold at least pageIndex entries.
                            resultLines = progressInfo.getTags();
                            if (resultLines.size() > 0) {
                            switch (progressInfo.getPageIndex()){
                                case 5:
                                    binding.step1Text.setText(resultLines.get(0));
                                    binding.step2Text.setText(resultLines.get(1));
                                    binding.step3Text.setText(resultLines.get(2));
                                    binding.step4Text.setText(resultLines.get(3));
                                    binding.step5Text.setText(resultLines.get(4));
                                    break;
                                case 4:
                                    binding.step1Text.setText(resultLines.get(0));
                                    binding.step2Text.setText(resultLines.get(1));
                                    binding.step3Text.setText(resultLines.get(2));
                                    binding.step4Text.setText(resultLines.get(3));
                                    break;
                                case 3:
                                    binding.step1Text.setText(resultLines.get(0));
                                    binding.step2Text.setText(resultLines.get(1));
                                    binding.step3Text.setText(resultLines.get(2));
                                    break;
                                case 2:
                                    binding.step1Text.setText(resultLines.get(0));
                                    binding.step2Text.setText(resultLines.get(1));
                                    break;
                                default:
                                    break;
                            }
                            }

                        }
                    }
                    // getPageCount is the current step, counted from 1. Case n marks step n-1
                    // complete and makes step n spin with the report's title. For example, 3
                    // completes step2 and starts step3. Case 6 only completes step5, and other
                    // values change nothing.
                    switch (progressInfo.getPageCount()) {

                        case 1:
                            binding.step1Icon.setBackgroundResource(R.drawable.ic_loading_crawl);
                            AppUtils.startRotateAnimation(binding.step1Icon);
                            binding.step1Text.setText(progressInfo.getTitle());
                            binding.step1Text.setTextColor(getResources().getColor(R.color.eip_text_color_3));
                            break;
                        case 2:
                            binding.step1Icon.clearAnimation();
                            binding.step1Icon.setVisibility(View.VISIBLE);
                            binding.step1Icon.setBackgroundResource(R.drawable.ic_complete);
                            binding.step2Icon.setBackgroundResource(R.drawable.ic_loading_crawl);
                            binding.step2Icon.setVisibility(View.VISIBLE);
                            AppUtils.startRotateAnimation(binding.step2Icon);
                            binding.step2Text.setText(progressInfo.getTitle());
                            binding.step2Text.setTextColor(getResources().getColor(R.color.eip_text_color_3));
                            break;
                        case 3:
                            binding.step2Icon.clearAnimation();
                            binding.step2Icon.setBackgroundResource(R.drawable.ic_complete);
                            binding.step3Icon.setBackgroundResource(R.drawable.ic_loading_crawl);
                            binding.step3Icon.setVisibility(View.VISIBLE);
                            AppUtils.startRotateAnimation(binding.step3Icon);
                            binding.step3Text.setText(progressInfo.getTitle());
                            binding.step3Text.setTextColor(getResources().getColor(R.color.eip_text_color_3));
                            break;
                        case 4:
                            binding.step3Icon.clearAnimation();
                            binding.step3Icon.setVisibility(View.VISIBLE);
                            binding.step3Icon.setBackgroundResource(R.drawable.ic_complete);
                            binding.step4Icon.setBackgroundResource(R.drawable.ic_loading_crawl);
                            binding.step4Icon.setVisibility(View.VISIBLE);
                            AppUtils.startRotateAnimation(binding.step4Icon);
                            binding.step4Text.setText(progressInfo.getTitle());
                            binding.step4Text.setTextColor(getResources().getColor(R.color.eip_text_color_3));
                            break;
                        case 5:
                            binding.step4Icon.clearAnimation();
                            binding.step4Icon.setBackgroundResource(R.drawable.ic_complete);
                            binding.step5Icon.setBackgroundResource(R.drawable.ic_loading_crawl);
                            binding.step5Icon.setVisibility(View.VISIBLE);
                            AppUtils.startRotateAnimation(binding.step5Icon);
                            binding.step5Text.setText(progressInfo.getTitle());
                            binding.step5Text.setTextColor(getResources().getColor(R.color.eip_text_color_3));
                            break;
                        case 6:
                            binding.step5Icon.clearAnimation();
                            binding.step5Icon.setBackgroundResource(R.drawable.ic_complete);
                            break;

                    }

                }
        );

    }

    /**
     * Parses the result into CrawlResultInfo. If parsing throws, the blank instance created first
     * is passed on. The screen then opens the result screen with both objects, and
     * CrawlProcessFinishCallback receives this activity. Without mCrawlCommon nothing is opened
     * and this screen stays.
     */
    @Override
    public void onError(CacheKey taskInfo, String result) {

        runOnUiThread(
                () -> {
                    Logger.d("taskcallBack", "result = " + result);
                    CrawlResultInfo crawlResultInfo = new CrawlResultInfo();
                    try {
                        crawlResultInfo = GsonUtils.fromJsonSafely(result, CrawlResultInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.d("taskcallBack", "Exception = " + e.getMessage());
                    }
                    if (mCrawlCommon != null) {

                        ARouter.getInstance().build(
                                "/App/Invoice/CrawlThirdPlatformInvoiceResultActivity"
                        ).withObject("mCrawlCommon", mCrawlCommon)
                                .withObject("mCrawlResult", crawlResultInfo)
                                .navigation(
                                        getActivity(),
                                        new CrawlProcessFinishCallback(this)
                                );
                    }
                }
        );
    }
}
