/*
 * Maps a touch on the letter index strip to a letter and scrolls the owner's city list to that
 * letter's first row, stepping past any header views the list has. The strip background is tinted
 * while the finger is down and cleared on release. Every event, including moves, scrolls the list
 * again, and the listener always consumes the event.
 */
package cn.teltaren.zhaokeyi;

import static cn.teltaren.zhaokeyi.util2.CategoryIndex.letters;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class CityIndexTouchListener implements OnTouchListener {
    final SelectCityActivity owner;

    CityIndexTouchListener(SelectCityActivity owner){
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int section;
        int position;
        // Integer division picks the slot. With letterHeight 40 and a touch at y 130, section is
        // 3, so letters[3] is used.
        section = (int) (event.getY() / owner.letterHeight);
        // The cast truncates toward zero, so a touch up to one slot above the strip still gives 0.
        // Lower touches and touches past the last slot are ignored.
        if (section > -1 && section < letters.length) {
            String letter = letters[section];
            if (owner.letterPositions != null && owner.letterPositions.containsKey(letter)) {
                position = owner.letterPositions.get(letter);
                if (owner.cityListView.getHeaderViewsCount() > 0) {
                    owner.cityListView.setSelectionFromTop(position + owner.cityListView.getHeaderViewsCount(), 0);
                } else {
                    owner.cityListView.setSelectionFromTop(position, 0);
                }
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.letterLayout.setBackgroundColor(Color.parseColor("#d7d7d7"));
                break;
            case MotionEvent.ACTION_UP:
                // An alpha of 00 in this ARGB string makes the background fully transparent.
                owner.letterLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                break;
        }
        return true;
    }
}
