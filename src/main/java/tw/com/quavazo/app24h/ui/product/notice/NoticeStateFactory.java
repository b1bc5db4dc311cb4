/*
 * Builds a fresh object chosen by the integer type captured at construction, so one Function0
 * class serves as the factory for many unrelated values. Types 0 and 1 give kotlinx list
 * serializers, and 21 to 23 give empty concurrent key sets. Every other value, including any
 * outside 0 to 28, gives a new Compose MutableState using structural equality. Each invoke
 * allocates a new object, so a value is shared only if the caller keeps and reuses the result. The
 * return type depends on type, so callers must cast to what their index produces.
 */
package tw.com.quavazo.app24h.ui.product.notice;

import kotlinx.serialization.internal.ArrayListSerializer;


import java.util.concurrent.ConcurrentHashMap;

import tw.com.quavazo.app24h.ui.categories.region.States;

public final class NoticeStateFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch taken in invoke, is fixed for the life of the instance, and is not
     * range-checked.
     */
    public final int type;

    public NoticeStateFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Serializer for a list of String-to-String pairs, with StringSerializer encoding
                // both halves of each pair.
                return new kotlinx.serialization.internal.ArrayListSerializer(new kotlinx.serialization.internal.PairSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE));
            case 1:
                // Serializer for a list whose elements are encoded with HtmlTextVoSerializer.
                return new kotlinx.serialization.internal.ArrayListSerializer(HtmlTextVoSerializer.INSTANCE);
            case 2:
                // Compose state starting at true. Under structuralEqualityPolicy, writing a value
                // equal by equals, such as true over true, does not count as a change, so readers
                // are not invalidated.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 7:
                // Starts as null rather than a Boolean, so readers must handle the unset case
                // before any value is written.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 8:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 14:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 17:
                // A second null-initialised state, which like case 7 only receives a value through
                // the caller's writes.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 18:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 19:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 20:
                // Holds a States value, starting at EXPANDED, under the same equality policy.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(States.EXPANDED, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 21:
                // Empty Set backed by a ConcurrentHashMap, so adds and removes are thread-safe.
                // Cases 22 and 23 each build their own separate empty set, not a shared one.
                return ConcurrentHashMap.newKeySet();
            case 22:
                return ConcurrentHashMap.newKeySet();
            case 23:
                return ConcurrentHashMap.newKeySet();
            case 24:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 25:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 26:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 27:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 28:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default:
                // Any type not listed, such as 29 or -1, lands here and gets a false-initialised
                // state. An out-of-range type therefore never throws, but quietly yields a Boolean
                // state.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
