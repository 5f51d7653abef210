/*
 * Turns a notification button tap into a sticky NotifyInteractive event that carries the opposite
 * of the current playback state.
 */
package com.seldeto.sleepsound.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seldeto.sleepsound.domain.eventbus.NotifyInteractive;

import org.greenrobot.eventbus.EventBus;

public class RemoteControlReceiver extends BroadcastReceiver {

    public static final String ACTION_CONTROL_MEDIA = "ACTION_CONTROL_MEDIA";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null
                || !ACTION_CONTROL_MEDIA.equals(intent.getAction())) {
            return;
        }

        // MediaHelper.init must have run in this process, or getInstance returns null. If any
        // player is requesting playback the event carries false, otherwise true.
        boolean isPlaying = MediaHelper.getInstance().isListSoundPlaying();
        EventBus.getDefault().postSticky(new NotifyInteractive(!isPlaying));
    }
}
