/*
 * Full-screen preview for picking images. It pages through an image list in a ViewPager and keeps
 * a horizontal thumbnail strip in step with it. The user can toggle each image's selection, up to
 * a limit, and then return the selected paths. The list comes from SessionCache under the key
 * "SelectPictureActivity1". The pager adapter, the strip adapter and the toggle code all use that
 * one list, so a toggle changes its ImageItems directly. currentPosition is shared state: page
 * changes and thumbnail taps write it, and the toggle button reads it. Tapping the title returns
 * paths as an activity result, while the back key or imageView posts the whole list on EventBus
 * instead.
 */
package ltd.deepblue.eip.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

import ltd.deepblue.eip.databinding.MainBaseBinding;
import ltd.deepblue.eip.model.picture.PictureHolder;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.Entity.Picture.ImageItem;
import ltd.deepblue.eip.ui.adapter.ImagePagerAdapter;
import ltd.deepblue.eip.ui.adapter.SelectPicturePreViewBottomAdapter;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

public class SelectPicturePreviewActivity extends DataBindingActivity<MainBaseBinding>{

    ImagePagerAdapter pagerAdapter;

    SelectPicturePreViewBottomAdapter bottomAdapter;

    /**
     * Image list read from SessionCache in initData; every adapter and listener here works on it.
     */
    ArrayList<ImageItem> images;

    /**
     * Page to open first, from the "position" extra, defaulting to 0.
     */
    int initialPosition;

    /**
     * Index of the image the toggle button acts on; page changes and thumbnail taps keep it
     * updated.
     */
    int currentPosition;

    /**
     * Recounts the selected items on each call rather than keeping a running total, so the label
     * cannot drift from the list; for example three selected items give "完成(3)", and none give
     * "完成".
     */
    private void updateConfirmText() {
        int count = 0;
        for (int n = 0; n < images.size(); ++n) {
            if (images.get(n).isSelected()) count++;
        }
        if (count > 0) {
            binding.title.setText(String.format("完成(%s)", count));
        } else {
            binding.title.setText("完成");
        }
    }
    private void setupViewPager(){
        pagerAdapter = new ImagePagerAdapter(images, this);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Brings the toggle state, counter, strip highlight and strip scroll into line with
            // the new page; for example position 2 of 5 items shows "3/5".
            @Override public void onPageSelected(int position) {
                currentPosition = position;
                binding.button.setSelected(images.get(position).isSelected());
                binding.subtitle.setText(String.format("%s/%s", (position+1), images.size()));
                bottomAdapter.setSelectedPosition(position);
                scrollToPosition(position);
                bottomAdapter.notifyDataSetChanged();

            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });
        // Called after the listener is attached, so a non-zero start page raises onPageSelected
        // and syncs the controls; for page 0 no change occurs, which is why initData primes the
        // controls itself.
        binding.viewPager.setCurrentItem(initialPosition);


        binding.button.setOnClickListener(v -> {
                        /* Maximum selection */
            int count = 0;
            for (int n = 0; n < images.size(); ++n) {
                if (images.get(n).isSelected()) count++;
            }
            // Adding is refused only when the limit is already reached and the current image is
            // unselected; with a limit of 9 and 9 selected, tapping an unselected image shows the
            // toast, while tapping a selected one still clears it.
            if (count == SelectPictureActivity1.maxSelectCount && !images.get(currentPosition).isSelected()) {
                toastHelper.show(String.format("最多选择%s张", SelectPictureActivity1.maxSelectCount));
                return;
            }
            images.get(currentPosition).setSelected(!images.get(currentPosition).isSelected());
            binding.button.setSelected(images.get(currentPosition).isSelected());
            /* Update confirm button */
            updateConfirmText();
        });
        binding.title.setOnClickListener(v -> {
            ArrayList<String> list = new ArrayList<>();
            for(int i=0;i<images.size();i++){
                if (images.get(i).isSelected()) {
                    list.add(images.get(i).getPath());
                }
            }
            // With nothing selected the screen shows a toast and stays open instead of returning
            // an empty list.
            if(list.size()<=0){
                toastHelper.show("还未选择图片");
                return;
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("DataList", list);
            // The caller receives the selected paths under "DataList" with result code 9888.
            setResult(9888, intent);
            finish();
        });
    }

    private void setupBottomList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        binding.recyclerView.setLayoutManager(layoutManager);
        bottomAdapter = new SelectPicturePreViewBottomAdapter(images);
        binding.recyclerView.setAdapter(bottomAdapter);
        binding.viewPager.setCurrentItem(initialPosition);
        scrollToPosition(initialPosition);
        // A thumbnail tap moves the pager, so the pager's page listener also runs for the new
        // page.
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentPosition = position;
                binding.viewPager.setCurrentItem(position);
                bottomAdapter.setSelectedPosition(position);
                bottomAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_picture_preview;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this,
                ContextCompat.getColor(this, R.color.eip_select_pic_preview_status_bar),
                0);
        Intent intent = getIntent();
        /* Apply data */
        images = SessionCache.getInstance().getCachedImages("SelectPictureActivity1");
        initialPosition = intent.getIntExtra("position", 0);
        // A missing or empty list ends the screen before any listener or adapter is set up.
        if (images == null || images.size() == 0) {
            ToastUtils.getInstance().show("图片异常");
            finish();
            return;
        }
        // Leaves without an activity result, handing the whole list, selections included, back
        // through an EventBus PictureHolder, just as the back key does.
        binding.imageView.setOnClickListener(v -> {
            PictureHolder pictureHolder = new PictureHolder();
            pictureHolder.setImages(images);
            EventBus.getDefault().post(pictureHolder);
            finish();
        });
        // Primes the toggle and counter for item 0, since opening on page 0 raises no
        // onPageSelected.
        binding.button.setSelected(images.get(0).isSelected());
        binding.subtitle.setText(String.format("%s/%s",(1), images.size()));
        // The strip is built first because the page listener, fired by setCurrentItem in
        // setupViewPager, calls into bottomAdapter.
        setupBottomList();
        setupViewPager();
        updateConfirmText();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run and the
        // list is posted instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PictureHolder pictureHolder = new PictureHolder();
            pictureHolder.setImages(images);
            EventBus.getDefault().post(pictureHolder);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void scrollToPosition(int position) {
        // SNAP_TO_END scrolls until the target thumbnail's end edge lines up with the strip's end
        // edge.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(binding.recyclerView.getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }
        };
        smoothScroller.setTargetPosition(position);
        binding.recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }
}
