/*
 * A test screen where two seek bars change how deep the shadows of several views look. The first
 * bar sets elevation on the two included views, the icon and the frame layout. The second sets a Z
 * offset on the two included views and the icon. Custom outline providers give the frame layout a
 * rounded-rectangle shadow and the icon an oval one. Every seek bar change is logged and shown in
 * a text view.
 */
package ltd.deepblue.eip.ui;

import com.orhanobut.logger.Logger;

import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

public class TestActivity extends AppCompatActivity {
    TextView elevationText;
    SeekBar elevationSeekBar;

    TextView zText;
    SeekBar zSeekBar;

    View includeView;
    View includeView2;

    ImageView iconImage;
    FrameLayout frameLayout;

    /**
     * Rounded-rectangle outline for frameLayout. It is rebuilt from the view's current width and
     * height each time it is asked for, so it follows size changes. The radius of 30 is in raw
     * pixels because Outline takes pixel values.
     */
    ViewOutlineProvider roundOutlineProvider = new ViewOutlineProvider() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void getOutline(View view, Outline outline) {
            int radius = 30;
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);


        includeView = findViewById(R.id.include);
        includeView2 = findViewById(R.id.include2);

        elevationSeekBar = findViewById(R.id.seekBar);
        zSeekBar = findViewById(R.id.seekBar2);

        elevationText = findViewById(R.id.text1);
        zText = findViewById(android.support.v4.R.id.text2);

        iconImage = findViewById(R.id.Icon);
        frameLayout = findViewById(R.id.frame_layout);

        // Outline providers and view elevation APIs exist only from API 21, so each use sits
        // behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            frameLayout.setOutlineProvider(roundOutlineProvider);
        }

        // This stays null below API 21, but it is installed only under the same check, so a null
        // provider is never handed to the icon.
        ViewOutlineProvider iconOutlineProvider = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The oval is inscribed in the view bounds. For a square icon such as
                        // 48x48 px, that gives a circle 48 px across.
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    }
                }
            };
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconImage.setOutlineProvider(iconOutlineProvider);

        }


        elevationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("====Elevation", progress + "");
                Logger.e("====Elevation", progress + "");
                // ViewCompat handles older platforms itself, so this call sits outside the version
                // check. The three views below call the platform setter directly and need the
                // guard.
                ViewCompat.setElevation(includeView, progress);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    includeView2.setElevation(progress);
                    iconImage.setElevation(progress);
                    frameLayout.setElevation(progress);
                }

                // The seek bar progress is used unchanged as a pixel value and is echoed here.
                elevationText.setText(String.valueOf(progress));
            }
        });

        zSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("====setZ", progress + "");
                Logger.e("====setZ", progress + "");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setZ sets the absolute Z, so the view's translationZ becomes progress minus
                    // elevation. setTranslationZ adds on top of elevation. With elevation 10 and
                    // progress 4, includeView ends at Z 4 and includeView2 at Z 14.
                    includeView.setZ(progress);
                    includeView2.setTranslationZ(progress);
                    iconImage.setTranslationZ(progress);
                }


                zText.setText(String.valueOf(progress));
            }
        });

    }
}
