/*
 * A text view that takes its size from a custom attribute and sets negative padding so the glyphs
 * sit closer to the view's edges. Font metrics are read from a plain Paint at that size, and both
 * paddings are derived from the gap between the font's top and ascent. Without the attribute the
 * size is 12dp converted to pixels.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class NoPaddingTextView extends AppCompatTextView {


    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ltd.deepblue.eip.R.styleable
                        .NoPaddingTextView,
                0,
                0);
        // When the text size is absent, metrics use 12dp converted to pixels.
        int mTextSize = a.getDimensionPixelSize(ltd.deepblue.eip.R.styleable.NoPaddingTextView_textSize_noPadding,
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
                        .getDisplayMetrics())));

        // A fresh Paint with the default typeface measures the metrics, so a typeface set later on
        // the view does not change the padding.
        Paint paint = new Paint();
        paint.setTextSize(mTextSize);

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(ltd.deepblue.eip.R.styleable.NoPaddingTextView_textSize_noPadding, mTextSize));
        // Example with top -20 and ascent -16: the difference is -4, topPadding is ceil(2) = 2 and
        // bottomPadding is 4, so the top padding becomes -6 and the bottom padding -4.
        int topPadding = (int) Math.ceil(Math.abs((fontMetricsInt.top - fontMetricsInt.ascent) / 2.0));
        int bottomPadding = Math.abs(fontMetricsInt.top - fontMetricsInt.ascent);
        setPadding(0, -(topPadding + bottomPadding), 0, (int) (fontMetricsInt.top - fontMetricsInt.ascent));
        a.recycle();
    }

}
