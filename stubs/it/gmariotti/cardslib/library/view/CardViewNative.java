// Stand-in for the card library's card view: a vertical card whose children from the layout are
// its header view, followed by one inflated item layout per item of the card.
package it.gmariotti.cardslib.library.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import it.gmariotti.cardslib.library.prototypes.a_2;
import it.gmariotti.cardslib.library.prototypes.d;

public class CardViewNative extends LinearLayout {
    private int headerChildren;

    public CardViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(2 * density);
            card.setStroke(Math.round(density), Color.rgb(0xDD, 0xDD, 0xDD));
            setBackground(card);
        }
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            int padding = Math.round(8 * density);
            setPadding(padding, padding, padding, padding);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerChildren = getChildCount();
    }

    /** Fills the header (this view) and adds one item view per item of the card. */
    public void setCard(a_2 card) {
        while (getChildCount() > headerChildren) {
            removeViewAt(headerChildren);
        }
        if (card.header != null) {
            card.header.a(this);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Object item : card.items) {
            View view = inflater.inflate(card.a(), this, false);
            addView(card.a((d) item, view));
        }
    }
}
