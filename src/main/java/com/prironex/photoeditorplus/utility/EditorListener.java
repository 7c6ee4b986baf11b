package com.prironex.photoeditorplus.utility;

import com.prironex.photoblenderultimate.utility.BlendObject;
import com.prironex.photoblenderultimate.utility.SelectionTracker.SelectionState;

/**
 * What TextEmojiView tells its hosting context: the object a touch grabbed (null on a miss and
 * when the touch ends), and a tap on an object, as onObjectChanged then onChanged.
 */
public interface EditorListener {
    void onObjectTouched(BlendObject obj, SelectionState state);

    void onChanged();

    void onObjectChanged(BlendObject obj, SelectionState state);
}
