/*
 * Base for home-screen widget providers. On each update it builds the subclass's layout once for
 * every widget id and binds a tap on the layout's root view to opening MainActivity.
 */
package com.pelnotra.player.widgets.desktop;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.pelnotra.player.MainActivity;
import com.pelnotra.player.R;

/**
 * Shows the subclass's layout on each of its widgets; a tap opens the app.
 */
public abstract class StandardWidget extends AppWidgetProvider {

    /**
     * Subclasses supply the layout; the tap is bound to its widgetRoot view.
     */
    abstract int getLayoutRes();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One immutable pending intent serves every widget, since all of them open the same
        // activity.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        for (int appWidgetId : appWidgetIds) {
            // A new RemoteViews for each widget id; an empty id array updates nothing.
            RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutRes());
            views.setOnClickPendingIntent(R.id.widgetRoot, open);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
