/*
 * Checks the white home-screen widget. The package's first widget-update receiver must be
 * WhiteWidget, with widget_white_info as its provider data. A widget created with the widget_white
 * layout must show the app name and, when tapped, start MainActivity.
 */
package com.pelnotra.player.widgets.desktop;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnotra.player.MainActivity;
import com.pelnotra.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhiteWidgetTest {

    @Test
    public void addedWidgetShowsTheAppNameAndOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Lists this package's receivers of APPWIDGET_UPDATE, with their meta-data, as a launcher
        // would find them.
        List<ResolveInfo> providers = app.getPackageManager().queryBroadcastReceivers(new Intent(
                AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(WhiteWidget.class.getName(), providers.get(0).activityInfo.name);
        assertEquals(R.xml.widget_white_info, providers.get(0).activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget runs the provider's update for a new widget id, so the layout gets
        // its click binding.
        int id = widgets.createWidget(WhiteWidget.class, R.layout.widget_white);

        View widget = widgets.getViewFor(id);
        assertEquals(app.getString(R.string.app_name), ((TextView) ((ViewGroup) widget).getChildAt(0)).getText().toString());
        // The click fires the pending intent bound to the root view, so the started activity is
        // read from the application's shadow.
        widget.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
