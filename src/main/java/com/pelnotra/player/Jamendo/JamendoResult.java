package com.pelnotra.player.Jamendo;

import java.util.ArrayList;
import java.util.List;

/**
 * Jamendo's answer to a tracks request, as Gson maps it; only the tracks are kept.
 */
public class JamendoResult {

    private ArrayList<Result> results = new ArrayList<>();

    public List<Result> getResults() {
        return results;
    }

    public void addResults(List<Result> more) {
        results.addAll(more);
    }
}
