/*
 * Shows paged Jamendo search results in a RecyclerView. On view creation it reads the last query
 * from the "USER_DATA" preferences and either starts a request or puts already loaded results on
 * the new list. The floating button toggles a search bar, and a non-empty search resets paging and
 * starts a new query. Each request builds a fresh `JamendoApi`. Replies go to `setResult` or
 * `setResultSearch`, which replace or extend `jResult` and build the adapter while `isFirst` is
 * true. The adapter's load-more callback increments `page` and reuses the current `jApi`, so later
 * pages arrive through the listener already set on it. `isFirst`, `page`, `no_more` and `jResult`
 * are shared by all these paths.
 */
package com.pelnotra.player.Jamendo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnotra.player.Jamendo.Adapters.ResultAdapter;
import com.pelnotra.player.Jamendo.listners.OnLoadMoreListener;
import com.pelnotra.player.Jamendo.listners.ResultListner;
import com.pelnotra.player.Jamendo.utils.JsonUtils;
import com.pelnotra.player.R;

import java.util.List;

public class ResultFragment extends Fragment {
    RecyclerView rv_result;
    ResultAdapter rAdapter;
    private ProgressBar mProgressDialog;
    JamendoApi jApi = null;
    /**
     * `isFirst` is true while the next reply should replace the list and attach a new adapter;
     * load-more sets it false so replies are appended.
     */
    boolean isLoadMore = false;
    boolean isFirst = true;
    JamendoResult jResult;
    SharedPreferences save_queries;
    ProgressBar mProgressBar;
    FloatingActionButton btnFloatSearch;
    TextView searchFloat;
    /**
     * `page` times `limit` is the offset sent; page 2 with limit 10 asks for results from offset
     * 20.
     */
    public int page = 0;
    public static final int limit = 10;
    /**
     * `no_more` is set once a page comes back empty, and it stops further load-more requests until
     * a new search resets it.
     */
    boolean no_more = false;
    String query;
    RelativeLayout bottomSearchRl;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The query saved here is the one load-more re-reads, so paging always continues the last
        // saved query, not the `query` field.
        save_queries = getContext().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        query = save_queries.getString("query", "");
        View rootView = inflater.inflate(R.layout.fragment_result_jamendo, container, false);
        rv_result = (RecyclerView) rootView.findViewById(R.id.rv_result);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        btnFloatSearch = (FloatingActionButton) rootView.findViewById(R.id.btnFloatSearch);
        bottomSearchRl = (RelativeLayout) rootView.findViewById(R.id.bottomSearchRl);
        searchFloat = (TextView) rootView.findViewById(R.id.searchFloat);

