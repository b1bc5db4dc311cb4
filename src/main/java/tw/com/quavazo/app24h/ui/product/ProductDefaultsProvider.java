/*
 * Returns, for the index fixed at construction, either a kotlinx.serialization serializer for a
 * list or enum type, or a fresh Compose snapshot state holding false or 0. The switch maps each
 * number to exactly one result, so the number alone decides what a caller receives. Several
 * indices produce serializers of the same shape.
 */
package tw.com.quavazo.app24h.ui.product;

import tw.com.quavazo.app24h.ui.product.commentDetail.SortType;
import tw.com.quavazo.shared24h.client.vo.product.ButtonType;

public final class ProductDefaultsProvider implements kotlin.jvm.functions.Function0 {
    public final int index;

    /**
     * The index is the only state, and no result is cached, so every invoke builds its object
     * again.
     */
    public ProductDefaultsProvider(int i) {
        this.index = i;
    }

    // Lazily builds the serializer or initial state selected by index.
    @Override
    public final Object invoke() {
        // Cases are matched by exact number, so renumbering or removing one changes what every
        // holder of that number gets. Values outside 0 to 28, negatives included, fall to the
        // SortType serializer.
        switch (this.index) {
            case 0:
                // ArrayListSerializer wraps an element serializer so that an encoded list decodes
                // into an ArrayList of that element type. Indices 0, 4, 6, 7, 9 to 11, 14 to 22,
                // 24, 27 and 28 use this form.
                return new kotlinx.serialization.internal.ArrayListSerializer(ProductCommentItemVoSerializer.INSTANCE);
            case 1:
                // Indices 1, 2, 12 and 13 each return a new MutableState starting at false; under
                // structural equality, writing a value equal to the current one does not notify
                // readers.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                // Index 3 returns an int state starting at 0 that stores the primitive without
                // boxing.
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
            case 4:
                return new kotlinx.serialization.internal.ArrayListSerializer(PicsVoSerializer.instance);
            case 5:
                // The string becomes the serializer descriptor's serial name, and values() fixes
                // the element order; indices 5 and 25 both build this ShipEnum serializer.
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.ShipEnum", ShipEnum.values());
            case 6:
                return new kotlinx.serialization.internal.ArrayListSerializer(PromoVoSerializer.INSTANCE);
            case 7:
                return new kotlinx.serialization.internal.ArrayListSerializer(PromoVoSerializer.INSTANCE);
            case 8:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.PromoEnum", PromoEnum.values());
            case 9:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 10:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 11:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 12:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 14:
                return new kotlinx.serialization.internal.ArrayListSerializer(RecommendItemVoSerializer.INSTANCE);
            case 15:
                return new kotlinx.serialization.internal.ArrayListSerializer(RecommendItemVoSerializer.INSTANCE);
            case 16:
                return new kotlinx.serialization.internal.ArrayListSerializer(RecommendItemVoSerializer.INSTANCE);
            case 17:
                return new kotlinx.serialization.internal.ArrayListSerializer(HtmlTextVoSerializer.instance);
            case 18:
                return new kotlinx.serialization.internal.ArrayListSerializer(AttributeVoSerializer.instance);
            case 19:
                return new kotlinx.serialization.internal.ArrayListSerializer(HtmlTextVoSerializer.instance);
            case 20:
                return new kotlinx.serialization.internal.ArrayListSerializer(HtmlTextVoSerializer.instance);
            case 21:
                return new kotlinx.serialization.internal.ArrayListSerializer(ApproveVoSerializer.INSTANCE);
            case 22:
                return new kotlinx.serialization.internal.ArrayListSerializer(FoodSpecInfoVoSerializer.instance);
            case 23:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.shared24h.client.vo.product.ButtonType", ButtonType.values());
            case 24:
                // Index 24 nests an enum serializer inside a list serializer, giving a list of
                // ShippingTagEnum values.
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.ShippingTagEnum", ShippingTagEnum.values()));
            case 25:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.ShipEnum", ShipEnum.values());
            case 26:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.OnSaleStatus", OnSaleStatus.values());
            case 27:
                return new kotlinx.serialization.internal.ArrayListSerializer(tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVoSerializer.INSTANCE);
            case 28:
                return new kotlinx.serialization.internal.ArrayListSerializer(PicsVoSerializer.instance);
            default:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.commentDetail.SortType", SortType.values());
        }
    }
}
