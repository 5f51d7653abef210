/*
 * Repeating Handler task: each run calls the UpdateProcess callback unless paused, then posts
 * itself again after timer milliseconds; the caller must post the first run.
 */
package com.seldeto.sleepsound.media;

import android.os.Handler;

public class MediaRunnable implements Runnable {

    private Handler handler;
    private boolean isContinue;
    private int timer = 100;

    private UpdateProcess update;

    public MediaRunnable(Handler handler, int timer, UpdateProcess update) {
        this.handler = handler;
        this.timer = timer;
        this.update = update;
        this.isContinue = true;
    }

    public void play() {
        isContinue = true;
    }

    public void pause() {
        isContinue = false;
    }

    @Override
    public void run() {
        if (isContinue) {
            update.doUpdate();
        }

        // Reposting happens even while paused, so pause suspends only doUpdate, not the loop.
        if (handler != null) {
            handler.postDelayed(this, timer);
        }

    }

}
