// Stand-in for the unavailable library com.bigkoo:quicksidebar (OnQuickSideBarTouchListener): letter changes and
// touch start/end of a QuickSideBarView.
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
