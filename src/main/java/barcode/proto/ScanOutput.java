/*
 * Holds an id, a name, a note, an n_2 metadata reference and four S_2 point fields, with a default
 * instance made at class load. The getters return stored fields directly, except getMetadata,
 * which substitutes n_2.n() when the field is null. m dispatches on integer codes like the sibling
 * records but, as in FrameInfo and Point2D, reports a cached initialized byte that its fallback
 * branch rewrites.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.S_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j0_2;

public final class ScanOutput extends L_2 implements c0_2 {
    private static final ScanOutput defaultInstance;
    private int bitField0;
    private com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2 metadata_;
    /**
     * 2 means undetermined until the fallback branch in m stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String id_ = "";
    private String name_ = "";
    private S_2 cornerPoints_ = i0_2.e;
    /**
     * Through this chain, each of the four point fields starts out referring to the same i0_2.e
     * object. The chain relies on declaration order, because naming a field declared further down
     * would be an illegal forward reference and would not compile.
     */
    private S_2 locations_ = cornerPoints_;
    private S_2 boundingPoints_ = locations_;
    private S_2 topPoints_ = boundingPoints_;
    private String note_ = "";

    static {
        ScanOutput scanOutput = new ScanOutput();
        defaultInstance = scanOutput;
        L_2.h(ScanOutput.class, scanOutput);
    }

    public static ScanOutput getDefaultInstance() {
        return defaultInstance;
    }

    public final S_2 getBoundingPoints() {
        return this.boundingPoints_;
    }

    public final S_2 getCornerPoints() {
        return this.cornerPoints_;
    }

    public final String getId() {
        return this.id_;
    }

    public final S_2 getLocations() {
        return this.locations_;
    }

    public final String getName() {
        return this.name_;
    }

    public final com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2 getMetadata() {
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2 metadata = this.metadata_;
        // Null metadata never reaches the caller; whatever n_2.n() returns is used in its place.
        return metadata == null ? com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2.n() : metadata;
    }

    public final S_2 getTopPoints() {
        return this.topPoints_;
    }

    @Override
    public final Object m(int i, L_2 arg) {
        if (i - 1 != 0) {
            if (i - 1 != 2) {
                if (i - 1 == 3) {
                    return new ScanOutput();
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
            // Passes the o_2, BoundingSpec and m_2 class objects into j0_2 together with the
            // string entries, in this exact order.
            Object[] objects = {"", "", "", "", "", com.google.android.gms.internal.mlkit_vision_barcode_bundled.o_2.class, "", BoundingSpec.class, "", "", com.google.android.gms.internal.mlkit_vision_barcode_bundled.m_2.class, ""};
            ScanOutput scanOutput = defaultInstance;
            return new j0_2(scanOutput, "", objects);
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }
}
