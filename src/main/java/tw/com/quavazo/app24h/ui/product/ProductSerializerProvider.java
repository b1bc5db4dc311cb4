package tw.com.quavazo.app24h.ui.product;

import kotlin.jvm.functions.Function0;
import tw.com.quavazo.app24h.ui.common.FrameVoSerializer;
import tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVoSerializer;

/**
 * Zero-argument provider in which kind picks the value returned. Unknown kinds fall through to the
 * TagInfoVoSerializer list.
 */
public final class ProductSerializerProvider implements Function0 {
    public final int kind;

    public ProductSerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
		switch (this.kind) {
			case 0:
			// Kinds 0 and 28 return b_2 results rather than serializers, so callers must not
			// assume every kind yields a serializer.
			return androidx.compose.runtime.b_2.m(0.0F);
			case 1:
			return new E7.d_2(DiscountItemVoSerializer.INSTANCE, 0);
			case 2:
			// The enum name is a string literal, so it will not follow a rename or move of the
			// enum class.
			return E7.e0_2.f("tw.com.quavazo.app24h.ui.product.FoodSpecInfoEnum", FoodSpecInfoEnum.values());
			case 3:
			return new E7.d_2(FoodSpecInfoItemVoSerializer.INSTANCE, 0);
			case 4:
			E7.t0_2 stringSerializer = E7.t0_2.a;
			// The same string serializer object is passed as both arguments of V_2.
			return new E7.d_2(new E7.V_2(stringSerializer, stringSerializer, 1), 0);
			case 5:
			return E7.e0_2.f("tw.com.quavazo.app24h.ui.product.MarketingTextTypeEnum", MarketingTextTypeEnum.values());
			case 6:
			return E7.e0_2.f("tw.com.quavazo.app24h.ui.product.TitleStyleEnum", TitleStyleEnum.values());
			case 7:
			return new E7.d_2(MarketingNoteItemVoSerializer.INSTANCE, 0);
			case 8:
			return new E7.d_2(MarketingLinkVoSerializer.INSTANCE, 0);
			case 9:
			return new E7.d_2(MarketingNoteItemVoSerializer.INSTANCE, 0);
			case 10:
			// Each call builds a new d_2 object, so repeated calls return distinct instances.
			return new E7.d_2(E7.t0_2.a, 0);
			case 11:
			return new E7.d_2(MarketingTableRowItemVoSerializer.INSTANCE, 0);
			case 12:
			return new E7.d_2(E7.t0_2.a, 0);
			case 13:
			return new E7.d_2(MarketingItemVoSerializer.INSTANCE, 0);
			case 14:
			return new E7.d_2(E7.t0_2.a, 0);
			case 15:
			return new E7.d_2(E7.t0_2.a, 0);
			case 16:
			return new E7.G_2(E7.t0_2.a, new E7.d_2(LocationVoSerializer.INSTANCE, 0), 1);
			case 17:
			return new E7.d_2(E7.t0_2.a, 0);
			case 18:
			return new E7.d_2(E7.t0_2.a, 0);
			case 19:
			return new E7.d_2(PaymentNoCardVoSerializer.INSTANCE, 0);
			case 20:
			return new E7.d_2(PaymentItemVoSerializer.INSTANCE, 0);
			case 21:
			return new E7.d_2(BonusItemVoSerializer.INSTANCE, 0);
			case 22:
			return new E7.d_2(E7.e0_2.f("tw.com.quavazo.app24h.ui.product.PaymentEnum", PaymentEnum.values()), 0);
			case 23:
			return new E7.d_2(E7.t0_2.a, 0);
			case 24:
			return new E7.d_2(E7.t0_2.a, 0);
			case 25:
			return new E7.d_2(BannerVoSerializer.INSTANCE, 0);
			case 26:
			return new E7.d_2(PaymentListVoSerializer.INSTANCE, 0);
			case 27:
			// PicsVo.Companion is read, but the returned list uses FrameVoSerializer.instance.
			PicsVoCompanion picsVoCompanion = PicsVo.Companion;
			return new E7.d_2(FrameVoSerializer.instance, 0);
			case 28:
			return androidx.compose.runtime.b_2.q(Boolean.FALSE);
			default:
			return new E7.d_2(TagInfoVoSerializer.INSTANCE, 0);
		}
    }
}
