/*
 * Tests the download button of a result row against the test server. A successful download writes
 * the served bytes into the Download folder of external storage, showing progress, then an ok icon
 * and a toast. The other test runs DownloadTask directly for a missing track, a file name that
 * leaves the folder, and a cancelled task. It checks each one's error toast, that no file appears
 * outside Download, and that the wake lock is not left held.
 */
package com.pelnotra.player.Jamendo.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.pelnotra.player.AppTest;
import com.pelnotra.player.Jamendo.Adapters.ResultAdapter;
import com.pelnotra.player.MainActivity;
import com.pelnotra.player.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTaskTest extends AppTest {

    private File downloads;

    @Before
    public void haveADownloadFolder() {
        // The folder is made before each test, since downloads are written into it; mkdirs is
        // false when it already exists, hence the isDirectory check.
        downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        assertTrue(downloads.mkdirs() || downloads.isDirectory());
    }

    @Test
    public void downloadSavesTheTrackIntoDownload() throws Exception {
        MainActivity activity = start();
        search(activity, "copper");
        waitFor(() -> rowCount(activity) == 4);
        View row = rows(activity).findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.btnDownload).performClick();
        // The row's progress view shows as soon as the download starts.
        assertTrue(shown(row.findViewById(R.id.dwonloadProgress)));
        waitFor(() -> "OK. Saved to: /Download".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must equal, byte for byte, the file the server sends.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs", "jamendo", "track.mp3")),
                Files.readAllBytes(new File(downloads, "Copper Room_68.mp3").toPath()));
        assertFalse(shown(row.findViewById(R.id.dwonloadProgress)));
        ImageView button = row.findViewById(R.id.btnDownload);
        // After success the download button shows the ok icon.
        assertEquals(R.drawable.ok_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void missingTrackAndNameOutsideDownloadAreErrorsAndCancelReleasesTheLock() throws Exception {
        MainActivity activity = start();
        search(activity, "copper");
        waitFor(() -> rowCount(activity) == 4);
        ResultAdapter.ItemRowHolder row = (ResultAdapter.ItemRowHolder) rows(activity).findViewHolderForAdapterPosition(0);

        // A task built directly for row 0 can fetch any URL; an unknown track gives a 404 whose
        // status line ends up in the toast.
        new DownloadTask(activity, row).execute(server.base() + "audio/9999");
        waitFor(() -> "Download error: Server returned HTTP 404 Not Found".equals(ShadowToast.getTextOfLatestToast()));

        DownloadTask outside = new DownloadTask(activity, row);
        // A name with ../ would lead out of the Download folder, so it must be rejected before
        // anything is written, and no escaped.mp3 may appear in the parent folder.
        outside.setFilename("../escaped");
        outside.execute(server.base() + "audio/1022");
        waitFor(() -> "Download error: Invalid file name: ../escaped".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(downloads.getParentFile(), "escaped.mp3").exists());

        DownloadTask cancelled = new DownloadTask(activity, row);
        cancelled.execute(server.base() + "audio/1022");
        // cancel(false) does not interrupt a running background step; whichever way the task ends,
        // the wake lock must not stay held.
        cancelled.cancel(false);
        waitFor(() -> cancelled.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
