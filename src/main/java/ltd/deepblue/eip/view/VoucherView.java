/*
 * Draws a layout whose background is covered by a colored sheet with notches cut into chosen
 * edges. When the size changes, a bitmap of that size is filled with the fill color, and the
 * number and centering of notches along the width and/or height are computed. Each onDraw then
 * erases the notch shapes from that bitmap with a DST_OUT paint and draws the bitmap over the
 * background. edgePosition picks the edges (0 top and bottom, 1 left and right, 2 all four),
 * edgeShape picks the notch form (0 circles, 1 ovals, 2 triangles, 3 rectangles), and both are
 * read from XML attributes in the constructor.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ltd.deepblue.eip.R;

/**
 * 凭单切边布局
 */

public class VoucherView extends LinearLayout {
    private Bitmap bitmap;
    private Paint paint;
    private Canvas canvas;
    /**
     * Notch form code: 0 circle, 1 oval, 2 triangle, 3 rectangle; any other value draws no
     * notches.
     */
    private int edgeShape=0x0;
    /**
     * Edge code: 0 top/bottom, 1 left/right, 2 both; any other value computes no counts and draws
     * no notches.
     */
    private int edgePosition=0x0;
    /**
     * Length left over after whole notch pitches fit along the width; half of it is added to each
     * notch center so that the row is centered.
     */
    private float horizontalOffset;
    private float verticalOffset;
    private float spacing;
    private float toothSize;
    private int fillColor;
    /**
     * Number of notches along the top/bottom; stays 0 until onSizeChanged computes it.
     */
    private int horizontalCount;
    private int verticalCount;

    public VoucherView(Context context) {
        this(context,null);
    }

    /**
     * Ignoring orientation changes keeps the children in LinearLayout's starting orientation, even
     * when an orientation is given in XML.
     */
    @Override
    public void setOrientation(int orientation) {
        //do noting
    }

    private void createBitmap(int width,int height){
        // A LinearLayout without a background skips its own drawing, so a transparent background
        // is set to make onDraw run.
        if(getBackground()==null){
            setBackgroundColor(Color.TRANSPARENT);
        }
        // A zero size leaves no bitmap, and onDraw then adds nothing over the background.
        if(width<=0||height<=0){
            this.bitmap=null;
            return;
        }
        this.bitmap=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        this.canvas=new Canvas(this.bitmap);
        // The sheet starts solid, and the notches are erased from it later in onDraw.
        this.canvas.drawColor(this.fillColor);
    }

    private void computeZigzagLayout(int width){
        // Each notch takes a pitch of spacing plus twice toothSize, with one extra spacing
        // reserved. With the defaults 8 and 10 and a width of 300: pitch 28, (300-8)/28 gives 10
        // notches and a remainder of 12 pixels.
        this.horizontalOffset=(width-this.spacing)%(this.spacing+2.0f*this.toothSize);
        // A zero pitch, as with the one-argument constructor where spacing and toothSize stay 0,
        // gives no notches.
        this.horizontalCount=(this.spacing+2.0f*this.toothSize)>0?(int)((width-this.spacing)/(this.spacing+2.0f*this.toothSize)):0;
    }

    private void computeHoleLayout(int height){
        this.verticalOffset=(height-this.spacing)%(this.spacing+2.0f*this.toothSize);
        this.verticalCount=(this.spacing+2.0f*this.toothSize)>0?(int)((height-this.spacing)/(this.spacing+2.0f*this.toothSize)):0;
    }

    private void drawZigzagEdges(){
        for(int i=0;i<this.horizontalCount;i++){
            // Center of notch i: in the 300-pixel example, 8+10+6+28i gives 24, 52 and so on up to
            // 276, which leaves a 14-pixel margin on each side.
            float cx=this.spacing+this.toothSize+this.horizontalOffset/2.0f+(this.spacing+2.0f*this.toothSize)*i;

            Path path=new Path();
            // Triangle with a base twice toothSize long on the top edge and its tip toothSize
            // inward.
            path.moveTo(cx-this.toothSize,0);
            path.lineTo(cx+this.toothSize,0);
            path.lineTo(cx,this.toothSize);
            path.lineTo(cx-this.toothSize,0);
            path.close();
            this.canvas.drawPath(path,this.paint);

            // The same triangle, mirrored onto the bottom edge with its tip pointing up.
            path.moveTo(cx-this.toothSize,getHeight());
            path.lineTo(cx+this.toothSize,getHeight());
            path.lineTo(cx,getHeight()-this.toothSize);
            path.lineTo(cx-this.toothSize,getHeight());
            path.close();
            this.canvas.drawPath(path,this.paint);
        }
    }

