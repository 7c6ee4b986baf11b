package com.prironex.photoblenderultimate.utility;

/**
 * What CustomView tells its hosting context: the item a touch grabbed (null on a miss and when the
 * touch ends) and a tap on an item.
 */
public interface SelectionListener {
    void onObjectSelected(BlendObject obj, SelectionTracker.SelectionState state);

    void refreshSelection();
}
