/*
 * Stand-in for the media library's listener (co.mobiwise.library.media), which no registry serves.
 */
package co.mobiwise.library.media;

public interface MediaListener {

    void onMediaLoading();

    void onMediaStarted(int timeElapsed, int totalDuration);

    void onMediaStopped();
}
