/*
 * Stand-in for JPush's cn.jpush.android.service.JCommonService: the base of the app's push
 * service, a plain Service that binds to nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
