/*
 * Wraps the media library's MediaManager behind a small play, pause, stop and seek API. Each
 * instance gets a manager for its context and connects it in the constructor. setMediaListner
 * registers a MediaListener that forwards loading, started and stopped events to the current
 * PlayerMediaListner. The forwarder checks that field on every event, and a null listener is
 * passed straight to registerListener.
 */
package com.pelnotra.player.Jamendo.utils;

import android.content.Context;
import android.media.MediaPlayer;

import co.mobiwise.library.media.MediaListener;
import co.mobiwise.library.media.MediaManager;

import com.pelnotra.player.Jamendo.Adapters.ResultAdapter;
import com.pelnotra.player.Jamendo.listners.PlayerMediaListner;

public class Player{
    static final String AUDIO_PATH =  "http://yourHost/play.mp3";
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 256;
    private MediaPlayer mediaPlayer;
    /**
     * Read by the forwarding MediaListener at each event, so replacing or clearing it affects
     * every later event.
     */
    PlayerMediaListner playerMediaListner;
    private int playbackPosition = 0;
    boolean isLoading = false;
    private String curent_url = "";
    private boolean timer = true;
    boolean playPause =  false;
    String mp3 = "";

    Context context;
    ResultAdapter.ItemRowHolder holder;
    MediaManager mediaManager;

    public Player(Context context) {
        this.context = context;
        mediaManager = MediaManager.with(context);
        mediaManager.connect();
    }

    public Player(Context context, ResultAdapter.ItemRowHolder holder) {
        this.context = context;
        mediaManager = MediaManager.with(context);
        mediaManager.connect();
        this.holder = holder;
    }

    public void setMp3(String value){
        mp3 = value;
    }
    public String getMp3(){
        return mp3;
    }

    public void setMediaListner(PlayerMediaListner listner)
    {
        this.playerMediaListner = listner;
        if(playerMediaListner == null)
        {
            mediaManager.registerListener(null);
        }
        else
            mediaManager.registerListener(new MediaListener() {
                @Override
                public void onMediaLoading() {
                    if(playerMediaListner!=null)
                        playerMediaListner.onMediaLoading();
                }

                @Override
                public void onMediaStarted(int timeElapsed , int totalDuration) {
                    if(playerMediaListner!=null)
                        playerMediaListner.onMediaStarted(timeElapsed,totalDuration);
                }

                @Override
                public void onMediaStopped() {
                    if(playerMediaListner!=null)
                        playerMediaListner.onMediaStopped();
                }
            });
    }

    /**
     * The long is cast to int for the manager, so values beyond the int range wrap. The method
     * returns the requested value, not the actual position.
     */
    public long seek( long whereto )
    {
        mediaManager.seekTo((int)whereto);
        return whereto;
    }

    public void seekBar()
    {
    }

    /**
     * isPlaying is the caller's flag that this track has already started. When it is set and the
     * manager is playing, the call pauses. Otherwise the URL is passed to play(), so a started
     * row's tap pauses and an idle row's tap plays.
     */
    public void play(final String url, boolean isPlaying) {

        if(mediaManager.isPlaying() && isPlaying )
        {
            mediaManager.pause();
        }
        else {
            mediaManager.play(url);
        }
        timer = true;
    }

    public void stop()
    {
        mediaManager.stop();
    }

    public boolean isPlaying() {
        return mediaManager.isPlaying();
    }
}