    private void drawTopBottomOvals(){
        for(int i=0;i<this.horizontalCount;i++){
            float cx=this.spacing+this.toothSize+this.horizontalOffset/2.0f+(this.spacing+2.0f*this.toothSize)*i;
            RectF oval=new RectF();
            // The oval is twice toothSize wide and toothSize tall and lies fully inside the top
            // strip.
            oval.left=cx-this.toothSize;
            oval.right=cx+this.toothSize;
            oval.top=0;
            oval.bottom=this.toothSize;
            this.canvas.drawOval(oval,this.paint);

            oval.top=getHeight()-this.toothSize;
            oval.bottom=getHeight();
            this.canvas.drawOval(oval,this.paint);
        }
    }

    private void drawRectEdges(){
        for(int i=0;i<this.horizontalCount;i++){
            float cx=this.spacing+this.toothSize+this.horizontalOffset/2.0f+(this.spacing+2.0f*this.toothSize)*i;
            this.canvas.drawRect(0,cx,0,this.toothSize,this.paint);

            RectF rect=new RectF();
            // The rectangle notch is toothSize wide and toothSize tall, centered on the notch
            // position.
            rect.left=cx-this.toothSize/2.0f;
            rect.right=cx+this.toothSize/2.0f;
            rect.top=0;
            rect.bottom=this.toothSize;
            this.canvas.drawRect(rect,this.paint);

            rect.top=getHeight()-this.toothSize;
            rect.bottom=getHeight();
            this.canvas.drawRect(rect,this.paint);
        }
    }

    private void drawBottomCircles(){
        for(int i=0;i<this.horizontalCount;i++){
            float cx=this.spacing+this.toothSize+this.horizontalOffset/2.0f+(this.spacing+2.0f*this.toothSize)*i;
            // The circle is centered on the bottom border, so only its upper half, of radius
            // toothSize, is cut from the sheet.
            this.canvas.drawCircle(cx,getHeight(),this.toothSize,this.paint);
        }
    }

    private void drawSideZigzags(){
        for(int i=0;i<this.verticalCount;i++){
            // Uses the same pitch and centering as the top/bottom notches, worked out from the
            // height and verticalOffset.
            float cy=this.spacing+this.toothSize+this.verticalOffset/2.0f+(this.spacing+2.0f*this.toothSize)*i;

            Path path=new Path();
            path.moveTo(0,cy-this.toothSize);
            path.lineTo(0,cy+this.toothSize);
            path.lineTo(this.toothSize,cy);
            path.lineTo(0,cy-this.toothSize);
            path.close();
            this.canvas.drawPath(path,this.paint);

            path.moveTo(getWidth(),cy-this.toothSize);
            path.lineTo(getWidth(),cy+this.toothSize);
            path.lineTo(getWidth()-this.toothSize,cy);
            path.lineTo(getWidth(),cy-this.toothSize);
            path.close();
            this.canvas.drawPath(path,this.paint);
        }
    }

    private void drawSideOvals(){
        for(int i=0;i<this.verticalCount;i++){
            float cy=this.spacing+this.toothSize+this.verticalOffset/2.0f+(this.spacing+2.0f*this.toothSize)*i;

            RectF oval=new RectF();
            oval.left=0;
            oval.right=this.toothSize;
            oval.top=cy-this.toothSize;
            oval.bottom=cy+this.toothSize;
            this.canvas.drawOval(oval,this.paint);

            oval.left=getWidth()-this.toothSize;
            oval.right=getWidth();
            this.canvas.drawOval(oval,this.paint);
        }
    }

