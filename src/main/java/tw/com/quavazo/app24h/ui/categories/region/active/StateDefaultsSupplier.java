/*
 * Produces a fresh default value on each invoke, chosen by variant. The values are Compose state
 * holders (an int state, Boolean states and String states), serializers for CategoryType and for
 * lists, and concurrent key sets. Each call builds a new object and nothing is cached. Variants
 * outside 0 to 28 fall through to default.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.concurrent.ConcurrentHashMap;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryItemVo;
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategorySerializerHolder;
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryItemVoSerializer;
import tw.com.quavazo.app24h.ui.categories.region.product.CartItemVoSerializer;

public final class StateDefaultsSupplier implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public StateDefaultsSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Int state starting at 1.
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(1);
            case 1:
                // Reads the companion, which goes unused, then returns the same kind of enum
                // serializer as variant 2.
                RegionCategorySerializerHolder companion = RegionCategoryItemVo.Companion;
                // The serial name is the enum's fully qualified class name, and values() supplies
                // the constants in declaration order.
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.categories.region.category.CategoryType", CategoryType.values());
            case 2:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.categories.region.category.CategoryType", CategoryType.values());
            case 3:
                // List serializer whose elements use RegionCategoryItemVoSerializer.
                return new kotlinx.serialization.internal.ArrayListSerializer(RegionCategoryItemVoSerializer.INSTANCE);
            case 4:
                // Variants 4 and 5 each return a new list-of-String serializer.
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 5:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 6:
                // Boolean state starting false. Structural equality means that setting an equal
                // value does not count as a change.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 7:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 8:
                // List serializer whose elements use CartItemVoSerializer.
                return new kotlinx.serialization.internal.ArrayListSerializer(CartItemVoSerializer.INSTANCE);
            case 9:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                // Variant 10 is the only Boolean state that starts true.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                // Variants 11 to 14, 16, 18, 20, 25 and 26 each return a new, empty, thread-safe
                // Set backed by a ConcurrentHashMap.
                return ConcurrentHashMap.newKeySet();
            case 12:
                return ConcurrentHashMap.newKeySet();
            case 13:
                return ConcurrentHashMap.newKeySet();
            case 14:
                return ConcurrentHashMap.newKeySet();
            case 15:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                return ConcurrentHashMap.newKeySet();
            case 17:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 18:
                return ConcurrentHashMap.newKeySet();
            case 19:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 20:
                return ConcurrentHashMap.newKeySet();
            case 21:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                // Variants 22 to 24 return String states that start empty.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 23:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 24:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 25:
                return ConcurrentHashMap.newKeySet();
            case 26:
                return ConcurrentHashMap.newKeySet();
            case 27:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 28:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default:
                // The fallback holds the four-letter text "null" rather than a null value, so a
                // null check does not treat it as absent.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("null", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
