/*
 * Helpers for drawing: trimming a Path in place, closing streams quietly, reading display density,
 * resizing bitmaps and saving canvas layers. trimPath takes its PathMeasure and scratch Paths from
 * per-thread ThreadLocalSource caches, so concurrent threads never share them.
 */
package app.drawing;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.airbnb.lottie.AsyncUpdates;

import java.io.Closeable;

public abstract class DrawingUtils {

    public static final Matrix identityMatrix = new Matrix();
    /**
     * Types 0 to 3 give each thread a PathMeasure, two distinct Paths and a float[4].
     */
    public static final ThreadLocalSource pathMeasureLocal = new ThreadLocalSource(0);
    public static final ThreadLocalSource pathLocal = new ThreadLocalSource(1);
    public static final ThreadLocalSource pathScratchLocal = new ThreadLocalSource(2);
    public static final ThreadLocalSource floatArrayLocal = new ThreadLocalSource(3);
    public static final float SQRT_HALF = (float) (Math.sqrt(2.0d) / 2.0d);

    /**
     * Keeps the part of path between fractions start and end, shifted by offset and wrapped around
     * its ends, and replaces path's contents with it.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        AsyncUpdates asyncUpdates = com.airbnb.lottie.c_2.a;
        PathMeasure pathMeasure = (PathMeasure) pathMeasureLocal.get();
        Path path2 = (Path) pathLocal.get();
        Path path3 = (Path) pathScratchLocal.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // Skipped for start 1 with end 0, for paths shorter than one unit, or for windows within
        // 0.01 of the full length.
        if ((start != 1.0f || end != 0.0f) && !(length < 1.0f) && !(Math.abs(end - start - 1.0f) < 0.01d)) {
            float startPosition = start * length;
            float endPosition = end * length;
            float fMin = Math.min(startPosition, endPosition);
            float fMax = Math.max(startPosition, endPosition);
            // Example: length 100, start 0.6, end 0.9 and offset 0.2 give the window 80..110.
            float f4 = offset * length;
            float f5 = fMin + f4;
            float f6 = fMax + f4;
            if (f5 >= length && f6 >= length) {
                f5 = MathUtils.floorMod(f5, length);
                f6 = MathUtils.floorMod(f6, length);
            }
            if (f5 < 0.0f) {
                f5 = MathUtils.floorMod(f5, length);
            }
            if (f6 < 0.0f) {
                f6 = MathUtils.floorMod(f6, length);
            }
            if (f5 == f6) {
                path.reset();
                return;
            }
            // A start past the end means the window crosses zero, so the start is moved below
            // zero.
            if (f5 >= f6) {
                f5 -= length;
            }
            path2.reset();
            // PathMeasure clamps the range to 0..length, so 80..110 copies 80..100.
            pathMeasure.getSegment(f5, f6, path2, true);
            // The overflow is taken from the path's beginning: 110 % 100 adds the segment 0..10.
            if (f6 > length) {
                path3.reset();
                pathMeasure.getSegment(0.0f, f6 % length, path3, true);
                path2.addPath(path3);
            } else if (f5 < 0.0f) {
                path3.reset();
                pathMeasure.getSegment(f5 + length, length, path3, true);
                path2.addPath(path3);
            }
            path.set(path2);
        }
    }

    /**
     * Null is ignored; runtime exceptions propagate and checked ones are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e2) {
                throw e2;
            } catch (Exception unused2) {
            }
        }
    }

    public static float getDisplayDensity() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return displayMetrics.density;
    }

    /**
     * Returns the input when the sizes match; otherwise it recycles the input, so callers must not
     * reuse originalBitmap.
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap, int targetWidth, int targetHeight) {
        if (originalBitmap.getWidth() == targetWidth && originalBitmap.getHeight() == targetHeight) {
            return originalBitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, true);
        originalBitmap.recycle();
        return scaledBitmap;
    }

    public static void saveLayer(Canvas canvas, RectF rectF, Paint paint) {
        AsyncUpdates asyncUpdates = com.airbnb.lottie.c_2.a;
        canvas.saveLayer(rectF, paint);
    }
}
