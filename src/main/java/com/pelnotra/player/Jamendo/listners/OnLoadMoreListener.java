package com.pelnotra.player.Jamendo.listners;

/**
 * Called when a downward scroll reaches the last item. It is not called again until the adapter's setLoaded().
 */
public interface OnLoadMoreListener {

    public void onLoadMore();

}