        rv_result.setHasFixedSize(true);
        rv_result.setNestedScrollingEnabled(false);
        rv_result.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Fields survive when only the view is rebuilt, so a non-null `jApi` means this instance
        // already made a request.
        if (jApi == null) {
            if (!query.isEmpty()) {
                jamendo_request(query);
            }
        } else if (jResult != null) {
            // a view made again, as from the back stack: the loaded results go on the new list
            isFirst = true;
            // With `isFirst` true, `setResultSearch` stores `jResult` as itself and builds an
            // adapter for the new RecyclerView.
            setResultSearch(jResult);
        }
            btnFloatSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String text = searchFloat.getText().toString();
                    // Visible bar with empty text hides it; visible bar with text runs a search; a
                    // hidden bar is shown.
                    if (bottomSearchRl.getVisibility() == View.VISIBLE && text.isEmpty()) {
                        setAnimationOut(bottomSearchRl);
                    }
                    else if(bottomSearchRl.getVisibility() == View.VISIBLE && !text.isEmpty()){

                        if (!text.isEmpty()) {
                            View viewKeybord = getActivity().getCurrentFocus();
                            if (viewKeybord != null) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                            // Resetting these makes the reply replace the old list, start at
                            // offset 0, and re-enable load-more.
                            isFirst = true;
                            page=0;
                            no_more = false;
                            jamendo_request_search(text);
                        }
                    } else {
                        setAnimationIn(bottomSearchRl);

                    }
                }

            });
        return rootView;
    }

    /**
     * Nothing is requested without a network, and `jApi` then keeps its previous value.
     */
    public void jamendo_request(String query) {
        save_queries.edit().putString("query", query).commit();
        if (!JsonUtils.isNetworkAvailable(getActivity())) {
            showToast(getString(R.string.conne_msg1));
        } else {
            jApi = new JamendoApi();
            // A later search replaces `jApi`, so this captured reference lets the listener tell
            // that its request is stale.
            final JamendoApi api = jApi;
            // The call is enqueued before the listener is set; the listener is looked up only when
            // the reply arrives.
            jApi.request(query, String.valueOf(limit), page);
            mProgressBar.setVisibility(View.VISIBLE);
            jApi.setOnResultListener(new ResultListner() {
                @Override
                public void onResutReady(JamendoResult result) {
                    // replies that come after the user left, or for a search since replaced, are dropped
                    if (isAdded() && api == jApi)
                        setResult(result);
                }

                @Override
                public void onError() {
                    if (!isAdded())
                        return;
                    mProgressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.loading_error));

                }
            });
        }
    }

    /**
     * Differs from `jamendo_request` only in routing replies to `setResultSearch`, which replaces
     * the list when `isFirst` is true.
     */
    public void jamendo_request_search(String query) {
        save_queries.edit().putString("query", query).commit();
        if (!JsonUtils.isNetworkAvailable(getActivity())) {
            showToast(getString(R.string.conne_msg1));
        } else {
            jApi = new JamendoApi();
            final JamendoApi api = jApi;
            jApi.request(query, String.valueOf(limit), page);
            mProgressBar.setVisibility(View.VISIBLE);
            jApi.setOnResultListener(new ResultListner() {
                @Override
                public void onResutReady(JamendoResult result) {
                    // replies that come after the user left, or for a search since replaced, are dropped
                    if (isAdded() && api == jApi)
                        setResultSearch(result);
                }

                @Override
                public void onError() {
                    if (!isAdded())
                        return;
                    mProgressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.loading_error));

                }
            });
        }
    }


    /**
     * The view is made visible when the scale-in starts so the animation can be seen;
     * `setAnimationOut` hides it only when its animation ends.
     */
    private void setAnimationIn(final View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                viewToAnimate.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
            }
        });
        viewToAnimate.startAnimation(animation);
    }

    private void setAnimationOut(final View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                viewToAnimate.setVisibility(View.GONE);
            }
        });
        viewToAnimate.startAnimation(animation);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * The first reply becomes `jResult`, and later replies are appended to it. For example, if
     * page 3 returns zero results, `no_more` is set and the user is told there is nothing more.
     */
    private void setResult(JamendoResult result) {
        if (jResult == null) {
            jResult = result;
        } else {
            jResult.addResults(result.getResults());
            if (result.getResults().size() <= 0) {
                no_more = true;
                showToast(getString(R.string.no_more));
            }
        }
        mProgressBar.setVisibility(View.GONE);
        // Only the first page builds the adapter and its load-more listener; appended pages just
        // refresh it.
        if (isFirst) {
            rAdapter = new ResultAdapter(getActivity(), jResult, rv_result);
            rv_result.setAdapter(rAdapter);

            rAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if(!no_more) {
                        // The request runs after a 1000 ms delay, so the fragment may be detached
                        // by then, which the `isAdded` check covers.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded())
                                    return;
                                mProgressBar.setVisibility(View.VISIBLE);
                                List<Result> new_result = jResult.getResults();

                                // A null row is added and removed at once, with the adapter told
                                // of each change, then the whole list is refreshed.
                                new_result.add(null);
                                rAdapter.notifyItemInserted(new_result.size() - 1);
                                Log.d("ChannelDebug", "onLoadMore 33333");
                                new_result.remove(new_result.size() - 1);
                                rAdapter.notifyItemRemoved(new_result.size());
                                rAdapter.notifyDataSetChanged();
                                // `page` only advances when the network is up, so a failed check
                                // keeps the same offset for the next attempt.
                                if (JsonUtils.isNetworkAvailable(getActivity())) {
                                    isFirst = false;
                                    page++;
                                    // This reuses `jApi`, whose listener is already set, so the
                                    // reply reaches the same `setResult` or `setResultSearch`
                                    // path.
                                    jApi.request(save_queries.getString("query", ""), String.valueOf(limit), page);
                                }
                                // `setLoaded` runs even with no network, so the adapter can fire
                                // load-more again.
                                rAdapter.setLoaded();
                            }
                        }, 1000);
                    }
                }
            });
        } else {
            rAdapter.notifyDataSetChanged();
        }
    }

    private void setResultSearch(JamendoResult result) {
        // Results are appended only when a list exists and paging has begun. A new search, or a
        // rebuilt view, replaces `jResult` outright.
        if(jResult != null && !isFirst){
            jResult.addResults(result.getResults());
            if(result.getResults().size() <= 0){
                no_more = true;
                showToast(getString(R.string.no_more));
            }
        }else{
            jResult = result;
        }
        mProgressBar.setVisibility(View.GONE);
            // This mirrors `setResult`; the adapter is rebuilt on each new search, so the
            // load-more listener is attached to the fresh adapter.
            if (isFirst) {
                rAdapter = new ResultAdapter(getActivity(), jResult, rv_result);
                rv_result.setAdapter(rAdapter);
                rAdapter.notifyDataSetChanged();

                rAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        if(!no_more) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded())
                                        return;
                                    mProgressBar.setVisibility(View.VISIBLE);
                                    List<Result> new_result = jResult.getResults();

                                    new_result.add(null);
                                    rAdapter.notifyItemInserted(new_result.size() - 1);
                                    Log.d("ChannelDebug", "onLoadMore 33333");
                                    new_result.remove(new_result.size() - 1);
                                    rAdapter.notifyItemRemoved(new_result.size());
                                    rAdapter.notifyDataSetChanged();
                                    if (JsonUtils.isNetworkAvailable(getActivity())) {
                                        isFirst = false;
                                        page++;
                                        // Offset is computed in `JamendoApi.request` from the new
                                        // `page`; page 1 with limit 10 asks for offset 10.
                                        jApi.request(save_queries.getString("query", ""), String.valueOf(limit), page);
                                    }
                                    // As in `setResult`, this lets the next scroll trigger
                                    // load-more again whether or not a request was sent.
                                    rAdapter.setLoaded();
                                }
                            }, 1000);
                        }
                    }
                });
            } else {
                rAdapter.notifyDataSetChanged();
            }
        }

}
