/*
 * A filter screen with five grids, each bound when the activity is created to its own
 * FilterGridAdapter built from this activity.
 */
package ltd.deepblue.eip.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.GridView;

import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.ui.adapter.FilterGridAdapter;
import ltd.deepblue.wallet.R;

public class FilterActivity extends BasicAnimActivity{

    private GridView dateGrid;
    private GridView statusGrid;
    private GridView sourceGrid;
    private GridView orderTypeGrid;
    private FilterGridAdapter dateAdapter;
    private FilterGridAdapter statusAdapter;
    private FilterGridAdapter sourceAdapter;
    private FilterGridAdapter orderTypeAdapter;

    /**
     * Looks up the five grid views and gives each a new adapter. The type grid and its adapter
     * stay local variables, while the other four grids and adapters are kept in fields.
     */
    private void initGrids() {
        GridView typeGrid = (GridView) findViewById(R.id.filter_gridview_type);
        dateGrid = (GridView) findViewById(R.id.filter_gridview_date);
        statusGrid = (GridView) findViewById(R.id.filter_gridview_status);
        sourceGrid = (GridView) findViewById(R.id.filter_gridview_source);
        orderTypeGrid = (GridView) findViewById(R.id.filter_gridview_order_type);
        FilterGridAdapter typeAdapter = new FilterGridAdapter(this);
        dateAdapter = new FilterGridAdapter(this);
        statusAdapter = new FilterGridAdapter(this);
        sourceAdapter = new FilterGridAdapter(this);
        orderTypeAdapter = new FilterGridAdapter(this);
        typeGrid.setAdapter(typeAdapter);
        dateGrid.setAdapter(dateAdapter);
        statusGrid.setAdapter(statusAdapter);
        sourceGrid.setAdapter(sourceAdapter);
        orderTypeGrid.setAdapter(orderTypeAdapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initGrids looks up the grid views, or findViewById returns
        // null.
        setContentView(R.layout.activity_filter);
        initGrids();
    }
}
