/*
 * Lazily supplies one object per index: kotlinx list or map serializers, simple enum serializers,
 * the RoadSignBlockEnum values array, or Compose snapshot state holders. Each invoke builds a new
 * object, so a caller that needs one shared instance has to keep the result. Indices 0 to 28 each
 * have a case; any other value, including negatives, reaches the default branch and gets a float
 * state starting at 0.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import kotlinx.serialization.internal.EnumsKt;

import tw.com.quavazo.app24h.ui.common.BannerVoSerializer;
import tw.com.quavazo.app24h.ui.home.HomeProductCardVoSerializer;
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlockEnum;
import tw.com.quavazo.app24h.ui.product.AdditionalPurchaseItemSerializer;
import tw.com.quavazo.app24h.ui.product.AttrOptionVoSerializer;
import tw.com.quavazo.app24h.ui.product.BidActEnum;
import tw.com.quavazo.app24h.ui.product.BidType;
import tw.com.quavazo.app24h.ui.product.BiddingHistoryVoSerializer;
import tw.com.quavazo.app24h.ui.product.ButtonEnum;
import tw.com.quavazo.app24h.ui.product.ReturnEnum;
import tw.com.quavazo.app24h.ui.product.UsedCouponVoSerializer;
import tw.com.quavazo.app24h.ui.product.CouponItemVoSerializer;
import tw.com.quavazo.app24h.ui.product.PicsVoSerializer;

public final class FixedBlockFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction, so a given factory keeps yielding the same kind of object.
     */
    public final int index;

    public FixedBlockFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Each index lazily supplies one serializer, enum table or state holder.
        switch (this.index) {
            case 0:
                return new kotlinx.serialization.internal.ArrayListSerializer(FestivalNodeVoSerializer.instance);
            case 1:
                // Indices 1, 6 and 7 each return an equal list serializer over
                // HomeProductCardVoSerializer, as separate objects.
                return new kotlinx.serialization.internal.ArrayListSerializer(HomeProductCardVoSerializer.INSTANCE);
            case 2:
                // Indices 2, 3, 4 and 22 all give a list-of-String serializer.
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 3:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 4:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 5:
                return new kotlinx.serialization.internal.ArrayListSerializer(BannerVoSerializer.instance);
            case 6:
                return new kotlinx.serialization.internal.ArrayListSerializer(HomeProductCardVoSerializer.INSTANCE);
            case 7:
                return new kotlinx.serialization.internal.ArrayListSerializer(HomeProductCardVoSerializer.INSTANCE);
            case 8:
                // Index 8 returns an array rather than a serializer; values() copies the enum
                // table on every call, so changes to the returned array stay local.
                return RoadSignBlockEnum.values();
            case 9:
                // Indices 9 to 11, 26 to 28 and the default return state holders; the generic
                // MutableState ones use structural equality, so writing an equal value is not
                // treated as a change.
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
            case 10:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return new kotlinx.serialization.internal.ArrayListSerializer(PicsVoSerializer.instance);
            case 13:
                return new kotlinx.serialization.internal.ArrayListSerializer(AdditionalPurchaseItemSerializer.INSTANCE);
            case 14:
                return new kotlinx.serialization.internal.ArrayListSerializer(AttrOptionVoSerializer.instance);
            case 15:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.IntCompanionObject.INSTANCE));
            case 16:
                // Each simple enum serializer is named by the enum's fully qualified class name
                // and works against the values array given; indices 17 and 19 build the same
                // BidType serializer.
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.BidActEnum", BidActEnum.values());
            case 17:
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.BidType", BidType.values());
            case 18:
                return new kotlinx.serialization.internal.ArrayListSerializer(BiddingHistoryVoSerializer.instance);
            case 19:
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.BidType", BidType.values());
            case 20:
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.ButtonEnum", ButtonEnum.values());
            case 21:
                return EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.ReturnEnum", ReturnEnum.values());
            case 22:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 23:
                // Index 23 maps String keys to UsedCouponVo values; decoding yields a
                // LinkedHashMap, which keeps entries in the order they arrive.
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), UsedCouponVoSerializer.INSTANCE);
            case 24:
                // Indices 24 and 25 give the same CouponItemVo list serializer.
                return new kotlinx.serialization.internal.ArrayListSerializer(CouponItemVoSerializer.INSTANCE);
            case 25:
                return new kotlinx.serialization.internal.ArrayListSerializer(CouponItemVoSerializer.INSTANCE);
            case 26:
                // Index 26 boxes its float in a generic MutableState, while the default branch
                // uses a primitive float state with the same 0 start.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(0.0f, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 27:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 28:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default:
                return androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        }
    }
}
