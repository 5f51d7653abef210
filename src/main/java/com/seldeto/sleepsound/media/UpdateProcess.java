/*
 * Callback that MediaRunnable runs on each tick while not paused.
 */
package com.seldeto.sleepsound.media;

public interface UpdateProcess {

    void doUpdate();
}
