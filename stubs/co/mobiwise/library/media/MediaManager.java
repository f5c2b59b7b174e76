/*
 * Stand-in for the media library's MediaManager (co.mobiwise.library.media), which no registry
 * serves: one shared player over android.media.MediaPlayer, with only the members the app calls.
 */
package co.mobiwise.library.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private static MediaManager instance;

    private final List<MediaListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private String url;
    private boolean paused;

    public static MediaManager with(Context context) {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /** The player lives in this process, so there is no service to bind. */
    public void connect() {
    }

    /** Every listener hears every event; null adds nothing. */
    public void registerListener(MediaListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Resumes the paused track of this url, or stops the current one and prepares the new one. */
    public void play(String url) {
        if (paused && url.equals(this.url)) {
            mediaPlayer.start();
            paused = false;
            started();
            return;
        }
        stop();
        this.url = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        for (MediaListener listener : new ArrayList<>(listeners)) {
            listener.onMediaLoading();
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.d("MediaManager", "can't play " + url, e);
            stop();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            stopped();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            paused = false;
            stopped();
        }
    }

    public void seekTo(int millis) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(millis);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        started();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        stop();
    }

    private void started() {
        for (MediaListener listener : new ArrayList<>(listeners)) {
            listener.onMediaStarted(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
        }
    }

    private void stopped() {
        for (MediaListener listener : new ArrayList<>(listeners)) {
            listener.onMediaStopped();
        }
    }
}
