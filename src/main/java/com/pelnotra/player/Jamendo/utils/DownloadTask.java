/*
 * Downloads one URL on a background thread to an .mp3 file in the Download folder of external
 * storage, while a result row shows its progress bar. onPreExecute shows the bar and takes a
 * partial wake lock. doInBackground streams the response in 4 KB chunks and returns null on
 * success or cancellation, or an error message otherwise. onPostExecute or onCancelled then
 * releases the lock. setFilename must be called before execute(), because doInBackground reads the
 * name.
 */
package com.pelnotra.player.Jamendo.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v7.content.res.AppCompatResources;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.pelnotra.player.Jamendo.Adapters.ResultAdapter;
import com.pelnotra.player.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Base name without extension; doInBackground appends .mp3.
     */
    private  String filename = "";
    /**
     * Row whose progress bar and download button this task updates.
     */
    ResultAdapter.ItemRowHolder holder;

    public DownloadTask(Context context,ResultAdapter.ItemRowHolder holder) {
        this.context = context;
        this.holder = holder;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        Log.d("TestFile","doInBackground");
        try {
            // Only the first argument is used. Calling execute() with no URL throws here, and the
            // exception text becomes the result.
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "Download");
            File outFile = new File(downloadDir, filename + ".mp3");
            String fil_path = outFile.getPath();
            Log.d("TestFile",fil_path);

            // Canonical paths resolve '..' and separators inside the album or artist text. For
            // example, a name of ../x resolves to x.mp3 in the parent of Download and is rejected.
            // The trailing separator keeps a sibling folder such as Download2 from passing the
            // prefix test.
            if (!outFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                return "Invalid file name: " + filename;
            }

            // FileOutputStream replaces any existing file with the same name. If the Download
            // folder is missing it throws, and the exception text is returned.
            output = new FileOutputStream(fil_path);

            // 4 KB buffer; read() returns -1 at the end of the stream.
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // stop if the task was cancelled
                if (isCancelled()) {
                    input.close();
                    // Returning here still runs the finally block. AsyncTask then calls
                    // onCancelled instead of onPostExecute.
                    return null;
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0) { // only if total length is known
                    // Example: 2048 of 8192 bytes gives 2048*100/8192 = 25. Because total is a
                    // long, the product does not overflow for large files.
                    publishProgress((int) (total * 100 / fileLength));
                }
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an I/O error, becomes its toString() and is
            // shown in a toast.
            return e.toString();
        } finally {
            // Errors on close are swallowed, so they cannot replace the result already chosen.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        // Null tells onPostExecute the download succeeded.
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        holder.dwonloadProgress.setVisibility(View.VISIBLE);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off; onPostExecute, or
        // onCancelled for a cancelled task, releases it.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        mWakeLock.acquire();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // The percentage itself is not displayed; each update only keeps the bar visible.
        holder.dwonloadProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCancelled() {
        mWakeLock.release();
    }

    @Override
    protected void onPostExecute(String result) {
        mWakeLock.release();
        // A non-null result is the error message from doInBackground.
        if (result != null) {
            Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
        }
        else
        {
            // download complete
            holder.dwonloadProgress.setVisibility(View.GONE);
            // Swaps the download icon for a done icon on the row this task was created with.
            holder.btnDownload.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ok_icon));
            Toast.makeText(context, "OK. Saved to: /Download", Toast.LENGTH_SHORT).show();
        }
    }
}
