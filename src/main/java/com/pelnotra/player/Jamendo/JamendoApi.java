/*
 * Searches Jamendo tracks over HTTP through a Retrofit client and hands each parsed reply to one
 * registered listener. The constructor builds the client with a Gson converter. `request()`
 * enqueues an asynchronous call, and its callback reports the body through `setOnResultListener`'s
 * listener. A null body is reported as an error, the same as a failed call. The listener field is
 * read only when a reply arrives, so it can be set just after `request()` is called.
 */
package com.pelnotra.player.Jamendo;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnotra.player.Jamendo.listners.ResultListner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class JamendoApi
{

    public static final String client_id="YOUR_JAMENDO_CLIENT_ID";
    public static final int limit=25;
    public static final int page=0;
    public static final String ENDPOINT = "https://api.jamendo.com/v3.0/tracks/";

    JamendoService mWebService;

    public JamendoApi() {
        final Gson gson = new GsonBuilder()

                .create();

        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(System.getProperty("jamendo.endpoint", ENDPOINT))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Log.d("MyError", "restAdapter");
        mWebService = restAdapter.create(JamendoService.class);
    }


    /**
     * `limit` must parse as an integer, or `parseInt` throws before anything is sent; limit "10"
     * with page 3 gives offset 30.
     */
    public void request(String query,String limit,int page) { // the offset is the page number times the page size
        mWebService.getData(query,limit,Integer.parseInt(limit)*page).enqueue(new Callback<JamendoResult>() {
            @Override
            public void onResponse(Call<JamendoResult> call, Response<JamendoResult> response) {
                Log.d("Test123", " onResponse - " + response.body());
                JamendoResult jamendo_result = response.body();
                // Retrofit yields a null body for unsuccessful HTTP statuses, as well as for an
                // empty reply.
                if (jamendo_result == null) {
                    listner.onError();
                    return;
                }
                listner.onResutReady(jamendo_result);
            }

            @Override
            public void onFailure(Call<JamendoResult> call, Throwable throwable) {
                Log.d("Test123", " onFailure ");
                if (listner != null) {
                    listner.onError();
                }

            }
        });
    }


    public interface JamendoService {
        /**
         * The fixed `client_id` and format parameters sit in the path; Retrofit appends search,
         * limit and offset to them against the base URL.
         */
        @GET("?client_id=YOUR_JAMENDO_CLIENT_ID&format=jsonpretty")

         Call<JamendoResult> getData( @Query("search") String query,
                                      @Query("limit") String limit,
                                      @Query("offset") int offset );

    }

    private ResultListner listner;
    public void setOnResultListener(ResultListner resultListner) {
        Log.d("MyError5","UnsplashApi setCustomObjectListener - " );
        listner = resultListner;
    }
}
