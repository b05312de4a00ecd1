/*
 * Draws a rounded rectangle or a circle with a drop shadow behind it. The Builder gathers colour,
 * corner radius, shadow colour, blur radius and offset, and passes them to the private
 * constructor. The constructor prepares a transparent shadow paint carrying a shadow layer and a
 * fill paint. setBounds shrinks the shape so the blurred, offset shadow still fits inside the
 * view. draw then paints the shadow, and the fill on top of it. apply does all of this in one call
 * and installs the result as a view background.
 */
package ltd.deepblue.eip.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ShadowDrawable extends Drawable {

    private Paint shadowPaint;
    private Paint fillPaint;
    private RectF bounds;
    private int shape;
    /**
     * The Builder's own array is stored here, not a copy, so a later setColor on that Builder
     * changes drawables it already built.
     */
    private int[] colors;
    private int radius;
    private int shadowDx;
    private int shadowDy;
    private int shadowRadius;

    private ShadowDrawable(int shape,int[] colors,int radius,int shadowColor,int shadowRadius,int dx,int dy){
        this.shape = shape;
        this.colors = colors;
        this.radius  = radius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        //阴影画笔
        shadowPaint =new Paint();
        // A transparent colour means only the shadow layer shows from this paint; the fill paint
        // draws the visible shape.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        // Blur radius and offset come from the Builder; the same values drive the inset in
        // setBounds.
        shadowPaint.setShadowLayer(shadowRadius,dx,dy,shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        //绘制颜色画笔
        fillPaint =new Paint();
        fillPaint.setAntiAlias(true);
    }


    /**
     * 便捷工具应用阴影
     */
    public static void apply(View view, int color, int radius,
                             int shadowColor, int shadowRadius, int dx, int dy) {
        // The shape keeps the Builder's default, so shadows applied this way are always rounded
        // rectangles.
        Builder builder = new Builder();
        builder.setColor(color);
        builder.setRadius(radius);
        builder.setShadowColor(shadowColor);
        builder.setShadowRadius(shadowRadius);
        builder.setDx(dx);
        builder.setDy(dy);
        ShadowDrawable drawable = builder.build();
        // A software layer gives the view its own offscreen buffer, so the shadow paint's xfermode
        // blends within it and the shadow layer is drawn on every API level.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }



    @Override
    public void draw(@NonNull Canvas canvas) {
        if (colors!=null){
            // One colour gives a solid fill. More colours give a left-to-right gradient: both end
            // points sit at half the height, so the gradient does not change vertically.
            if (colors.length==1){
                fillPaint.setColor(colors[0]);
            }else {
                fillPaint.setShader(new LinearGradient(bounds.left,bounds.height()/2,bounds.right,bounds.height()/2,colors,null, Shader.TileMode.CLAMP));
            }
        }
        //1 为圆角矩形，其他为圆形
        if (shape==1){
            // The shadow is drawn first and the fill second at the same geometry, so the fill
            // covers the shape and leaves only the shadow around it.
            canvas.drawRoundRect(bounds,radius,radius,shadowPaint);
            canvas.drawRoundRect(bounds,radius,radius,fillPaint);
        }else {
            // Uses half the smaller side as the radius. Example: bounds of 100 by 60 give a circle
            // of radius 30 centred in them.
            canvas.drawCircle(bounds.centerX(),bounds.centerY(), Math.min(bounds.width(),bounds.height())/2,shadowPaint);
            canvas.drawCircle(bounds.centerX(),bounds.centerY(), Math.min(bounds.width(),bounds.height())/2,fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the shadow paint takes the alpha; the fill keeps its colour's own alpha.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets by the blur radius and shifts against the offset. Example: a 200 by 100 view with
        // shadowRadius 18 and dy 4 gives a top of 14 and a bottom of 78. The shadow then spans
        // 14+4-18=0 to 78+4+18=100, exactly filling the view.
        bounds = new RectF(left + shadowRadius - shadowDx, top + shadowRadius - shadowDy, right - shadowRadius - shadowDx, bottom - shadowRadius - shadowDy);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Like setAlpha, the filter reaches only the shadow paint.
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    public static class Builder{
        private int dx = 0,dy=0;
        /**
         * No setter exists for shape, so every Builder builds a rounded rectangle.
         */
        private int shape = 1;
        private int radius = 12;
        private int shadowColor = Color.parseColor("#4d000000");
        private int shadowRadius = 18;
        /**
         * Holds exactly one colour; setColor overwrites that single slot.
         */
        private int[]colors = new int[1];

        public Builder(){
            colors[0] = Color.TRANSPARENT;
        }

        public Builder setColor(int color) {
            colors[0]= color;
            return this;
        }

        public Builder setDx(int dx) {
            this.dx = dx;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setDy(int dy) {
            this.dy = dy;
            return this;
        }

        public Builder setShadowRadius(int radius) {
            this.shadowRadius = radius;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public ShadowDrawable build(){
            return new ShadowDrawable(shape,colors,radius,shadowColor,shadowRadius,dx,dy);
        }
    }
}
