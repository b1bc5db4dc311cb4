/*
 * Zero-argument factory that wraps the stored string in a new Compose MutableState that uses
 * structural equality. Every variant, the default included, does the same thing, so the variant
 * number does not change the result.
 */
package tw.com.quavazo.app24h.ui.cart;

import kotlin.jvm.functions.Function0;

public final class StringResourceLambda implements Function0 {
    public final int variant;
    public final String initialValue;

    public StringResourceLambda(String text, int i) {
        this.variant = i;
        this.initialValue = text;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                String text = this.initialValue;
                // Each call makes a separate state object; under structural equality, writing a
                // string equal to the current one does not count as a change.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(text, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                String text1 = this.initialValue;
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(text1, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                String text2 = this.initialValue;
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(text2, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default:
                String text3 = this.initialValue;
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(text3, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
