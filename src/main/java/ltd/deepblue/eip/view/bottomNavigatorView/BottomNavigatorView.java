/*
 * Builds a horizontal bar from a layout chosen by each subclass and routes taps on its top-level
 * children to one listener, reporting the child's index and view.
 */
package ltd.deepblue.eip.view.bottomNavigatorView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

abstract public class BottomNavigatorView extends LinearLayoutCompat {

    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnBottomNavigatorViewItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public BottomNavigatorView(Context context) {
        this(context, null);
    }

    public BottomNavigatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // getLayout runs during superclass construction, so it must return a value that does not
        // depend on subclass fields.
        ViewGroup.inflate(context, getLayout(),this);
        for (int i = 0; i < getChildCount(); i++) {
            int position = i;
            getChildAt(i).setOnClickListener((view)->{
                // The listener is read at tap time, so it may be set after construction; until
                // then taps are ignored.
                if (itemClickListener==null){return;}
                itemClickListener.onItemClick(position, view);
            });
        }
    }

    abstract public int getLayout();
}
