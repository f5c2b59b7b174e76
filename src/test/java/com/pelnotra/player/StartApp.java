package com.pelnotra.player;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command, not a test: starts the app from its launcher activity, with the Jamendo
 * stand-in running, and prints what the start screen shows. Run: mvn test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void showStartScreen() {
        MainActivity activity = start();
        System.out.println("Screen of " + activity.getTitle() + " (Jamendo stand-in at " + server.endpoint() + "):");
        print(activity.getWindow().getDecorView(), "  ");
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            System.out.println("Over it, a dialog:");
            print(ad.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
