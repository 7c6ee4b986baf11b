/*
 * Turns raw MotionEvents into grabs, moves and taps through a TouchListener. On the first down it
 * asks which item is under the finger and reports the grab. It also stores that item's transform
 * and the touch points. Each later pointer down or up stores them again, so every gesture measures
 * from the finger layout it began with. Moves past the tap slop build a transform from that stored
 * start plus the change in midpoint, span and angle, and hand it to transformItem. Up or cancel
 * clears the item and reports a null selection, firing onTrackerEvent first for an undragged up.
 */
package com.prironex.photoblenderultimate.utility;

import android.view.MotionEvent;

/**
 * Multi-touch helper: one finger drags the item under it, two fingers scale and rotate it. A down
 * and up on an item without dragging it is a tap, reported through onTrackerEvent.
 */
public class SelectionTracker<T> {

    /** Moves shorter than this (px) from the first down still count as a tap. */
    private static final float TAP_SLOP = 10;

    public interface TouchListener<T> {
        /** The item under the first touch point, or null. */
        T findItemAt(SelectionState state);

        /** The item grabbed at a down; null on a miss and when the touch ends. */
        void selectItem(T item, SelectionState state);

        /** Writes the item's current centre, scale and angle into info. */
        void writeTransform(T item, TransformInfo info);

        /** Applies a new centre, scale and angle; false when the item refuses it. */
        boolean transformItem(T item, TransformInfo info, SelectionState state);

        /** A tap on an item. */
        void onTrackerEvent();
    }

    /** The touch points of one event. */
    public static class SelectionState {
        /**
         * Sized to the pointers of the last event; the getters hand out these arrays, not copies.
         */
        private float[] xs = new float[0];
        private float[] ys = new float[0];
        private float[] pressures = new float[0];
        private int count;
        private boolean down;

        public SelectionState() {
        }

        /**
         * Copies the arrays, so the anchor stays fixed while the live state is overwritten by
         * later events.
         */
        public void set(SelectionState other) {
            xs = other.xs.clone();
            ys = other.ys.clone();
            pressures = other.pressures.clone();
            count = other.count;
            down = other.down;
        }

        /** Takes the event's pointers, leaving out the one that is lifting (index skip, or -1). */
        void set(MotionEvent event, int skip, boolean isDown) {
            // On a pointer-up the lifting pointer is still in the event, so it is left out; e.g.
            // with 3 pointers and skip 1, indexes 0 and 2 are kept as 0 and 1.
            int n = event.getPointerCount() - (skip >= 0 ? 1 : 0);
            xs = new float[n];
            ys = new float[n];
            pressures = new float[n];
            for (int i = 0, j = 0; i < event.getPointerCount(); i++) {
                if (i == skip) {
                    continue;
                }
                xs[j] = event.getX(i);
                ys[j] = event.getY(i);
                pressures[j] = event.getPressure(i);
                j++;
            }
            count = n;
            down = isDown;
        }

        public float getX() {
            // Gives 0 when there are no pointers.
            return count > 0 ? xs[0] : 0;
        }

        public float getY() {
            return count > 0 ? ys[0] : 0;
        }

        public float[] getXs() {
            return xs;
        }

        public float[] getYs() {
            return ys;
        }

        public float[] getPressures() {
            return pressures;
        }

        public int getNumTouchPoints() {
            return count;
        }

        public boolean isDown() {
            return down;
        }

        boolean isMulti() {
            return count >= 2;
        }

        float midX() {
            // Only the first two pointers count, so a third finger changes neither the midpoint,
            // the span nor the angle.
            return isMulti() ? (xs[0] + xs[1]) / 2 : getX();
        }

        float midY() {
            return isMulti() ? (ys[0] + ys[1]) / 2 : getY();
        }

        float spanX() {
            return isMulti() ? Math.abs(xs[1] - xs[0]) : 0;
        }

        float spanY() {
            return isMulti() ? Math.abs(ys[1] - ys[0]) : 0;
        }

        float span() {
            return (float) Math.hypot(spanX(), spanY());
        }

