/*
 * Returns the APK's channel as read by ChannelReaderUtil, or "test" when that read is null or
 * empty.
 */
package ltd.deepblue.eip.util;

import android.text.TextUtils;

import com.leon.channel.helper.ChannelReaderUtil;

import ltd.deepblue.eip.App;

public class ChannelUtil {
    public static String getChannel() {
        String channel = ChannelReaderUtil.getChannel(App.getAppContext());
        if(TextUtils.isEmpty( channel)) {
            channel = "test";
        }
        return channel;
    }
}
