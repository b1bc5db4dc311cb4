/*
 * Stores an x and a y coordinate as doubles, zero by default, with a shared default instance made
 * at class load. m follows the same code dispatch as the sibling records and reports a cached
 * initialized byte rather than a fixed 1.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j0_2;

public final class Point2D extends L_2 implements c0_2 {
    private static final Point2D defaultInstance;
    private int bitField0;
    /**
     * Starts at 2, meaning not yet set; m's fallback branch overwrites it with 0 or 1, and code 1
     * returns it.
     */
    private byte memoizedIsInitialized = 2;
    private double x_;
    private double y_;

    static {
        // defaultInstance is assigned before L_2.h runs, so it is already non-null when that call
        // receives it.
        Point2D point2D = new Point2D();
        defaultInstance = point2D;
        L_2.h(Point2D.class, point2D);
    }

    public static Point2D getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object m(int i, L_2 arg) {
        if (i - 1 != 0) {
            if (i - 1 != 2) {
                if (i - 1 == 3) {
                    return new Point2D();
                }
                if (i - 1 != 4) {
                    if (i - 1 != 5) {
                        // A null argument marks the message as not initialized
                        memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                        return null;
                    }
                    return defaultInstance;
                }
                return new builder.MessageBuilder(defaultInstance);
            }
            Object[] objects = {"", "", ""};
            Point2D point2D = defaultInstance;
            return new j0_2(point2D, "", objects);
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }

    public final double getX() {
        return this.x_;
    }

    public final double getY() {
        return this.y_;
    }
}