        /**
         * The angle in radians of the line from pointer 0 to pointer 1; 0 with fewer than two
         * pointers.
         */
        float angle() {
            return isMulti() ? (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]) : 0;
        }
    }

    /** An item's centre, scale and angle (radians), and which of them a gesture may change. */
    public static class TransformInfo {
        private float x, y, scale, scaleX, scaleY, angle;
        /**
         * The flags come from writeTransform and tell move which values a gesture may change.
         */
        private boolean updateScale, updateScaleXY, updateAngle;

        public void set(float x, float y, boolean updateScale, float scale, boolean updateScaleXY,
                        float scaleX, float scaleY, boolean updateAngle, float angle) {
            this.x = x;
            this.y = y;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }

    private final TouchListener<T> listener;
    /**
     * Touch points of the latest event.
     */
    private final SelectionState state = new SelectionState();
    /**
     * Touch points when the current gesture began; move measures against them.
     */
    private final SelectionState anchor = new SelectionState();
    /**
     * The item's transform when the gesture began.
     */
    private final TransformInfo start = new TransformInfo();
    /**
     * Reused for each move's result.
     */
    private final TransformInfo current = new TransformInfo();
    private T item;
    /**
     * Set when the first pointer leaves the slop box or a second finger lands; a dragged touch is
     * never a tap.
     */
    private boolean dragged;
    private float downX, downY;

    public SelectionTracker(TouchListener<T> listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                state.set(event, -1, true);
                dragged = false;
                downX = state.getX();
                downY = state.getY();
                // A miss leaves item null, so moves and the tap are skipped for the rest of this
                // touch.
                item = listener.findItemAt(state);
                listener.selectItem(item, state);
                // The stored start is taken before any move, so the first move measures from this
                // down.
                startGesture();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                state.set(event, -1, true);
                // A second finger makes the touch a gesture, never a tap.
                dragged = true;
                startGesture();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                state.set(event, event.getActionIndex(), true);
                // Taking a new start after a finger lifts keeps the item from jumping, because the
                // remaining finger's position becomes the new origin.
                startGesture();
                break;
            case MotionEvent.ACTION_MOVE:
                state.set(event, -1, true);
                // Compares the first pointer with the first down; e.g. a 6 px move stays a tap,
                // while a 12 px move becomes a drag.
                if (Math.abs(state.getX() - downX) > TAP_SLOP
                        || Math.abs(state.getY() - downY) > TAP_SLOP) {
                    dragged = true;
                }
                if (item != null && dragged) {
                    move();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state.set(event, -1, false);
                // A cancel never counts as a tap.
                if (item != null && !dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onTrackerEvent();
                }
                item = null;
                // The listener hears of the release even when nothing was grabbed.
                listener.selectItem(null, state);
                break;
            default:
                // Other actions are not handled and return false.
                return false;
        }
        return true;
    }

    /** Remembers the item's transform and the touch points a gesture measures from. */
    private void startGesture() {
        if (item != null) {
            listener.writeTransform(item, start);
            anchor.set(state);
        }
    }

    private void move() {
        // Each move starts from the stored start, so changes don't add up across events.
        float scale = start.scale, scaleX = start.scaleX, scaleY = start.scaleY, angle = start.angle;
        // Scale and angle need two fingers both now and at the anchor, so one finger only moves
        // the item.
        if (state.isMulti() && anchor.isMulti()) {
            if (start.updateScale && anchor.span() > 0) {
                // E.g. start scale 1, anchor span 100 and current span 150 give 1.5; a zero anchor
                // span keeps the start scale so there is no division by zero.
                scale = start.scale * state.span() / anchor.span();
            }
            if (start.updateScaleXY && anchor.spanX() > 0 && anchor.spanY() > 0) {
                scaleX = start.scaleX * state.spanX() / anchor.spanX();
                scaleY = start.scaleY * state.spanY() / anchor.spanY();
            }
            if (start.updateAngle) {
                // Adds the turn of the finger line since the anchor, in radians.
                angle = start.angle + state.angle() - anchor.angle();
            }
        }
        // The centre moves by the midpoint's shift; e.g. start x 200 and a midpoint moving from 50
        // to 80 give 230.
        current.set(start.x + state.midX() - anchor.midX(), start.y + state.midY() - anchor.midY(),
                start.updateScale, scale, start.updateScaleXY, scaleX, scaleY,
                start.updateAngle, angle);
        // If the item refuses, the next move still measures from the same stored start.
        listener.transformItem(item, current, state);
    }
}
