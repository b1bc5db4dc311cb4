/*
 * Carries a format code and three strings read through getUrl, getRawData and getDisplayName, with
 * a shared default instance created at class load. m dispatches on an integer code in the same
 * pattern as the sibling records, returning a status byte of 1, a new instance, a builder, the
 * default instance or a j0_2.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j0_2;

public final class BoundingSpec extends L_2 implements c0_2 {
    private static final BoundingSpec defaultInstance;
    private int bitField0;
    private int format;
    private String url_ = "";
    private String rawData_ = "";
    private String displayName_ = "";

    static {
        BoundingSpec boundingSpec = new BoundingSpec();
        defaultInstance = boundingSpec;
        L_2.h(BoundingSpec.class, boundingSpec);
    }

    public static BoundingSpec getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object m(int i, L_2 arg) {
        if (i - 1 != 0) {
            if (i - 1 != 2) {
                if (i - 1 == 3) {
                    return new BoundingSpec();
                }
                if (i - 1 != 4) {
                    if (i - 1 != 5) {
                        return null;
                    }
                    return defaultInstance;
                }
                return new builder.MessageBuilder(defaultInstance);
            }
            Object[] objects = {"", "", CouponSearchRetryLambda.BOUNDING_FORMAT_VERIFIER, "", "", ""};
            BoundingSpec boundingSpec = defaultInstance;
            return new j0_2(boundingSpec, "", objects);
        }
        return (byte) 1;
    }

    public final String getDisplayName() {
        return this.displayName_;
    }

    /**
     * Maps a stored format of 0, 1 or 2 to 1, 2 or 3. Any other stored value, for example 7,
     * leaves i2 at 0, and the final line turns that into 1, so the result is always in 1..3 and
     * unknown codes look the same as 0.
     */
    public final int getFormat() {
        int i = this.format;
        int i2 = 1;
        if (i != 0) {
            if (i == 1) {
                i2 = 2;
            } else if (i == 2) {
                i2 = 3;
            } else {
                i2 = 0;
            }
        }
        return i2 == 0 ? 1 : i2;
    }

    public final String getRawData() {
        return this.rawData_;
    }

    public final String getUrl() {
        return this.url_;
    }
}
