// Stand-in for the letter-avatar library: a round drawable of one colour with its text in white.
package com.a.a;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * Fills an oval with the colour and centres white text at half its height, 48dp square.
 */
public class a_2 extends ShapeDrawable {
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    a_2(String text, int color) {
        super(new OvalShape());
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int size = Math.round(48 * Resources.getSystem().getDisplayMetrics().density);
        setIntrinsicWidth(size);
        setIntrinsicHeight(size);
    }

    public static c_2 a() {
        return new c_2();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        textPaint.setTextSize(bounds.height() / 2f);
        float baseline = bounds.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }
}
