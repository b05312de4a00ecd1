/*
 * Fills a grid with one cell per GridItemModel, showing its drawable and name. Every cell's click
 * only shows a short toast from a string resource; nothing here navigates or tracks a selection.
 */
package ltd.deepblue.eip.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import ltd.deepblue.eip.http.response.GridItemModel;
import ltd.deepblue.wallet.R;

public class WipeOutGridAdapter extends BaseAdapter {



    private Context context;
    private List<GridItemModel> items;


    public WipeOutGridAdapter(Context context, List<GridItemModel> items){
        this.context=context;
        this.items=items;


    }



    @Override
    public int getCount() {
        // Both a null list and an empty list give 0 cells.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {

        // Indexes the list directly, so position must lie within the range that getCount reports.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GridItemModel model = items.get(position);

        // convertView is not reused; every call inflates a fresh cell view.
        View view= LayoutInflater.from(context).inflate(R.layout.item_wipe_out_grid,null);
        ImageView mImgIcon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView mTvName = (TextView) view.findViewById(R.id.tv_name);

        // getmDrawableId must return a valid drawable resource id, or setImageResource cannot load
        // it.
        mImgIcon.setImageResource(model.getmDrawableId());
        mTvName.setText(model.getName());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(context,R.string.eip_tips_unopen,Toast.LENGTH_SHORT).show();

            }
        });




        return view;
    }
}
