/*
 * Drives the result list's play buttons against the test server and Robolectric's shadow media
 * players. The test records every MediaPlayer created and gives the first two audio URLs a 500 ms
 * preparation delay. It then checks each row's spinner, visualizer and play/pause icon through
 * loading, playing, pausing, resuming, switching rows, seeking and view recycling. Alongside the
 * UI checks it verifies the data source and playing state of the shadow player behind each step.
 */
package com.pelnotra.player.Jamendo.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelnotra.player.AppTest;
import com.pelnotra.player.Jamendo.utils.Player;
import com.pelnotra.player.MainActivity;
import com.pelnotra.player.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultAdapterTest extends AppTest {

    @Test
    public void aRowPlaysPausesAndResumesItsTrackUntilAnotherRowPlays() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Created players are collected in order, so the last one belongs to the latest tap that
        // prepared a new track.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        String a = server.base() + "audio/1001";
        String b = server.base() + "audio/1002";
        for (String url : new String[]{a, b}) {
            // prepared later than the 300 ms after which a row that lost the track stops listening
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 500));
        }
        MainActivity activity = start();
        search(activity, "harbor");
        waitFor(() -> rowCount(activity) == 10);
        View rowA = rows(activity).findViewHolderForAdapterPosition(0).itemView;
        View rowB = rows(activity).findViewHolderForAdapterPosition(1).itemView;

        tap(rowA);
        // Right after the tap the row shows only its loading spinner, as preparation has not
        // finished yet.
        assertTrue(shown(rowA.findViewById(R.id.rlProgress)));
        // MediaInfo(60000, 500) is a 60 s track with a 500 ms preparation delay; 600 ms of looper
        // time passes that delay, so onPrepared starts playback.
        idle(600);
        assertPlaying(rowA, true);
        ShadowMediaPlayer playerA = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(a), playerA.getDataSource());
        assertTrue(playerA.isReallyPlaying());

        // A second tap on the playing row pauses it rather than stopping it, so the same player is
        // kept.
        tap(rowA);
        assertPlaying(rowA, false);
        assertFalse(playerA.isReallyPlaying());

        // Tapping the paused row resumes the same player without preparing again, so 100 ms is
        // enough.
        tap(rowA);
        idle(100);
        assertPlaying(rowA, true);
        assertTrue(playerA.isReallyPlaying());

        // Row B has a different URL, so the shared player releases A's player and prepares a new
        // one, and row A must turn back to its play icon.
        tap(rowB);
        idle(600);
        assertPlaying(rowA, false);
        assertPlaying(rowB, true);
        ShadowMediaPlayer playerB = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(b), playerB.getDataSource());
        assertTrue(playerB.isReallyPlaying());
        assertFalse(playerA.isReallyPlaying());
        // seeking moves the playing track
        new Player(activity).seek(20000);
        // The seek lands on B's player, the one now playing.
        idle(0);
        assertEquals(20000, playerB.getCurrentPositionRaw());

        // row B's holder, recycled for a later track, shows that track as not playing, and a tap plays it
        RecyclerView.ViewHolder holderB = rows(activity).getChildViewHolder(rowB);
        // Scrolling far down makes the RecyclerView reuse B's holder for a later position, which
        // the next assertion checks.
        rows(activity).scrollBy(0, 10000);
        assertTrue(holderB.getAdapterPosition() > 1);
        assertPlaying(rowB, false);
        // The URL follows the same numbering as above, where positions 0 and 1 map to 1001 and
        // 1002. Its zero preparation delay lets 100 ms suffice.
        String c = server.base() + "audio/" + (1001 + holderB.getAdapterPosition());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(rowB);
        idle(100);
        assertPlaying(rowB, true);
        assertEquals(DataSource.toDataSource(c), players.get(players.size() - 1).getDataSource());
    }

    /**
     * Taps go to the row's button container, not to the play image itself.
     */
    private static void tap(View row) {
        row.findViewById(R.id.rlBtnContainer).performClick();
    }

    /**
     * A settled row never shows the spinner. Playing shows the visualizer and the pause icon;
     * otherwise the visualizer is hidden and the play icon is shown.
     */
    private static void assertPlaying(View row, boolean playing) {
        assertFalse(shown(row.findViewById(R.id.rlProgress)));
        assertEquals(playing, shown(row.findViewById(R.id.visualizer)));
        ImageView button = row.findViewById(R.id.btnPlay);
        assertEquals(playing ? R.drawable.pause : R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
