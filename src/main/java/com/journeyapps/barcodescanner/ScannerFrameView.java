/*
 * Draws a rectangular scan frame made of an outline, four L-shaped corner marks and a scan line
 * that sweeps across the frame. Styled attributes are read once in the constructor, and the
 * setters later overwrite the same fields. Each onMeasure sizes the view from ratios when it is
 * wrap_content, then recomputes the effective corner length, the scan-line padding and the
 * animation range from the measured size. A ValueAnimator moves scanPosition between scanStart and
 * scanEnd and invalidates on each step, and onDraw reads those fields. The animator is created
 * lazily during measure and is torn down on detach or when the range becomes empty.
 */
package com.journeyapps.barcodescanner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.google.zxing.client.android.R;

/**
 * 扫描框
 */
public class ScannerFrameView extends View {
    /**
     * Drives scanPosition; it is null whenever no scan animation is running.
     */
    private ValueAnimator scanAnimator;
    private Paint framePaint;
    private int frameLineWidth;
    private int frameLineColor;
    private boolean frameLineVisible;
    private int frameCornerWidth;
    private int frameCornerLength;
    /**
     * Holds the absolute corner length as configured, while frameCornerLength holds the effective
     * value, which is recomputed and possibly clamped on every measure.
     */
    private int frameCornerLengthSetting;
    private int frameCornerColor;
    private boolean frameCornerVisible;
    private int scanLineWidth;
    private int scanLineColor;
    private int scanLinePadding;
    /**
     * 1 sweeps bottom to top, 2 top to bottom, 3 left to right and 4 right to left, as the cases
     * in onDraw show; the default is 2.
     */
    private int scanLineDirection;
    private boolean scanLineVisible;
    private int scanCycle;
    private float scanLineLengthRatio;
    private float frameCornerLengthRatio;
    /**
     * Offset in pixels from the edge where the sweep begins. scanStart and scanEnd are both 0
     * while stopped, which makes onDraw skip the line.
     */
    private int scanPosition;
    private int scanStart;
    private int scanEnd;
    private boolean cornerLengthRatioEnabled = false;
    private boolean scanLineLengthRatioEnabled = false;
    /**
     * frameWHRatio is width divided by height. The two side ratios are fractions of the parent's
     * offered size, capped at 1. A value of 0 means the ratio is unused.
     */
    private float frameWHRatio;
    private float frameWidthRatio;
    private float frameHeightRatio;
    /**
     * Raw layout_width and layout_height, compared against WRAP_CONTENT in onMeasure.
     */
    private int layoutWidth;
    private int layoutHeight;

