/*
 * Stand-in for the Adobe Creative SDK's content service, which no registry serves: there is no
 * content to fetch, so it only stops itself.
 */
package com.adobe.creativesdk.aviary;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CdsService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
