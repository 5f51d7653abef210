/*
 * Clears the playback notification when the user removes the app's task and does nothing else: it
 * allows no binding and asks the system to restart it if it is killed.
 */
package com.seldeto.sleepsound.media;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class KilledAppService extends Service {
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        NotifyMediaUtil.clearControl(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
