/*
 * Holds a name string and an S_2 field set to i0_2.e, with one shared default instance built at
 * class load. The overridden m dispatches on an integer code to return a status byte, a fresh
 * instance, a builder, the default instance, or a j0_2 built from that default.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.S_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j0_2;

public final class BarcodeList extends L_2 implements c0_2 {
    private static final BarcodeList defaultInstance;
    private int bitField0;
    private String name_ = "";
    private S_2 items_ = i0_2.e;

    static {
        BarcodeList barcodeList = new BarcodeList();
        defaultInstance = barcodeList;
        L_2.h(BarcodeList.class, barcodeList);
    }

    @Override
    public final Object m(int i, L_2 arg) {
        // Codes map as follows: 1 gives the status byte, 3 the j0_2, 4 a new instance, 5 a builder
        // and 6 the default instance; any other code, including 2, yields null.
        if (i - 1 != 0) {
            if (i - 1 != 2) {
                if (i - 1 == 3) {
                    return new BarcodeList();
                }
                if (i - 1 != 4) {
                    if (i - 1 != 5) {
                        return null;
                    }
                    return defaultInstance;
                }
                return new builder.MessageBuilder(defaultInstance);
            }
            Object[] objects = {"", "", "", ResolvePrefixUrlMapContinuation.class};
            BarcodeList barcodeList = defaultInstance;
            return new j0_2(barcodeList, "", objects);
        }
        return (byte) 1;
    }
}
