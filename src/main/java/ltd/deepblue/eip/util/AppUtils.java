/*
 * Static helpers that keep no per-call state: a shared main-looper Handler carries work from
 * background threads, such as the download callbacks, onto the UI thread. The one mutable state is
 * a partial wake lock, made on the first acquireWakeLock and reused. acquireWakeLock and
 * releaseWakeLock should be called in pairs. The text checks, the EditText listeners and the image
 * and serialization helpers are independent of each other and run on whatever thread calls them.
 */
package ltd.deepblue.eip.util;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.regex.Pattern;

import ltd.deepblue.eip.App;

/**
 * App-wide helpers: the clock, the main thread, the wake lock, input checks, installed share
 * targets, images and small view effects.
 */
public class AppUtils {
    /**
     * Bound to the main looper, so a runnable posted from any thread runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Exactly eleven digits with a leading 1: "13812345678" matches, "+8613812345678" does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Guarded by the two synchronized methods on the class, so only one lock is ever created.
     */
    private static PowerManager.WakeLock wakeLock;

    public static Application getApplication() {
        return (Application) App.getAppContext();
    }

    public static Date now() {
        return new Date();
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * A wake lock is reference-counted by default, so each acquire here needs its own
     * releaseWakeLock before the CPU may sleep.
     */
    public static synchronized void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) App.getAppContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "eip:device.timer");
        }
        wakeLock.acquire();
    }

    public static synchronized void releaseWakeLock() {
        // The isHeld check keeps release from throwing when the lock was never taken or is already
        // fully released.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isDingTalkInstalled(Context context) {
        return isInstalled(context, "com.alibaba.android.rimet");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The text up to its first comma (either width), or all of it when there is none. */
    public static String getPartBeforeComma(String text) {
        if (text == null) return "";
        // The first comma of either width ends the part: "a，b,c" gives "a", and null gives "".
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ',' || c == '，') return text.substring(0, i);
        }
        return text;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static void cancelAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** Turns the view round its centre once a second until its animation is cleared. */
    public static void startRotateAnimation(View view) {
        // The pivot is half the view's own width and height, so it spins in place.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    /** Keeps an amount field to at most two decimal places. */
    public static void limitDecimalInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int dot = s.toString().indexOf('.');
                // Digits after the dot are length - dot - 1. For "12.345", dot is 2 and there are
                // 3 digits, so the text from index 5 on is cut, leaving "12.34". The delete fires
                // this watcher again, but the check then fails, so it stops.
                if (dot >= 0 && s.length() - dot - 1 > 2) {
                    s.delete(dot + 3, s.length());
                }
            }
        });
    }

    /** When the field loses focus holding a zero amount, the zero is cleared. */
    public static void enforceNonZeroOnBlur(final EditText editText) {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            String text = editText.getText().toString().trim();
            // Acts only on losing focus with non-blank text. "0.00" has signum 0 and is cleared,
            // and text that isn't a number, such as "abc", is cleared through the catch.
            if (hasFocus || TextUtils.isEmpty(text)) return;
            try {
                if (new BigDecimal(text).signum() == 0) editText.setText("");
            } catch (NumberFormatException e) {
                editText.setText("");
            }
        });
    }

    /**
     * Decodes the picture scaled down to fit maxWidth x maxHeight and writes it as a JPEG into the
     * cache directory; null when it can't be read or written.
     */
    public static File compressImageToFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while half the current size still reaches either limit. For 4000x3000
        // with limits of 1000x1000, the sample goes 1, 2, 4, then stops because 500 and 375 are
        // under 1000, so the decode is 1000x750. Unreadable bounds leave the sample at 1, and the
        // decode below returns null.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        // The millisecond timestamp keeps successive calls from overwriting each other's output in
        // the cache directory.
        File file = new File(getApplication().getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs after compress on both paths; the returned file no longer needs the bitmap.
            bitmap.recycle();
        }
    }

    /** A copy through Java serialization, so every object in the graph must be Serializable. */
    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T source) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(source);
            // Closing flushes the object stream, so the bytes are complete before they are read
            // back.
            out.close();
            return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            // An object in the graph that isn't Serializable raises NotSerializableException, an
            // IOException, which surfaces here unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** Stops the repeating alarm with which ImService restarts itself. */
    public static void cancelAlarm() {
        Context context = App.getAppContext();
        // AlarmManager.cancel matches an equal PendingIntent, so request code 0 and an Intent
        // naming that same service component are what let it find the alarm.
        PendingIntent pi = PendingIntent.getService(context, 0, new Intent().setClassName(context, "ltd.deepblue.eip.push.ImService"), 0);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
    }
}
