/*
 * Full-screen pager that shows invoice images and closes when an image is tapped. The images come
 * either from one IMAGEPATH extra or, when TYPE is 0, from invoice item models that SessionCache
 * holds under CLASSNAME, starting at POSITION. Each model gives one URL, its picture if present or
 * else its file URL. The pager adapter keeps a pool of PinchImageView instances, and a one-based
 * "n/count" label follows the swipes.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ltd.deepblue.eip.http.model.invoice.InvoiceItem;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.view.PinchImageView;
import ltd.deepblue.eip.view.loopviewpager.SwitchTouchViewPager;
import ltd.deepblue.wallet.R;

public class PreViewActivity extends BasicAnimActivity {
  private int type;
  private List<InvoiceItemModel> itemModels;
  /**
   * One URL per page; its size is the pager's page count.
   */
  private List<String> imagePaths = new ArrayList<>();
  /**
   * The page count used as the label's denominator; when it is 1, swiping is turned off.
   */
  private int count;
  private int position;
  /**
   * Set by ARouter's inject from the "mInvoiceItemModels" extra; onCreate reads pages from
   * itemModels instead.
   */
  List<InvoiceItemModel> invoiceItemModels;
  private TextView pageText;

  private void enableFullScreen() {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The injection runs before the intent is read, so the field is set before the rest of
    // onCreate.
    ARouter.getInstance().inject(this);
    setContentView(R.layout.activity_new_pre_view);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    pageText = (TextView) findViewById(R.id.tv_page);
    pageText.setVisibility(View.VISIBLE);
    Intent intent = getIntent();
    if (intent != null) {
      String imagePath = intent.getStringExtra("IMAGEPATH");
      // A non-empty IMAGEPATH takes precedence over TYPE, giving a single page with position left
      // at 0.
      if (!TextUtils.isEmpty(imagePath)) {
        imagePaths.add(imagePath);
        count = 1;
      } else {
        type = intent.getIntExtra("TYPE", -1);
        if (type == 0) {
          String className = intent.getStringExtra("CLASSNAME");
          itemModels = SessionCache.getInstance().getInvoiceItems(className);
          position = intent.getIntExtra("POSITION", 0);
        }
        count = itemModels.size();
        if (count == 0) {
          finish();
        }
        // The label is one-based: position 2 with 5 images gives "3/5".
        pageText.setText(position + 1 + "/" + count);
        for (int i = 0; i < itemModels.size(); i++) {
          InvoiceItem datum = itemModels.get(i);
          // The picture URL is preferred, and the file URL is the fallback when the picture is
          // empty.
          if (TextUtils.isEmpty(datum.getPicture())) {
            imagePaths.add(datum.getFileUrl());
          } else {
            imagePaths.add(datum.getPicture());
          }
        }
      }
    }


    // Pool of page views: destroyItem returns views to it, and instantiateItem reuses one after
    // reset() so that zoom state does not carry over.
    final LinkedList<PinchImageView> recycledViews = new LinkedList<>();
    SwitchTouchViewPager pager = (SwitchTouchViewPager) findViewById(R.id.pager);
    if (count == 1) {
      pager.setPagingEnabled(false);
    } else {
      pager.setPagingEnabled(true);
    }
    pager.setAdapter(new PagerAdapter() {
      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        PinchImageView imageView = (PinchImageView) object;
        container.removeView(imageView);
        recycledViews.add(imageView);
      }

      @Override
      public int getCount() {
        return imagePaths.size();
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        PinchImageView imageView;
        // A new PinchImageView is created only when the pool is empty.
        if (recycledViews.size() > 0) {
          imageView = recycledViews.remove();
          imageView.reset();
        } else {
          imageView = new PinchImageView(PreViewActivity.this);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
        imageView.setBackgroundColor(getResources().getColor(R.color.black));
        ImageLoader.loadUrl(imageView, imagePaths.get(position));
        container.addView(imageView);
        return imageView;
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        // Pages are the image views themselves, so the object returned by instantiateItem is
        // compared directly with the view.
        return view == object;
      }
    });
    // Called after setAdapter so that the pager can open at the requested POSITION.
    pager.setCurrentItem(position);
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The label is updated while dragging, using the index ViewPager reports as the first
        // visible page, so it can change before a page is settled.
        pageText.setText(position + 1 + "/" + count);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageSelected(int position) {
      }
    });
    enableFullScreen();
  }

  /**
   * Launches the TYPE 0 path: the pages come from SessionCache under className and open at
   * position.
   */
  public static void start(Context context, String className, int position) {
    Intent intent = new Intent(context, PreViewActivity.class);
    intent.putExtra("TYPE", 0);
    intent.putExtra("CLASSNAME", className);
    intent.putExtra("POSITION", position);
    context.startActivity(intent);
  }

  @Override
  protected boolean shouldAnimateFinish() {
    return false;
  }
}
