// Stand-in for the channel helper's ChannelReaderUtil (com.leon.channel, not served): the channel is read
// from the installed APK's signing block; an app run from classes has none, so there is no channel.
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
