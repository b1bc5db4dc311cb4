/*
 * Builds default values on demand: invoke returns an object chosen by the integer kind fixed at
 * construction, so one class serves as many zero-argument factories. Most kinds wrap an initial
 * value in a Compose snapshot MutableState with structural equality. Others return
 * kotlinx.serialization serializers for string lists, product search lists or two enums, two
 * return empty concurrent sets, and kind 20 returns the Unit singleton. Apart from kind 20, every
 * call allocates a fresh object, so a caller that needs one shared instance has to keep the first
 * result.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.concurrent.ConcurrentHashMap;

import tw.com.quavazo.app24h.ui.categories.region.States;
import tw.com.quavazo.app24h.ui.collection.VideoPlayStatusEnum;
import tw.com.quavazo.app24h.ui.common.ProductSearchVoSerializer;
import tw.com.quavazo.app24h.ui.common.SalesStatus;

public final class DefaultStateFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke. Kinds 0 to 28 have their own cases, and any other value,
     * negative ones included, falls to the default branch's null-holding state.
     */
    public final int kind;

    public DefaultStateFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Cases are listed by number, not grouped by result, and several kinds return equal
        // objects. For example, kinds 4 to 10 and 23 each give a new state starting at false. Each
        // case is its own branch, so editing one never changes another.
        switch (this.kind) {
            case 28:
                // With structural equality, writing a value equal by equals to the current one is
                // not treated as a change by Compose. This state starts at null, like kind 28 and
                // the default branch.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 27:
                // The string becomes the name of the serializer's descriptor, and values()
                // supplies the enum constants whose names and positions the serializer uses.
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.collection.VideoPlayStatusEnum", VideoPlayStatusEnum.values());
            case 26:
                // Each string-list kind (11, 13 to 18 and 26) gets its own new ArrayListSerializer
                // over the shared StringSerializer element serializer.
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 25:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 24:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(States.EXPANDED, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 23:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 21:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 20:
                // Returns the shared Unit instance rather than a new object, so this kind yields
                // the identical value on every call.
                return kotlin.Unit.INSTANCE;
            case 19:
                // List elements are encoded one by one through the shared
                // ProductSearchVoSerializer.instance.
                return new kotlinx.serialization.internal.ArrayListSerializer(ProductSearchVoSerializer.instance);
            case 18:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 17:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 16:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 15:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 14:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 13:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 12:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.common.SalesStatus", SalesStatus.values());
            case 11:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 10:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 8:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 7:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                // newKeySet returns a Set backed by a ConcurrentHashMap, so it can be updated from
                // several threads. Kinds 2 and 3 each get a separate empty set.
                return ConcurrentHashMap.newKeySet();
            case 2:
                return ConcurrentHashMap.newKeySet();
            case 1:
                // Kinds 0 and 1 start from the empty string rather than null, so the first read of
                // these states yields a non-null string.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 0:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
