/*
 * Pairs a Path with the Paint to draw it. Both start null and are held by reference, so later
 * edits to either object show through.
 */
package com.prironex.photoblenderultimate;

import android.graphics.Paint;
import android.graphics.Path;

public class PathPaintHolder {
    private Path path;
    private Paint paint;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
