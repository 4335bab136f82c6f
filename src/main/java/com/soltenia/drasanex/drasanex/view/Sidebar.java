/*
 * Draws 27 index labels, A to Z and "#", spaced evenly down its height, and maps a touch's
 * vertical position to one of them. While a finger is down or moving, it scrolls the attached
 * RecyclerView to the first position of the matching section, found through SectionIndexer. With
 * no list, an adapter that is not an indexer, or no section with that label, the touch is still
 * consumed but nothing scrolls.
 */
package com.soltenia.drasanex.drasanex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

/**
 * The A-Z index bar beside a contact list. Touching a letter scrolls the list to the first item of
 * that section, when the list's adapter is a SectionIndexer whose sections are these letters.
 */
public class Sidebar extends View {
    private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView listView;

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(RecyclerView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal band, so a 270-px view gives 10 px per band.
        float itemHeight = (float) getHeight() / SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            // Each baseline sits the paint's descent above its band's bottom, so descenders stay
            // inside the band.
            canvas.drawText(SECTIONS[i], getWidth() / 2f, itemHeight * (i + 1) - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The touch's fraction of the height is scaled to 27 bands. On a 270-px view, y 55
            // gives 55/270*27 = 5.5, truncated to 5, which is "F".
            int index = (int) (event.getY() / getHeight() * SECTIONS.length);
            // Clamping covers touches dragged above or below the view, where the index would be
            // negative or 27 and more.
            scrollToSection(Math.max(0, Math.min(SECTIONS.length - 1, index)));
            return true;
        }
        // Other actions, such as ACTION_UP, go to the base view.
        return super.onTouchEvent(event);
    }

    private void scrollToSection(int index) {
        if (listView == null || !(listView.getAdapter() instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) listView.getAdapter();
        Object[] sections = indexer.getSections();
        // Sections are compared by their string form, so the adapter's sections must print exactly
        // as these labels. A null array matches nothing.
        for (int i = 0; sections != null && i < sections.length; i++) {
            if (SECTIONS[index].equals(String.valueOf(sections[i]))) {
                int position = indexer.getPositionForSection(i);
                RecyclerView.LayoutManager manager = listView.getLayoutManager();
                // A LinearLayoutManager can put the item at the top edge with offset 0; other
                // managers only scroll until the item is visible.
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
                } else {
                    listView.scrollToPosition(position);
                }
                return;
            }
        }
    }
}
