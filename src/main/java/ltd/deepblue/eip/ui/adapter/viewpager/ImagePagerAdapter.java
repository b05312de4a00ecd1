/*
 * Supplies a ViewPager with one full-size image page for each UIActionItem in the list given at
 * construction. instantiateItem builds a new ImageView for each page, loads the item's Image URL
 * into it through ImageLoader and adds it to the container. destroyItem removes it again. The view
 * itself is the page key, and isViewFromObject compares it by identity. A tap goes through
 * LoginRequiredClickListener, and only items whose ActionType is 1 open WebViewActivity with
 * ActionParameter as the "url" extra.
 */
package ltd.deepblue.eip.ui.adapter.viewpager;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import ltd.deepblue.eip.util.ActivityNavigator;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.ui.activity.WebViewActivity;
import ltd.deepblue.eip.utils.glide.ImageLoader;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * The list passed in is held as is, and getCount reads its size on every call.
     */
    List<UIActionItem> items;

    public ImagePagerAdapter(List<UIActionItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final UIActionItem item = items.get(position);
        final String image = item.Image;
        final String name = item.Name;
        final String actionParameter = item.ActionParameter;

        ImageView imageView = new ImageView(container.getContext());
        // FIT_XY stretches the image to fill the whole page and does not keep its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                // Any other ActionType leaves the tap with no effect.
                if (item.ActionType == 1) {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("url", actionParameter);
                    ActivityNavigator.startActivityCheckLogin(view.getContext(), intent);
                }
            }
        });
        ImageLoader.loadUrl(imageView, image);
        // Added with MATCH_PARENT in both dimensions so the image covers the page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
