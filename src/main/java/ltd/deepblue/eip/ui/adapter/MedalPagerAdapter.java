/*
 * Pages through the levels of one medal, with one page per entry of MedalLevelDetails. Each page
 * shows the level icon loaded by URL, the medal's name and the level's description. The date line
 * shows the award date for earned levels and the progress text otherwise. Pages are added to the
 * container when instantiated and removed when destroyed. The page view itself is the key object
 * that isViewFromObject matches.
 */
package ltd.deepblue.eip.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ltd.deepblue.eip.http.model.tasks.UserMedalModel;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

public class MedalPagerAdapter extends PagerAdapter {

    private UserMedalModel model;

    public MedalPagerAdapter(UserMedalModel model) {
        this.model = model;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key returned by instantiateItem is the page view, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return model.MedalLevelDetails.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.vp_medal_detail,null);
        ImageView imageView = view.findViewById(R.id.img_medal_icon);
        TextView medalName = view.findViewById(R.id.txt_medalName);
        TextView description = view.findViewById(R.id.txt_medalDescription);
        TextView date = view.findViewById(R.id.txt_date);

        ImageLoader.loadUrl(imageView,model.MedalLevelDetails.get(position).Icon);
        medalName.setText(model.Name);
        if(model.MedalLevelDetails.get(position).getGotMedal()){
            description.setText(model.MedalLevelDetails.get(position).Description);
            // Only the first ten characters of GotMedalDate are shown, followed by 获得.
            // GotMedalDate must therefore be at least ten characters long for substring to
            // succeed.
            date.setText(String.format("%s获得",model.MedalLevelDetails.get(position).GotMedalDate.substring(0,10)));
        }else{
            description.setText(model.MedalLevelDetails.get(position).Description);
            date.setText(model.MedalLevelDetails.get(position).Progress);
        }
        // A PagerAdapter must attach the page to the container itself; the pager does not add the
        // returned object.
        container.addView(view);
        return view;
    }
}
