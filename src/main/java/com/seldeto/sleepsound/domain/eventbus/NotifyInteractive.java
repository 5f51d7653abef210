/*
 * Immutable event object carrying a single playing flag, set once in the constructor.
 */
package com.seldeto.sleepsound.domain.eventbus;

public class NotifyInteractive {

    private boolean isPlaying;

    public NotifyInteractive(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return isPlaying;
    }
}
