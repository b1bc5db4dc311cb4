/*
 * Holds a format code, a flag, a label and a value, with a default instance built once at class
 * load. Unlike the records that always report 1, m here reports a cached initialized state that
 * starts at 2 and is overwritten by its fallback branch.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j0_2;

public final class FrameInfo extends L_2 implements c0_2 {
    private static final FrameInfo defaultInstance;
    private int bitField0;
    private int format;
    private boolean flag_;
    /**
     * 2 means not yet determined; m's fallback branch sets 0 or 1, and code 1 returns the current
     * value.
     */
    private byte memoizedIsInitialized = 2;
    private String label_ = "";
    private String value_ = "";

    static {
        FrameInfo frameInfo = new FrameInfo();
        defaultInstance = frameInfo;
        L_2.h(FrameInfo.class, frameInfo);
    }

    public static FrameInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Shifts stored values 0 to 4 up by one to give 1 to 5. Any other value, for example -1 or 9,
     * drops to 0 and is reported as 1, the same as a stored 0.
     */
    public final int getFormat() {
        int i = this.format;
        int i2 = 1;
        if (i != 0) {
            if (i == 1) {
                i2 = 2;
            } else if (i == 2) {
                i2 = 3;
            } else if (i == 3) {
                i2 = 4;
            } else if (i != 4) {
                i2 = 0;
            } else {
                i2 = 5;
            }
        }
        return i2 == 0 ? 1 : i2;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getValue() {
        return this.value_;
    }

    @Override
    public final Object m(int i, L_2 arg) {
        // Code 1 returns the cached byte boxed, so callers see 2 until the fallback branch has
        // run.
        if (i - 1 != 0) {
            if (i - 1 != 2) {
                if (i - 1 == 3) {
                    return new FrameInfo();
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
            Object[] objects = {"", "", "", CouponSearchRetryLambda.FRAME_FORMAT_VERIFIER, "", ""};
            FrameInfo frameInfo = defaultInstance;
            return new j0_2(frameInfo, "", objects);
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }
}
