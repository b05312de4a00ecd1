/*
 * A titled grid of tool entries: the given TypedItem list is shown in a RecyclerView with
 * numberPerRow columns through HomeAppBarAdapter. Only the five-argument constructor builds
 * content; the XML constructors leave the view empty.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TypedItem;
import ltd.deepblue.eip.ui.adapter.RecyclerView.HomeAppBarAdapter;
import ltd.deepblue.wallet.R;

public class FunctionMoreToolView extends LinearLayout {

    /**
     * Holds the caller's list itself, not a copy; XML-inflated instances keep an empty list.
     */
    private ArrayList<TypedItem> items = new ArrayList<>();

    public FunctionMoreToolView(Context context, ArrayList<TypedItem> items, String name, int numberPerRow, int gravity) {
        super(context);
        this.items = items;
        setupViews(context, this.items, name, numberPerRow, gravity);
    }

    private void setupViews(Context context, ArrayList<TypedItem> items, String name, int numberPerRow, int gravity) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.layout_function_more_tool_view, this, true);

        TextView myToolName = root.findViewById(R.id.tv_my_tool_name);
        myToolName.setText(name);

        // A gravity of 0 aligns the title to the start, and 1 centers it and clears its padding.
        // Any other value keeps the layout's defaults.
        if (gravity == 0) {
            myToolName.setGravity(Gravity.START);
        } else if (gravity == 1) {
            myToolName.setGravity(Gravity.CENTER);
            myToolName.setPadding(0, 0, 0, 0);
        }

        RecyclerView rc_tool = root.findViewById(R.id.rc_my_tool);
        // numberPerRow is the column count and must be at least 1, because GridLayoutManager
        // rejects smaller span counts. For example, 4 items with numberPerRow 3 give two rows, of
        // 3 items and 1 item.
        rc_tool.setLayoutManager(new GridLayoutManager(context, numberPerRow));
        HomeAppBarAdapter adapter = new HomeAppBarAdapter(items);
        rc_tool.setAdapter(adapter);
    }

    public FunctionMoreToolView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionMoreToolView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
