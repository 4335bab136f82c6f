/*
 * Reports whether an active network exists and is connected, asking the ConnectivityManager of the
 * helper's context.
 */
package com.evtetia.chatmodel.net.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soltenia.drasanex.commons.helper.ContextHelper;

/**
 * Whether the device has a network connection.
 */
public class NetworkUtils {

    public static boolean isNetAvaliale() {
        ConnectivityManager manager = (ConnectivityManager) ContextHelper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