    public ScannerFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.framePaint = new Paint();
        readAttributes(context, attrs);
    }

    public ScannerFrameView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.framePaint = new Paint();
        readAttributes(context, attrs);
    }

    public void setFrameWHRatio(float frameWHRatio) {
        this.frameWHRatio = frameWHRatio;
    }

    public void setFrameWidthRatio(float widthRatio) {
        // Values above 1 are capped; 0 or less turns off this ratio so onMeasure falls back to
        // frameWHRatio.
        this.frameWidthRatio = widthRatio > 1.0f ? 1.0f : widthRatio;
    }

    public void setFrameHeightRatio(float heightRatio) {
        this.frameHeightRatio = heightRatio > 1.0f ? 1.0f : heightRatio;
    }


    public void setFrameLineVisible(boolean visible) {
        this.frameLineVisible = visible;
    }

    public void setFrameLineColor(@ColorInt int color) {
        this.frameLineColor = color;
    }

    public void setFrameLineWidth(int width) {
        this.frameLineWidth = width;
    }

    public void setFrameCornerVisible(boolean visible) {
        this.frameCornerVisible = visible;
    }

    public void setFrameCornerColor(@ColorInt int color) {
        this.frameCornerColor = color;
    }

    public void setFrameCornerWidth(int width) {
        this.frameCornerWidth = width;
    }

    /**
     * 设置绝对值
     */
    public void setFrameCornerLength(int length) {
        // Both fields receive the length so updateCornerLength can restore the requested value
        // after an earlier measure clamped it.
        this.cornerLengthRatioEnabled = false;
        this.frameCornerLength = length;
        this.frameCornerLengthSetting = length;
    }

    /**
     * 长度比率
     */
    public void setframeCornerLengthRatio(float lengthRatio) {
        // The ratio is applied to the measured width, so 0.1 on a 400 px wide view gives 40 px.
        this.cornerLengthRatioEnabled = true;
        this.frameCornerLengthRatio = lengthRatio;
    }

    public void setScanLineVisible(boolean visible) {
        this.scanLineVisible = visible;
    }

    public void setScanLineDirection(int direction) {
        // Any other value is ignored and the previous direction is kept.
        if (direction == 1 || direction == 2 ||
                direction == 3 || direction == 4) {
            this.scanLineDirection = direction;
        }
    }

    public void setScanLineColor(@ColorInt int color) {
        this.scanLineColor = color;
    }

    public void setScanLineWidth(int width) {
        this.scanLineWidth = width;
    }

    /**
     * 绝对值
     */
    public void setScanLineLengthPadding(int lengthPadding) {
        // The padding is applied at both ends of the line. A negative value is raised to 0 at the
        // next measure.
        this.scanLineLengthRatioEnabled = false;
        this.scanLinePadding = lengthPadding;
    }

    /**
     * 长度比例
     * 假设扫描线方向为竖直方向，扫描框长度为m，扫描线比例为r，扫描线宽度为w，扫描线顶部padding起始距离为p，则有：
     * p+w+l+p=m
     * p/m=(1-r)/2
     * 算得：p=(1-r)*m/2
     */
    public void setScanLineLengthRatio(float lengthRatio) {
        // For example, a ratio of 0.98 across a 500 px wide view gives a padding of (int)(500 *
        // 0.02 / 2) = 5, so the line spans 490 px.
        this.scanLineLengthRatioEnabled = true;
        this.scanLineLengthRatio = lengthRatio;
    }

    public void setScanLineCycle(int cycle) {
        // Keeps the sweep at the same fraction of its cycle. At 750 ms into a 1500 ms cycle the
        // progress is 0.5, and a new 3000 ms cycle resumes at 1500 ms.
        this.scanCycle = cycle;
        if (scanAnimator != null) {
            double progress = (double) scanAnimator.getCurrentPlayTime() / scanAnimator.getDuration();
            scanAnimator.setDuration(cycle);
            scanAnimator.setCurrentPlayTime((long) (progress * cycle));
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Converts the dp-based defaults to pixels: 1 dp for the outline, 3 dp for the corners and
        // 2 dp for the scan line.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScannerFrameView);
        this.frameLineVisible = a.getBoolean(R.styleable.ScannerFrameView_frameLine_visible, true);
        this.frameLineWidth = a.getDimensionPixelSize(R.styleable.ScannerFrameView_frameLine_width, (int) density);
        this.frameLineColor = a.getColor(R.styleable.ScannerFrameView_frameLine_color, Color.WHITE);
        // getLayoutDimension can return the MATCH_PARENT or WRAP_CONTENT constants rather than a
        // size; 0 means the attribute is absent.
        this.layoutWidth = a.getLayoutDimension(R.styleable.ScannerFrameView_android_layout_width, 0);
        this.layoutHeight = a.getLayoutDimension(R.styleable.ScannerFrameView_android_layout_height, 0);
        this.frameWidthRatio = a.getFloat(R.styleable.ScannerFrameView_frame_widthRatio, 0f);
        if (frameWidthRatio > 1.0f) {
            frameWidthRatio = 1.0f;
        }
        this.frameHeightRatio = a.getFloat(R.styleable.ScannerFrameView_frame_heightRatio, 0f);
        if (frameHeightRatio > 1.0f) {
            frameHeightRatio = 1.0f;
        }
        this.frameWHRatio = a.getFloat(R.styleable.ScannerFrameView_frame_whRatio, 0f);
        this.frameCornerVisible = a.getBoolean(R.styleable.ScannerFrameView_frameCorner_visible, true);
        this.frameCornerLength = a.getDimensionPixelSize(R.styleable.ScannerFrameView_frameCorner_length, 0);
        this.frameCornerLengthSetting = frameCornerLength;
        // A corner length that is absent or 0 switches to ratio mode, with 0.1 of the width as the
        // default.
        if (frameCornerLength <= 0) {
            this.cornerLengthRatioEnabled = true;
            this.frameCornerLengthRatio = a.getFloat(R.styleable.ScannerFrameView_frameCorner_lengthRatio, 0.1f);
        }
        this.frameCornerWidth = a.getDimensionPixelSize(R.styleable.ScannerFrameView_frameCorner_width, (int) (3 * density));
        this.frameCornerColor = a.getColor(R.styleable.ScannerFrameView_frameCorner_color, Color.BLUE);
        this.scanLineVisible = a.getBoolean(R.styleable.ScannerFrameView_scanLine_visible, true);
        this.scanLineDirection = a.getInt(R.styleable.ScannerFrameView_scanLine_direction, 2);
        // -1 marks a missing padding attribute, which selects ratio mode with a default of 0.98.
        this.scanLinePadding = a.getDimensionPixelSize(R.styleable.ScannerFrameView_scanLine_lengthPadding, -1);
        if (scanLinePadding < 0) {
            this.scanLineLengthRatioEnabled = true;
            this.scanLineLengthRatio = a.getFloat(R.styleable.ScannerFrameView_scanLine_lengthRatio, 0.98f);
        }
        this.scanLineWidth = a.getDimensionPixelSize(R.styleable.ScannerFrameView_scanLine_width, (int) (density * 2));
        this.scanLineColor = a.getColor(R.styleable.ScannerFrameView_scanLine_color, Color.BLUE);
        // Animator duration in milliseconds for one sweep.
        scanCycle = a.getInt(R.styleable.ScannerFrameView_scan_cycle, 1500);
        a.recycle();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Keeps the cached layout size in step with layout params set from code, so onMeasure sees
        // them.
        this.layoutWidth = params.width;
        this.layoutHeight = params.height;
        super.setLayoutParams(params);
    }

    private void updateDimensions() {
        // Called only from onMeasure after setMeasuredDimension, because every update step reads
        // getMeasuredWidth and getMeasuredHeight.
        if (this.frameCornerVisible) {
            updateCornerLength();
        }
        if (this.scanLineVisible) {
            // directions 1 and 2 move the line vertically, 3 and 4 horizontally
            boolean vertical = scanLineDirection != 3 && scanLineDirection != 4;
            // Padding is taken across the line, and the animation range is taken along its
            // movement.
            updateScanLinePadding(vertical);
            updateScanLineAnimation(vertical);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        boolean calculateWidth = false;
        boolean calculateHeight = false;
        int width = widthSize;
        int height = heightSize;
        // A side is derived only for wrap_content without an EXACTLY spec; otherwise it keeps the
        // spec size. For example, AT_MOST 1080 with a width ratio of 0.7 gives 756.
        if (layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT && widthMode != MeasureSpec.EXACTLY) {
            if (frameWidthRatio > 0) {
                width = (int) (widthSize * frameWidthRatio);
            } else if (frameWHRatio > 0) {
                calculateWidth = true;
            }
        }

        if (layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT && heightMode != MeasureSpec.EXACTLY) {
            if (frameHeightRatio > 0) {
                height = (int) (heightSize * frameHeightRatio);
            } else if (frameWHRatio > 0) {
                calculateHeight = true;
            }
        }

        // When both sides are free, the ratio is fitted inside the offered box. With 1080 x 1920
        // and a ratio of 1, 1 * 1920 > 1080, so the height becomes 1080.
        if (calculateWidth && calculateHeight) {
            if (frameWHRatio * height > width) {
                height = (int) (width / frameWHRatio);
            } else {
                width = (int) (height * frameWHRatio);
            }
        } else if (calculateWidth) {
            // For example, a height of 600 and a ratio of 1.5 give a width of 900.
            width = (int) (height * frameWHRatio);
        } else if (calculateHeight) {
            height = (int) (width / frameWHRatio);
        }
        this.setMeasuredDimension(width, height);
        // Runs after the measured size is set so the derived lengths and the animation range use
        // the new size.
        updateDimensions();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the smaller of the measured size and the canvas size so the drawing stays within
        // what both allow.
        int width = Math.min(getMeasuredWidth(), canvas.getWidth());
        int height = Math.min(getMeasuredHeight(), canvas.getHeight());

        if (frameLineVisible && frameLineWidth > 0) {
            this.framePaint.setColor(frameLineColor);
            // Four bars lying inside the edges form the outline: top, left, right, bottom.
            canvas.drawRect(0, 0, width, frameLineWidth, framePaint);
            canvas.drawRect(0, 0, frameLineWidth, height, framePaint);
            canvas.drawRect(width - frameLineWidth, 0, width, height, framePaint);
            canvas.drawRect(0, height - frameLineWidth, width, height, framePaint);
        }

        // Each corner is two bars meeting at the corner: a horizontal one of length by width and a
        // vertical one of width by length.
        if (frameCornerVisible && frameCornerWidth > 0 && frameCornerLength > 0) {
            this.framePaint.setColor(frameCornerColor);
            // top left
            canvas.drawRect(0, 0, frameCornerLength, frameCornerWidth, framePaint);
            canvas.drawRect(0, 0, frameCornerWidth, frameCornerLength, framePaint);


            // bottom left
            canvas.drawRect(0, height - frameCornerWidth, frameCornerLength, height, framePaint);
            canvas.drawRect(0, height - frameCornerLength, frameCornerWidth, height, framePaint);


            // top right and bottom right
            canvas.drawRect(width - frameCornerLength, 0, width, frameCornerWidth, framePaint);
            canvas.drawRect(width - frameCornerLength, height - frameCornerWidth, width, height, framePaint);

            canvas.drawRect(width - frameCornerWidth, 0, width, frameCornerLength, framePaint);
            canvas.drawRect(width - frameCornerWidth, height - frameCornerLength, width, height, framePaint);
        }

        // The line is drawn only inside a valid range. After stopScanAnimation sets both bounds to
        // 0, scanStart < scanEnd fails and nothing is drawn.
        if (scanLineVisible && scanLineWidth > 0 && scanStart < scanEnd && scanPosition >= scanStart && scanPosition <= scanEnd) {
            this.framePaint.setColor(scanLineColor);
            switch (scanLineDirection) {
                case 2:
                    // Each case measures scanPosition from the edge where its sweep begins.
                    canvas.drawRect(scanLinePadding, scanPosition, width - scanLinePadding, scanPosition + scanLineWidth, framePaint);
                    break;

                case 1:
                    canvas.drawRect(scanLinePadding, height - scanPosition - scanLineWidth, width - scanLinePadding, height - scanPosition, framePaint);
                    break;

                case 4:
                    canvas.drawRect(width - scanPosition - scanLineWidth, scanLinePadding, width - scanPosition, height - scanLinePadding, framePaint);
                    break;

                case 3:
                    canvas.drawRect(scanPosition, scanLinePadding, scanPosition + scanLineWidth, height - scanLinePadding, framePaint);
                    break;
            }
        }
    }




    private void updateCornerLength() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Before the first measure, the current length is kept unchanged.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (this.cornerLengthRatioEnabled) {
            // The ratio uses the width, but the clamp below uses the shorter side. With 300 x 200
            // and a ratio of 0.4, the length becomes 120; since 200 < 240 it is cut to 100, so
            // opposite corners meet without overlapping.
            this.frameCornerLength = (int) (width * frameCornerLengthRatio);
        } else {
            this.frameCornerLength = frameCornerLengthSetting;
        }
        int shorterSide = Math.min(width, height);
        if (shorterSide < 2 * frameCornerLength) {
            this.frameCornerLength = shorterSide / 2;
        }
    }

    private void updateScanLineAnimation(boolean vertical) {
        if (scanCycle > 0 && scanLineWidth > 0) {
            int length = vertical ? getMeasuredHeight() : getMeasuredWidth();
            // The sweep starts 5 px inside the outline and ends with the same gap plus room for
            // the line's thickness. With a length of 500, an outline of 1 and a scan width of 2,
            // the range is 6 to 492.
            int animationStart = frameLineWidth + 5;
            int animationEnd = length - animationStart - scanLineWidth;
            // A frame too small to hold the range stops the animation, and onDraw then skips the
            // line.
            if (animationStart < animationEnd) {
                startScanAnimation(animationStart, animationEnd);
            } else {
                stopScanAnimation();
            }
        } else {
            stopScanAnimation();
        }
    }

    private void updateScanLinePadding(boolean vertical) {
        // Measured perpendicular to the movement, which is the length of the line itself.
        int length = vertical ? getMeasuredWidth() : getMeasuredHeight();
        if (length <= 0) {
            return;
        }
        if (this.scanLineLengthRatioEnabled) {
            this.scanLinePadding = (int) (length * (1 - scanLineLengthRatio) / 2);
        }
        // Also catches a negative absolute padding and a ratio above 1.
        if (scanLinePadding < 0) {
            scanLinePadding = 0;
        }
    }

    private void startScanAnimation(int scanStart, int scanEnd) {
        this.scanStart = scanStart;
        this.scanEnd = scanEnd;
        // The first call creates an endlessly repeating linear animator. Later calls only replace
        // the range, keeping the running animator and its duration.
        if (scanAnimator == null) {
            this.scanAnimator = new ValueAnimator();
            scanAnimator.setIntValues(scanStart, scanEnd);
            scanAnimator.setDuration(scanCycle);
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Stores the new offset and requests a redraw so onDraw shows the line at this
                    // position.
                    scanPosition = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });
            scanAnimator.start();
        } else {
            scanAnimator.setIntValues(scanStart, scanEnd);
        }
    }

    private void stopScanAnimation() {
        this.scanStart = 0;
        this.scanEnd = 0;
        if (this.scanAnimator != null) {
            // Listeners are removed before cancel so no further update calls invalidate. Clearing
            // the field lets the next measure build a fresh animator.
            scanAnimator.removeAllUpdateListeners();
            scanAnimator.cancel();
            this.scanAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator when the view leaves the window; it is recreated on the next
        // measure.
        stopScanAnimation();
        super.onDetachedFromWindow();
    }
}
