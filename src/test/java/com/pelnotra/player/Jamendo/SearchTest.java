/*
 * Checks the search screen against the test server. A search sends the query with limit 10 and
 * offset 0 and lists the first page, while an empty field only toggles the search bar. The last
 * query is loaded again at the next start, and a fragment view made again keeps its rows.
 * Scrolling to the end fetches the next page once per page until an empty one arrives. Failed
 * requests, a destroyed activity and a missing network are handled without leftovers. Requests are
 * read from server.requests() in the order they arrived.
 */
package com.pelnotra.player.Jamendo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnotra.player.AppTest;
import com.pelnotra.player.MainActivity;
import com.pelnotra.player.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    @Test
    public void searchListsTheFirstPageOfMatchingTracks() throws Exception {
        MainActivity activity = start();
        // Text typed in capitals still yields the ten matching tracks.
        search(activity, "HARBOR");
        waitFor(() -> rowCount(activity) == 10);
        RecyclerView.ViewHolder row = rows(activity).findViewHolderForAdapterPosition(0);
        assertEquals("Lena Harbor", text(row.itemView, R.id.tvTitle));
        assertEquals("Coastal Lights", text(row.itemView, R.id.tvAlbumName));
        assertEquals(Arrays.asList("Morning Tide", "Salt and Sun", "Lighthouse Waltz", "Driftwood", "Low Tide Blues",
                "Night Ferry", "Harbor Lamps", "Fog Horn", "Dockside", "Last Boat Home"), names(activity));

        // A second search replaces the list rather than appending to it: ten rows become four.
        search(activity, "copper");
        waitFor(() -> rowCount(activity) == 4);
        assertEquals(Arrays.asList("Copper Groove", "Blue Room", "Late Set", "Brass Shadows"), names(activity));
        // Index 1 is the second request; its query string carries the paging parameters of a first
        // page.
        assertTrue(server.requests().get(1).contains("search=copper&limit=10&offset=0"));
    }

    @Test
    public void emptyFieldClosesTheBarWithoutARequest() {
        MainActivity activity = start();
        View bar = activity.findViewById(R.id.bottomSearchRl);
        activity.findViewById(R.id.btnFloatSearch).performClick();
        idle(500);
        assertTrue(shown(bar));

        // The field is still empty, so this press closes the bar instead of searching.
        activity.findViewById(R.id.btnFloatSearch).performClick();
        idle(500);
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(server.requests().isEmpty());

        activity.findViewById(R.id.btnFloatSearch).performClick();
        idle(500);
        assertTrue(shown(bar));
    }

    @Test
    public void savedQueryLoadsItsFirstPageAtTheNextStart() throws Exception {
        MainActivity first = start();
        search(first, "forest");
        waitFor(() -> rowCount(first) == 5);
        // The fling fetches page two, so the third request, read below, belongs to the new start.
        fling(first);
        idle(1000);
        waitFor(() -> server.requests().size() == 2);

        // A new activity loads the saved query from offset 0, even though a second page was
        // reached before.
        MainActivity next = start();
        waitFor(() -> rowCount(next) == 5);
        assertEquals("Pine Ridge", names(next).get(0));
        assertTrue(server.requests().get(2).endsWith("offset=0"));
    }

    @Test
    public void aViewMadeAgainShowsTheLoadedResults() throws Exception {
        MainActivity activity = start();
        search(activity, "copper");
        waitFor(() -> rowCount(activity) == 4);
        // added by a transaction, as for a back stack, the screen makes its view again on attach
        ResultFragment screen = new ResultFragment();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The new screen is placed over the activity's root content view, as a second instance
        // beside the one from the layout.
        fragments.beginTransaction().add(android.R.id.content, screen).commitNow();
        // Waits until the new screen has set its adapter.
        waitFor(() -> screen.rv_result.getAdapter() != null);
        // Detaching and attaching again destroys and recreates the fragment's view; the recreated
        // list must still hold the four loaded rows.
        fragments.beginTransaction().detach(screen).commitNow();
        fragments.beginTransaction().attach(screen).commitNow();
        assertEquals(4, screen.rv_result.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndAsksOnceForTheNextPageUntilAnEmptyOne() throws Exception {
        MainActivity activity = start();
        search(activity, "night");
        waitFor(() -> rowCount(activity) == 10);

        // Page one had ten rows, so reaching the end asks for offset 10; the reply adds one track,
        // making 11 rows.
        fling(activity);
        idle(1000);
        waitFor(() -> rowCount(activity) == 11);
        // Exactly two requests: the many scroll events of one fling produce a single page request.
        assertEquals(2, server.requests().size());
        assertTrue(server.requests().get(1).endsWith("offset=10"));
        assertEquals("Signal Lost", names(activity).get(10));

        // The page at offset 20 is empty, which the screen reports with the no_more toast.
        fling(activity);
        idle(1000);
        waitFor(() -> activity.getString(R.string.no_more).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests().get(2).endsWith("offset=20"));
        // Scrolling back up and flinging to the end again sends nothing more, and the row count
        // stays at 11.
        rows(activity).scrollBy(0, -100);
        fling(activity);
        idle(2000);
        assertEquals(3, server.requests().size());
        assertEquals(11, rowCount(activity));
    }

    @Test
    public void failedRequestHidesTheSpinnerAndShowsTheLoadingError() throws Exception {
        ActivityController<MainActivity> app = launch();
        MainActivity activity = app.get();
        // The endpoint is changed after launch and is picked up by the next search, which now
        // fails on this path.
        System.setProperty("jamendo.endpoint", server.base() + "missing/");
        search(activity, "harbor");
        waitFor(() -> activity.getString(R.string.loading_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(activity.findViewById(R.id.progressBar)));

        ShadowToast.reset();
        // With the server stopped the connection itself fails, the second kind of failure.
        server.stop();
        search(activity, "harbor");
        waitFor(() -> activity.getString(R.string.loading_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(activity.findViewById(R.id.progressBar)));

        // the user leaves before the reply comes
        ShadowToast.reset();
        search(activity, "harbor");
        // Destroying the activity while the request is outstanding must leave no toast once the
        // failed reply comes back.
        app.pause().stop().destroy();
        // Real time lets the background request end, then one looper pass delivers whatever it
        // posted.
        Thread.sleep(500);
        idle(0);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        MainActivity activity = start();
        // With no active network the search shows conne_msg1 at once and never reaches the server,
        // even a second later.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search(activity, "harbor");
        assertEquals(activity.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertTrue(server.requests().isEmpty());
    }

    /** A fling: many small downward scroll events, several of them while the last row shows. */
    private static void fling(MainActivity activity) {
        // Forty steps of 40 px, 1600 px in all.
        for (int i = 0; i < 40; i++) {
            rows(activity).scrollBy(0, 40);
        }
    }

    /** The track names of every row, each bound by the list's own adapter. */
    private static List<String> names(MainActivity activity) {
        RecyclerView list = rows(activity);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding new holders reads every position, including rows that are not laid out on
            // screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            names.add(text(holder.itemView, R.id.tvName));
        }
        return names;
    }

    private static String text(View row, int id) {
        // The id must name a TextView inside the row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
