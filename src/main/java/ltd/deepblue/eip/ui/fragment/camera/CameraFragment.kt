/*
 * Shows a live camera preview that takes pictures, toggles the torch, tracks scene brightness and
 * turns horizontal flings into page swipes, reporting each event to the host activity through
 * CameraFragmentInteraction. onAttach must run before initListeners, because every callback goes
 * through the interface taken from the attaching context. initListeners configures the camera and
 * registers the picture listener, the gesture detector and a frame processor that fills the timing
 * and ring-buffer fields.
 */
package ltd.deepblue.eip.ui.fragment.camera

import android.animation.Animator
import android.content.Context
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.otaliastudios.cameraview.Flash
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.Frame
import com.otaliastudios.cameraview.FrameProcessor
import com.otaliastudios.cameraview.SizeSelectors
import com.otaliastudios.cameraview.WhiteBalance
import kotlinx.android.synthetic.main.fragment_camera.*
import ltd.deepblue.eip.AppConfig
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment
import ltd.deepblue.eip.util.FileUtils
import ltd.deepblue.wallet.R
import java.io.File
import kotlin.math.abs

class CameraFragment : DataBindingFragment<ViewDataBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_camera

    companion object {
        fun newInstance(): CameraFragment {
            val fragment = CameraFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Callbacks the hosting activity must implement. onDarkEnvironment or onBrightEnvironment
         * fires once per sampled frame, not only when the state changes.
         */
        interface CameraFragmentInteraction {
            fun onSwipeRight()
            fun onSwipeLeft()
            fun onPhotoCaptured(tempFile: File?)
            fun onFlashOn()
            fun onFlashOff()

            fun onDarkEnvironment()
            fun onBrightEnvironment()

        }
    }

    lateinit var mCameraFragmentInteraction: CameraFragmentInteraction
    lateinit var detector: GestureDetector

    /**
     * Time of the last sampled frame. Because it starts at construction time, the first frame is
     * sampled only after two seconds have passed.
     */
    var lastFrameTime = System.currentTimeMillis()
    /**
     * Ring buffer of the last four average brightness values. Because it starts at 255, darkness
     * is reported only after four dark samples, each taken at least two seconds apart.
     */
    val brightnessSamples = longArrayOf(255, 255, 255, 255)
    val frameIntervalMs = 2000 // 采样间隔2秒
    val darkThreshold = 60    // 亮度阈值
    var sampleIndex = 0

    var swipeThreshold: Int = 50  // 视图布局完成后重新设置
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement CameraFragmentInteraction.
        mCameraFragmentInteraction = context as CameraFragmentInteraction
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun initListeners() {
        super.initListeners()
        // 在视图布局完成后再获取宽度
        mCameraView.post {
            // 设置为相机视图宽度的1/6作为滑动阈值
            swipeThreshold = mCameraView.width / 6
        }
        detector = GestureDetector(activity, SwipeGestureListener())

        /**拍照尺寸选择*/
        var pictureSize = SizeSelectors.and(SizeSelectors.minWidth(720), SizeSelectors.maxWidth(AppConfig.maxImageWidth.toInt()))
        mCameraView.setLifecycleOwner(this)
        mCameraView.setPictureSize(pictureSize)
        mCameraView.whiteBalance = WhiteBalance.AUTO

        // Clearing first keeps a single picture listener even if initListeners runs again.
        mCameraView.clearCameraListeners()
        mCameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(jpeg: ByteArray) {
                super.onPictureTaken(jpeg)
                CameraUtils.decodeBitmap(jpeg, object : CameraUtils.BitmapCallback {
                    override fun onBitmapReady(bitmap: Bitmap) {
                        mCameraFragmentInteraction.onPhotoCaptured(FileUtils.saveBitmapToTemp(bitmap))
                    }
                })
                // The decoded bitmap reaches the host in the decode callback, while this animation
                // starts at once. mAnimateView appears, shrinks to 75% width and 85% height over
                // 200 ms, then is reset to full scale and hidden.
                activity.runOnUiThread {
                    val finalView = mAnimateView

                    var animatorView = finalView.animate()
                    animatorView.duration = 200L
                    animatorView.scaleX(0.75F)
                    animatorView.scaleY(0.85F)
                    animatorView.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {}

                        override fun onAnimationEnd(animation: Animator?) {
                            finalView.scaleX = 1.0f
                            finalView.scaleY = 1.0f
                            finalView.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                            finalView.visibility = View.VISIBLE
                        }
                    })
                    animatorView.start()
                }
            }
        })
        mCameraView.setOnTouchListener { v, event -> detector.onTouchEvent(event) }
        mCameraView.addFrameProcessor(object : FrameProcessor {
            override fun process(frame: Frame) {
                val data = frame.data
                val rotation = frame.rotation

                // 检查是否应该处理这一帧
                val currentTime = System.currentTimeMillis()
                // Frames that arrive less than two seconds after the last sampled one are dropped,
                // so at most one frame every two seconds is measured.
                if (currentTime - lastFrameTime < frameIntervalMs) {
                    return
                }
                lastFrameTime = currentTime

                // 计算当前帧的平均亮度
                val totalBytes = (frame.size.width * frame.size.height).toLong()
                // Only frames whose data holds 1.5 bytes per pixel are measured. The loop reads
                // one byte in ten of the first width×height bytes as an unsigned value from 0 to
                // 255. For a 640×480 frame, 307200 pixels need 460800 bytes, so 30720 bytes are
                // summed and the average is the sum divided by 30720.
                if (abs(data.size - (totalBytes * 1.5f)) < 0.00001f) { // 数据长度为像素数的1.5倍时才处理
                    var totalBrightness = 0L
                    // 只采样部分像素来提高性能
                    val step = 10L
                    for (i in 0 until totalBytes step step) {
                        totalBrightness += (data[i.toInt()].toLong() and 0xFF)
                    }

                    // 计算平均亮度
                    val averageBrightness = totalBrightness / (totalBytes / step)

                    // 更新环形缓冲区
                    val samplesSize = brightnessSamples.size
                    // Wrapping before the write keeps the index within 0..3. After the fourth
                    // sample it is 4, and the next frame reduces it to 0.
                    sampleIndex %= samplesSize
                    brightnessSamples[sampleIndex] = averageBrightness
                    sampleIndex++

                    // 判断是否持续处于黑暗环境
                    var isDarkEnvironment = true
                    // The scene counts as dark only when all four stored averages are at most 60;
                    // one brighter sample makes it bright.
                    for (i in 0 until samplesSize) {
                        if (brightnessSamples[i] > darkThreshold) {
                            isDarkEnvironment = false
                            break
                        }
                    }
                    Log.e("摄像头", "摄像头环境亮度为 ： $averageBrightness")
                    // 回调亮度状态
                    if (isDarkEnvironment) {
                        mCameraFragmentInteraction.onDarkEnvironment()
                    } else {
                        mCameraFragmentInteraction.onBrightEnvironment()
                    }
                }
            }
        })

    }

    fun capturePicture() {
        mCameraView.capturePicture()
    }

    /**
     * Switches only between TORCH and OFF. Any other flash mode is left unchanged and no callback
     * fires.
     */
    fun toggleFlash(mBtnFlash: AppCompatImageView) {
        when (mCameraView.flash) {
            Flash.TORCH -> {
                mCameraView.flash = Flash.OFF
                mCameraFragmentInteraction.onFlashOff()
            }

            Flash.OFF -> {
                mCameraView.flash = Flash.TORCH
                mCameraFragmentInteraction.onFlashOn()
            }

            else -> {}
        }
    }

    inner class SwipeGestureListener : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent): Boolean {
            return false;
        }

        override fun onShowPress(e: MotionEvent) {
        }

        override fun onLongPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false;
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false;
        }

        /**
         * Horizontal movement is checked first, so a diagonal fling past the threshold on both
         * axes counts as a horizontal swipe. With a 1080-pixel-wide view the threshold is 180. Up
         * and down flings are consumed but report nothing.
         */
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            //当拖动的距离超过指定距离
            if (e1.x - e2.x > swipeThreshold) {
                //向左侧滑
                Log.i("MYTAG", "向左滑...")
                mCameraFragmentInteraction.onSwipeLeft()
                return true
            } else if (e2.x - e1.x > swipeThreshold) {
                //向右侧滑
                Log.i("MYTAG", "向右滑...")
                mCameraFragmentInteraction.onSwipeRight()
                return true
            } else if (e1.y - e2.y > swipeThreshold) {
                //向上侧滑
                Log.i("MYTAG", "向上滑...")
                return true
            } else if (e2.y - e1.y > swipeThreshold) {
                //向下侧滑
                Log.i("MYTAG", "向下滑...")
                return true
            }
            Log.d("TAG", e2.x.toString() + " " + e2.y)
            return false
        }
    }
}
