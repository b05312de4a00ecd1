package ltd.deepblue.eip.util;

import android.text.TextUtils;

import com.leon.channel.helper.O000000o_2;

import ltd.deepblue.eip.App;

public class ChannelUtil {
    public static String getChannel() {
        String channel = O000000o_2.O00000Oo(App.getAppContext());
        // A null or empty channel becomes "test".
        if(TextUtils.isEmpty( channel)) {
            channel = "test";
        }
        return channel;
    }
}
