/*
 * Shows a scrolling row of text tabs, one inflated item per string, with one highlighted tab.
 * addTabs rebuilds the row and highlights the index stored by setCheckItem, or the first tab when
 * that index is out of range, so setCheckItem must be called before addTabs to take effect. A
 * click clears every tab's highlight, highlights the clicked tab, records its position and passes
 * it to the optional listener.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.wallet.R;

/**
 * 选择标签的Tab容器
 */

public class TabHorizontalScrollView extends HorizontalScrollView {
    private LinearLayout tabContainer;
    private int checkedIndex=0;
    private Context context;

    public void setCheckItem(int checkedIndex){
        // Only stores the index; the highlight is applied the next time addTabs builds the tabs.
        this.checkedIndex=checkedIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener=listener;
    }

    private OnItemClickListener itemClickListener;

    public interface  OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public TabHorizontalScrollView(Context context) {
        this(context,null);
    }

    public TabHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TabHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // The scroll view hosts only this one container, so all tabs scroll together inside it.
        this.tabContainer=new LinearLayout(context);
        addView(this.tabContainer);
    }

    //初始化
    public void addTabs(List<String> tabs){
        // Clears the previous tabs first, so calling addTabs again replaces the row rather than
        // appending; an empty list leaves the row empty.
        this.tabContainer.removeAllViews();
        for(int index=0;index<tabs.size();index++){
            String text=tabs.get(index);
            View childView=View.inflate(this.context, R.layout.layout_dron_menu_tab,null);
            final TextView title=(TextView)childView.findViewById(R.id.tv_tab_title);
            title.setText(text);
            this.tabContainer.addView(childView);
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unhighlights every tab, including this one, before restyling the title
                    // captured for this item.
                    clearSelection();
                    // The position is read from the container when the click happens rather than
                    // taken from the loop index.
                    checkedIndex=tabContainer.indexOfChild(v);
                    title.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                    title.setBackgroundResource(R.drawable.down_menu_check_bg);
                    if(itemClickListener!=null){
                        itemClickListener.onItemClick(v,checkedIndex);
                    }
                }
            });
            //设置默认选中项
            if(index==0&&(this.checkedIndex<0||this.checkedIndex>=tabs.size())){
                title.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                title.setBackgroundResource(R.drawable.down_menu_check_bg);
            }
            //设置外界设置的选中项
            if(index==this.checkedIndex){
                title.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                title.setBackgroundResource(R.drawable.down_menu_check_bg);
            }
        }
    }

    private void clearSelection(){
        for(int index=0;index<this.tabContainer.getChildCount();index++){
            View childView=this.tabContainer.getChildAt(index);
            TextView title=(TextView)childView.findViewById(R.id.tv_tab_title);
            // Tabs never passed through this method keep the styling of the inflated item layout;
            // after any click, all unselected tabs take this color and background.
            title.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            title.setBackgroundResource(R.drawable.down_menu_uncheck_bg_tab4);
        }
    }
}
