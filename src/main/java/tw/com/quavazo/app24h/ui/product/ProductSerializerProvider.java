/*
 * Produces one of many objects on demand, picked by kind. Most are kotlinx.serialization
 * serializers for lists, maps, pairs and enums of the product models; two are Compose snapshot
 * states. Each invoke builds a new object, so results are not shared between calls, and callers
 * must cast the Object result according to kind.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlin.jvm.functions.Function0;
import tw.com.quavazo.app24h.ui.common.FrameVoSerializer;
import tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVoSerializer;

public final class ProductSerializerProvider implements Function0 {
    public final int kind;

    /**
     * kind is fixed at construction; any value outside 0 to 28 falls through to the TagInfoVo list
     * serializer.
     */
    public ProductSerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
		switch (this.kind) {
			case 0:
			// Not a serializer: this is a float state starting at 0.
			return androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
			case 1:
			// Each list wraps an element serializer in ArrayListSerializer, which decodes to an
			// ArrayList.
			return new kotlinx.serialization.internal.ArrayListSerializer(DiscountItemVoSerializer.INSTANCE);
			case 2:
			// Built from a serial name and all constants of the enum; case 22 wraps the same kind
			// of serializer in a list.
			return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.FoodSpecInfoEnum", FoodSpecInfoEnum.values());
			case 3:
			return new kotlinx.serialization.internal.ArrayListSerializer(FoodSpecInfoItemVoSerializer.INSTANCE);
			case 4:
			kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
			// One StringSerializer serves both halves, giving a list of string pairs.
			return new kotlinx.serialization.internal.ArrayListSerializer(new kotlinx.serialization.internal.PairSerializer(stringSerializer, stringSerializer));
			case 5:
			return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.MarketingTextTypeEnum", MarketingTextTypeEnum.values());
			case 6:
			return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.TitleStyleEnum", TitleStyleEnum.values());
			case 7:
			return new kotlinx.serialization.internal.ArrayListSerializer(MarketingNoteItemVoSerializer.INSTANCE);
			case 8:
			return new kotlinx.serialization.internal.ArrayListSerializer(MarketingLinkVoSerializer.INSTANCE);
			case 9:
			return new kotlinx.serialization.internal.ArrayListSerializer(MarketingNoteItemVoSerializer.INSTANCE);
			case 10:
			// Kinds 10, 12, 14, 15, 17, 18, 23 and 24 all return this same shape, a list-of-string
			// serializer.
			return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
			case 11:
			return new kotlinx.serialization.internal.ArrayListSerializer(MarketingTableRowItemVoSerializer.INSTANCE);
			case 12:
			return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
			case 13:
			return new kotlinx.serialization.internal.ArrayListSerializer(MarketingItemVoSerializer.INSTANCE);
			case 14:
			return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
			case 15:
			return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
			case 16:
			// A map from string keys to lists of LocationVo; LinkedHashMapSerializer keeps the
			// entry order when decoding.
			return new kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE, new kotlinx.serialization.internal.ArrayListSerializer(LocationVoSerializer.INSTANCE));
			case 17:
			return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
			case 18:
			return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
			case 19:
			return new kotlinx.serialization.internal.ArrayListSerializer(PaymentNoCardVoSerializer.INSTANCE);
			case 20:
			return new kotlinx.serialization.internal.ArrayListSerializer(PaymentItemVoSerializer.INSTANCE);
			case 21:
			return new kotlinx.serialization.internal.ArrayListSerializer(BonusItemVoSerializer.INSTANCE);
			case 22:
			return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.product.PaymentEnum", PaymentEnum.values()));
			case 23:
			return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
			case 24:
			return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
			case 25:
			return new kotlinx.serialization.internal.ArrayListSerializer(BannerVoSerializer.INSTANCE);
			case 26:
			return new kotlinx.serialization.internal.ArrayListSerializer(PaymentListVoSerializer.INSTANCE);
			case 27:
			PicsVoCompanion picsVoCompanion = PicsVo.Companion;
			return new kotlinx.serialization.internal.ArrayListSerializer(FrameVoSerializer.instance);
			case 28:
			// Also not a serializer: a boolean state starting false, compared with structural
			// equality, so setting an equal value does not count as a change.
			return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
			default:
			// Reached by kind 29 and by any other unlisted value, including negatives.
			return new kotlinx.serialization.internal.ArrayListSerializer(TagInfoVoSerializer.INSTANCE);
		}
    }
}
