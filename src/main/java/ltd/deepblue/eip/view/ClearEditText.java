/*
 * An edit field that shows a clear icon while it has focus and holds text. A focus listener and a
 * text watcher both call updateClearIcon, which puts the icon in the end slot or removes it.
 * onTouchEvent treats a release over that slot as a tap on the icon and empties the field.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** An input field with a clear button at its end, shown while it has focus and text. */
public class ClearEditText extends EditText {
    private final Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's edit-text look when the view is inflated from
        // XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws a drawable at its own bounds, so they are set here: a square
        // whose side is the text size in pixels.
        clearIcon.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        // A later setOnFocusChangeListener call replaces this listener, and the icon then stops
        // following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the icon for the starting state; with no focus yet, it starts hidden.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Index 2 is the right-hand slot; the other three drawables are kept as they were.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger's release counts, and only while the icon shows and x lies within the
        // right padding plus the icon width: at width 600, padding 20 and icon 40, that is x from
        // 540.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Clearing fires afterTextChanged, which hides the icon again.
            setText("");
            // The event is consumed here and is not passed to EditText's own touch handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
