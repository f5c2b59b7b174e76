/*
 * Draws a small bar meter. Each frame paints every bar at a fresh random height and schedules the
 * next frame, so the view keeps redrawing itself.
 */
package com.pelnotra.player.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Bars of random height, redrawn while the view is visible, to show that a track plays.
 */
public class MusicVisualizer extends View {

    private static final int BARS = 4;
    private final Random random = new Random();
    private final Paint paint = new Paint();

    public MusicVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFEF6C00);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is split into twice as many slots as there are bars, so bars and gaps
        // alternate. With a 400 px width each bar is 50 px wide and the bars span 25–75, 125–175,
        // 225–275 and 325–375.
        float barWidth = getWidth() / (BARS * 2f);
        for (int i = 0; i < BARS; i++) {
            float left = barWidth * (2 * i + 0.5f);
            // Each bar runs from a random fraction of the height down to the bottom edge.
            canvas.drawRect(left, getHeight() * random.nextFloat(), left + barWidth, getHeight(), paint);
        }
        // Asks for another draw in 150 ms, which is what animates the bars.
        postInvalidateDelayed(150);
    }
}
