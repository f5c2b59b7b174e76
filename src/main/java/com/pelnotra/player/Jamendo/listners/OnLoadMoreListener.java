package com.pelnotra.player.Jamendo.listners;

/**
 * Called when a downward scroll reaches the last item. It may be called several times in a row.
 */
public interface OnLoadMoreListener {

    public void onLoadMore();

}
