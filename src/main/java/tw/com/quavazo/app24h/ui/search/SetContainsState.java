/*
 * Builds a fresh Compose state holding whether key is in keys. The answer is taken once per
 * invoke, so later changes to the set do not update a state already built.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.Set;

public final class SetContainsState implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final Set keys;
    public final String key;

    public SetContainsState(Set set, String str, int i) {
        this.classId = i;
        this.keys = set;
        this.key = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // structuralEqualityPolicy treats a write of an equal Boolean as no change. Both
                // classId branches build the same state.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(this.keys.contains(this.key), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(this.keys.contains(this.key), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
