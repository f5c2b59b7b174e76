/*
 * Checks that launching shows the result fragment in its slot, the floating search button, and a
 * list that already has a layout manager.
 */
package com.pelnotra.player;

import android.support.v7.widget.RecyclerView;

import com.pelnotra.player.Jamendo.ResultFragment;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherShowsTheSearchScreen() {
        MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.resultFragment) instanceof ResultFragment);
        assertTrue(shown(activity.findViewById(R.id.btnFloatSearch)));
        // A RecyclerView without a layout manager lays out no rows.
        assertNotNull(((RecyclerView) activity.findViewById(R.id.rv_result)).getLayoutManager());
    }
}
