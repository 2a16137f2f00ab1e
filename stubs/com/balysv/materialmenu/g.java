// Stand-in for the menu icon library's action-bar icon: a drawable set as the home indicator
// that draws three bars (transformation 0 and 2) turning into a back arrow (transformation 1).
package com.balysv.materialmenu;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * Draws three bars that fold into a back arrow as the transformation goes from 0 to 1 and turn
 * back into bars at 2, clamped to that range; the stroke choice is ignored, there is no animation,
 * and setting any state jumps straight to the arrow.
 */
public class g extends Drawable {
    private static final String STATE_KEY = "materialMenuTransformation";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float transformation;

    public g(Activity activity, f stroke) {
        float density = activity.getResources().getDisplayMetrics().density;
        size = Math.round(24 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Drawn on a 24-unit grid scaled to the bounds, so the stroke is in grid units.
        paint.setStrokeWidth(2f);
        paint.setColor(Color.WHITE);
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            TypedArray colors = bar.getThemedContext().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
            paint.setColor(colors.getColor(0, Color.WHITE));
            colors.recycle();
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeAsUpIndicator(this);
        }
    }

    public void a(d state) {
        setTransformation(1f);
    }

    public void a(c_2 animation, float value) {
        setTransformation(value);
    }

    public void b(Bundle savedState) {
        if (savedState != null) {
            setTransformation(savedState.getFloat(STATE_KEY, transformation));
        }
    }

    public void a(Bundle outState) {
        outState.putFloat(STATE_KEY, transformation);
    }

    private void setTransformation(float value) {
        transformation = Math.max(0f, Math.min(2f, value));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // 0 is the burger, 1 the arrow; from 1 to 2 the arrow turns back into the burger.
        float t = transformation <= 1f ? transformation : 2f - transformation;
        float unit = Math.min(getBounds().width(), getBounds().height()) / 24f;
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        canvas.scale(unit, unit);
        float endX = 21 - 9 * t;
        canvas.drawLine(3, 6 + 6 * t, endX, 6 - 3 * t, paint);
        canvas.drawLine(3, 12, 21, 12, paint);
        canvas.drawLine(3, 18 - 6 * t, endX, 18 + 3 * t, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
