/*
 * Callbacks for a track loading, starting with elapsed and total time, and stopping.
 */
package com.pelnotra.player.Jamendo.listners;

public interface PlayerMediaListner {

    public void onMediaLoading();

    public void onMediaStarted(int currentProgress, int totalProgress);

    public void onMediaStopped();
}
