/*
 * Wraps a given instance by handing it straight to the H_2 constructor, adding no state or
 * behaviour of its own.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;

public final class FrameInfoBuilder extends H_2 implements c0_2 {
    public FrameInfoBuilder(L_2 message) {
        super(message);
    }
}
