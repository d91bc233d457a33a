/*
 * Robolectric shadow that makes each SurfaceView's holder draw into a Bitmap the test supplies, so
 * a loop that locks, draws and posts frames can run and its pixels can be checked. Tests reach the
 * holder through getBitmapHolder, set its bitmap, and count frames through posted.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** Test-only shadow: SurfaceView.getHolder() returns a holder whose lockCanvas() draws into a Bitmap. */
@Implements(SurfaceView.class)
public class BitmapSurfaceViewShadow extends ShadowSurfaceView {
    private final BitmapHolder holder = new BitmapHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    public BitmapHolder getBitmapHolder() {
        return holder;
    }

    public static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        public Bitmap bitmap;
        public int posted;

        @Override
        public Canvas lockCanvas() {
            // Returns null until a test sets bitmap; each lock wraps the same bitmap in a new
            // Canvas, so every frame draws over the last one.
            return bitmap == null ? null : new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // Only counts the frame, since the drawing is already in the bitmap.
            posted++;
        }
    }
}
