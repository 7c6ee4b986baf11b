/*
 * Steps a zoom linearly from a start scale and reposts itself to the owner's handler until the
 * duration has passed.
 */
package com.prironex.photoeditorplus.editorcrop;

class ZoomAnimation implements Runnable {
    final ZoomImageView owner;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleIncrement;
    final float focalX;
    final float focalY;

    ZoomAnimation(ZoomImageView owner, float duration, long startTime, float startScale, float scaleIncrement, float focalX, float focalY) {
        this.owner = owner;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleIncrement = scaleIncrement;
        this.focalX = focalX;
        this.focalY = focalY;
    }

    public void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is capped at the duration, so the last frame lands exactly on startScale
        // plus scaleIncrement times duration.
        float currentMs = Math.min(duration, now - startTime);
        float target = startScale + (scaleIncrement * currentMs);
        owner.zoomTo(target, focalX, focalY);

        if (currentMs < duration) {
            owner.handler.post(this);
        }
    }
}
