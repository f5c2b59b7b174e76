/*
 * Binds a list of track results to rows showing cover art, artist, album and track name, with a
 * play/pause button and a download button. Scrolling down to the last row asks the
 * OnLoadMoreListener for more results once. The loading flag then blocks further requests until
 * setLoaded() is called. Tapping a row's play area builds a Player for that holder and records the
 * tapped track URL on both the holder and the adapter-wide mp3_adapter. The player's media
 * callbacks then drive the row's spinner, icon and visualizer. Download taps hand the holder to a
 * DownloadTask, which shows progress and the done icon on that row.
 */
package com.pelnotra.player.Jamendo.Adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnotra.player.Jamendo.JamendoResult;
import com.pelnotra.player.Jamendo.Result;
import com.pelnotra.player.Jamendo.listners.OnLoadMoreListener;
import com.pelnotra.player.Jamendo.listners.PlayerMediaListner;
import com.pelnotra.player.Jamendo.utils.DownloadTask;
import com.pelnotra.player.Jamendo.utils.Player;
import com.pelnotra.player.R;
import com.pelnotra.player.widgets.MusicVisualizer;
import com.squareup.picasso.Picasso;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ItemRowHolder> {

    /**
     * Source of the rows; when it is null, getItemCount() reports zero.
     */
    private JamendoResult dataList;
    private Context mContext;
    /**
     * True from the moment a load-more request is made until setLoaded(). It is set even when no
     * listener is registered, so a listener added later is not called until setLoaded().
     */
    private boolean loading = false;
    private OnLoadMoreListener onLoadMoreListener;
    private int visibleThreshold = 1;
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * Used only to stop whatever the media manager is playing when the adapter is built; each tap
     * makes its own Player.
     */
    private Player player;
    private boolean playPause = false;
    /**
     * URL of the track most recently tapped in any row. onMediaStopped compares it with its
     * holder's URL to tell whether another track has been selected since.
     */
    String mp3_adapter = "";

    public ResultAdapter(Context context, JamendoResult dataList, RecyclerView recyclerView) {
        this.dataList = dataList;
        mContext = context;
        player = new Player(mContext);
        player.stop();
        // Load-more works only when the layout manager is a LinearLayoutManager at construction
        // time; any other manager gets no scroll listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Log.d("ResultAdapter", " addOnScrollListener 11111");
                    // Only downward scrolls can trigger a request; upward and horizontal-only
                    // scrolls are ignored.
                    if (dy > 0)
                    {
                        Log.d("ResultAdapter", " addOnScrollListener 2222");
                        int visibleItemCount = linearLayoutManager.getChildCount();
                        int totalItemCount = linearLayoutManager.getItemCount();
                        int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                        // Example: 5 rows visible, first visible at 15, 20 items in total gives 20
                        // >= 20, so more are requested, once until setLoaded().
                        if (!loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            if (onLoadMoreListener != null)
                            {
                                onLoadMoreListener.onLoadMore();
                            }
                            loading = true;
                        }
                    }
                }
            });
        }
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, int position) {

        // The position lies within 0..getItemCount()-1, so dataList is non-null whenever a row is
        // bound.
        final Result r = dataList.getResults().get(position);

        // Picasso loads the cover into the holder's ImageView without blocking the bind.
        Picasso.with(mContext).load(r.getAlbumImage()).into(holder.image);
        holder.title.setText(r.getArtistName());
        holder.album.setText(r.getAlbumName());
        holder.name.setText(r.getName());
        // A recycled holder still shows the track it was tapped for; the new track is not playing.
        if (!holder.hlder_mp3.equals(r.getAudiodownload())) {
            holder.isPlaying = false;
            holder.playPause = false;
            holder.rlProgressBar.setVisibility(View.GONE);
            holder.imgPlay.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.play));
            holder.visualizer.setVisibility(View.GONE);
        }

        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new task on this holder. The file is named albumName_artistId,
                // and DownloadTask appends .mp3.
                DownloadTask dt = new DownloadTask(mContext,holder);
                dt.setFilename(r.getAlbumName()+"_"+r.getArtistId());
                dt.execute(r.getAudiodownload());
            }
        });

        holder.rlBtnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh Player per tap, tied to this holder. The listener set below and the
                // delayed clearing in onMediaStopped both act on this instance.
                final Player player = new Player(mContext,holder);
                holder.hlder_mp3 = r.getAudiodownload();
                player.setMp3(holder.hlder_mp3);
                // The holder copy lets onBindViewHolder keep this row's state when it is rebound
                // to the same track. The adapter copy marks this track as the newest selection
                // across all rows.
                mp3_adapter = holder.hlder_mp3;

                // A row not yet marked playing stops whatever is playing before it starts. A row
                // already marked playing skips the stop, so play() below can pause it instead.
                if(!holder.isPlaying)
                {
                    player.stop();
                }
                // The spinner appears only for a fresh start, not on a tap of a row that is
                // started or already tapped. onMediaStarted and onMediaStopped hide it again.
                if(!holder.playPause && !holder.isPlaying)
                    holder.rlProgressBar.setVisibility(View.VISIBLE);

                holder.isPlaying = true;

                // holder.playPause is true once this track has started. A tap on a started row
                // therefore pauses it if the manager reports playing; otherwise the URL is played.
                player.play(r.getAudiodownload(),holder.playPause);
                player.setMediaListner(new PlayerMediaListner() {
                    @Override
                    public void onMediaLoading() {
                    }

                    @Override
                    public void onMediaStarted(int timeElapsed, int totalDuration) {
                        holder.rlProgressBar.setVisibility(View.GONE);
                        // Marks the row as started, so the next tap pauses instead of restarting.
                        holder.playPause = true;
                        holder.imgPlay.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.pause));
                        holder.visualizer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onMediaStopped() {
                        holder.rlProgressBar.setVisibility(View.GONE);
                        holder.visualizer.setVisibility(View.GONE);
                        holder.imgPlay.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.play));
                        holder.playPause = false;

                        // another track was selected since this one started: detach this row's listener
                        if(!mp3_adapter.equals(holder.hlder_mp3))
                        {
                            // With isPlaying cleared, the next tap on this row stops current
                            // playback and shows the spinner again.
                            holder.isPlaying = false;

                            // The Player built on this tap drops its listener 300 ms later, so
                            // this row's callbacks stop firing for later media events.
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    player.setMediaListner(null);
                                }
                            },300);
                        }
                    }
                });
            }
        });
    }


    @Override
    public int getItemCount() {
        return (dataList != null ? dataList.getResults().size() : 0);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call after new results have been appended, so the next downward scroll to the end can
     * request more.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * playPause is true from onMediaStarted until onMediaStopped. isPlaying is set on tap and
     * cleared when another track has taken over or the holder is bound to another track.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public ImageView image, btnDownload, imageFavourite, imgPlay;
        public TextView title, album, name;
        /**
         * Read on tap to choose between pausing and playing; written only by the media callbacks
         * and by a rebind to another track.
         */
        boolean playPause =  false;
        public  boolean isPlaying = false;
        public LinearLayout lyt_parent;
        public RelativeLayout rlProgressBar, rlBtnContainer;
        public ProgressBar dwonloadProgress;
        private MusicVisualizer visualizer;
        /**
         * URL of the track last tapped in this row. It starts empty, so binding any non-empty
         * track URL resets the row to the play state.
         */
        String hlder_mp3 = "";

        public ItemRowHolder(View itemView) {
            super(itemView);

            btnDownload = (ImageView) itemView.findViewById(R.id.btnDownload);
            imgPlay = (ImageView) itemView.findViewById(R.id.btnPlay);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            album = (TextView) itemView.findViewById(R.id.tvAlbumName);
            name = (TextView) itemView.findViewById(R.id.tvName);
            lyt_parent = (LinearLayout) itemView.findViewById(R.id.rootLayout);
            rlProgressBar = (RelativeLayout) itemView.findViewById(R.id.rlProgress);
            rlBtnContainer = (RelativeLayout) itemView.findViewById(R.id.rlBtnContainer);
            dwonloadProgress = (ProgressBar) itemView.findViewById(R.id.dwonloadProgress);
            visualizer = (MusicVisualizer) itemView.findViewById(R.id.visualizer);

            rlBtnContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(0);
                            notifyItemChanged(getAdapterPosition());
                        }
                    },50);
                }
            });
        }
    }
}
