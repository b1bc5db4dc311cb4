/*
 * Produces a value from a stored boolean according to label: the boolean itself for 0, a new
 * structurally compared MutableState of it for 1, 2 and 4, a MutableState holding
 * CouponActGroup.New when true or null when false for 3, and for any other label the Integer 3
 * when true or 1 when false.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import tw.com.quavazo.shared24h.client.CouponClient;

public final class BooleanValueProvider implements kotlin.jvm.functions.Function0 {
    public final int label;
    public final boolean hint;

    public BooleanValueProvider(int label, boolean hint) {
        this.label = label;
        this.hint = hint;
    }

    @Override
    public final Object invoke() {
        switch (this.label) {
            case 0:
                return Boolean.valueOf(this.hint);
            case 1:
                // Each call builds a fresh state object, so a caller that needs one shared state
                // must keep the first result, for example through remember.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(this.hint, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(this.hint, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(this.hint ? CouponClient.CouponActGroup.New : null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(this.hint, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default:
                return Integer.valueOf(this.hint ? 3 : 1);
        }
    }
}
