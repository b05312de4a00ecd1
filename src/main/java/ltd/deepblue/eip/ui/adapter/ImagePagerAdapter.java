package ltd.deepblue.eip.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;

import ltd.deepblue.eip.ui.adapter.Entity.Picture.ImageItem;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.view.EipPinchImageView;

/**
 * Pager of zoomable images. Views the pager drops are kept and handed out again, so paging does
 * not create a new view for every page.
 */
public class ImagePagerAdapter extends PagerAdapter{

    private LinkedList<EipPinchImageView> recycledViews = new LinkedList<>();
    private ArrayList<ImageItem> items;
    Context context;

    public ImagePagerAdapter(ArrayList<ImageItem> items,Context context) {
        this.items=items;
        this.context=context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        EipPinchImageView imageView = (EipPinchImageView) object;
        container.removeView(imageView);
        // Parked here so that instantiateItem can reuse it for a later page.
        recycledViews.add(imageView);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        EipPinchImageView imageView;
        if (recycledViews.size() > 0) {
            imageView = recycledViews.remove();
            // A reused view is reset before the next path is loaded into it.
            imageView.reset();
        } else {
            imageView = new EipPinchImageView(context);
        }
        ImageLoader.loadUrl(imageView, items.get(position).getPath());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, so an identity check is enough.
        return view == object;
    }




}
