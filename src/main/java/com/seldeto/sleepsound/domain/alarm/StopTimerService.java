/*
 * Service started by the timer alarm: it stops all sounds through the media helper, posts a sticky
 * TimerData event so subscribers registering later still receive it, then stops itself.
 */
package com.seldeto.sleepsound.domain.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.seldeto.sleepsound.domain.eventbus.TimerData;
import com.seldeto.sleepsound.media.MediaHelper;

import org.greenrobot.eventbus.EventBus;

public class StopTimerService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MediaHelper.getInstance().controlAllSound(false);
        EventBus.getDefault().postSticky(new TimerData());
        stopSelf();
        return START_NOT_STICKY;
    }

}