    private void drawSideRects(){
        for(int i=0;i<this.verticalCount;i++){
            float cy=this.spacing+this.toothSize+this.verticalOffset/2.0f+(this.spacing+2.0f*this.toothSize)*i;

            RectF rect=new RectF();
            rect.left=0;
            rect.right=this.toothSize;
            rect.top=cy-this.toothSize/2.0f;
            rect.bottom=cy+this.toothSize/2.0f;
            this.canvas.drawRect(rect,this.paint);

            rect.left=getWidth()-this.toothSize;
            rect.right=getWidth();
            this.canvas.drawRect(rect,this.paint);
        }
    }

    private void drawSideCircles(){
        for(int i=0;i<this.verticalCount;i++){
            float cy=this.spacing+this.toothSize+this.verticalOffset/2.0f+(this.spacing+2.0f*this.toothSize)*i;
            // Centered on the left and right borders, so each circle cuts a half circle.
            this.canvas.drawCircle(0,cy,this.toothSize,this.paint);
            this.canvas.drawCircle(getWidth(),cy,this.toothSize,this.paint);
        }
    }

    private void initPaint(){
        this.paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setDither(true);
        // DST_OUT clears the bitmap wherever a shape is drawn, turning each shape into a
        // transparent hole through which the background shows.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw paints the background first; children are drawn after onDraw returns, so
        // they stay above the cut sheet.
        super.onDraw(canvas);
        if(this.bitmap==null){
            return;
        }
        // Holes are erased into the same bitmap on every draw, and the bitmap is refilled only
        // when onSizeChanged rebuilds it.
        switch (this.edgePosition){
            case 0x0:
                switch (this.edgeShape){
                    case 0x0:
                        // For edges 0 the circle form cuts only the bottom border, while the other
                        // forms cut both top and bottom.
                        drawBottomCircles();
                        break;
                    case 0x1:
                        drawTopBottomOvals();
                        break;
                    case 0x2:
                        drawZigzagEdges();
                        break;
                    case 0x3:
                        drawRectEdges();
                        break;
                }
                break;
            case 0x1:
                switch (this.edgeShape){
                    case 0x0:
                        drawSideCircles();
                        break;
                    case 0x1:
                        drawSideOvals();
                        break;
                    case 0x2:
                        drawSideZigzags();
                        break;
                    case 0x3:
                        drawSideRects();
                        break;
                }
                break;
            case 0x2:
                switch (this.edgeShape){
                    case 0x0:
                        drawBottomCircles();
                        drawSideCircles();
                        break;
                    case 0x1:
                        drawTopBottomOvals();
                        drawSideOvals();
                        break;
                    case 0x2:
                        drawZigzagEdges();
                        drawSideZigzags();
                        break;
                    case 0x3:
                        drawRectEdges();
                        drawSideRects();
                        break;
                }
                break;
        }
        canvas.drawBitmap(this.bitmap,0,0,null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap and notch counts must be ready before the next onDraw; only the counts for
        // the chosen edges are computed, and the others stay 0.
        createBitmap(w,h);
        switch (this.edgePosition){
            case 0x0:
                computeZigzagLayout(w);
                break;
            case 0x1:
                computeHoleLayout(h);
                break;
            case 0x2:
                computeZigzagLayout(w);
                computeHoleLayout(h);
                break;
        }
    }

    public VoucherView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VoucherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes every setting keeps its field default: zero spacing, tooth size and
        // fill color, so the sheet is fully transparent and no notches fit.
        if(attrs!=null){
            // The spacing and tooth size defaults of 8 and 10 are pixels.
            TypedArray array=context.obtainStyledAttributes(attrs,R.styleable.voucherView,0,0);
            this.edgeShape=array.getInt(R.styleable.voucherView_vv_2_edgeShape,0x0);
            this.edgePosition=array.getInt(R.styleable.voucherView_vv_5_edgePosition,0x0);
            this.spacing=array.getDimensionPixelOffset(R.styleable.voucherView_vv_3_spacing,8);
            this.toothSize=array.getDimensionPixelOffset(R.styleable.voucherView_vv_4_toothSize,10);
            // The default fill is opaque gray.
            this.fillColor=array.getColor(R.styleable.voucherView_vv_1_fillColor,0xffc0c0c0);
            array.recycle();
        }
        // Every draw method uses the paint, so it is created whether or not attributes were given.
        this.initPaint();
    }
}
