package tw.com.quavazo.app24h.ui.product;

import tw.com.quavazo.app24h.ui.product.commentDetail.SortType;
import tw.com.quavazo.shared24h.client.vo.product.ButtonType;

/**
 * Supplies a serializer or a starting value, chosen by index, each time invoke runs.
 */
public final class ProductDefaultsProvider implements h7.a_2 {
    public final int index;

    public ProductDefaultsProvider(int i) {
        this.index = i;
    }

    // Lazily builds the serializer or initial state selected by index.
    @Override
    public final Object invoke() {
        // Index 0 to 28 pick the listed values; any other value, negative ones included, falls to
        // the SortType enum serializer.
        switch (this.index) {
            case 0:
                // Wraps an element serializer in E7.d_2 with 0; cases 4, 6, 7, 14 to 22, 27 and 28
                // follow the same pattern.
                return new E7.d_2(ProductCommentItemVoSerializer.INSTANCE, 0);
            case 1:
                // Cases 1, 2, 12 and 13 return the same kind of value; q runs again on every
                // invoke.
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 2:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 3:
                // Case 3 starts from 0 through n rather than q.
                return androidx.compose.runtime.b_2.n(0);
            case 4:
                return new E7.d_2(PicsVoSerializer.instance, 0);
            case 5:
                // The name string must be the enum's full class name; moving or renaming ShipEnum
                // means updating it here and at case 25.
                return E7.e0_2.f("tw.com.quavazo.app24h.ui.product.ShipEnum", ShipEnum.values());
            case 6:
                return new E7.d_2(PromoVoSerializer.INSTANCE, 0);
            case 7:
                return new E7.d_2(PromoVoSerializer.INSTANCE, 0);
            case 8:
                return E7.e0_2.f("tw.com.quavazo.app24h.ui.product.PromoEnum", PromoEnum.values());
            case 9:
                return new E7.d_2(E7.t0_2.a, 0);
            case 10:
                return new E7.d_2(E7.t0_2.a, 0);
            case 11:
                return new E7.d_2(E7.t0_2.a, 0);
            case 12:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 13:
                return androidx.compose.runtime.b_2.q(Boolean.FALSE);
            case 14:
                return new E7.d_2(RecommendItemVoSerializer.INSTANCE, 0);
            case 15:
                return new E7.d_2(RecommendItemVoSerializer.INSTANCE, 0);
            case 16:
                return new E7.d_2(RecommendItemVoSerializer.INSTANCE, 0);
            case 17:
                return new E7.d_2(HtmlTextVoSerializer.instance, 0);
            case 18:
                return new E7.d_2(AttributeVoSerializer.instance, 0);
            case 19:
                return new E7.d_2(HtmlTextVoSerializer.instance, 0);
            case 20:
                return new E7.d_2(HtmlTextVoSerializer.instance, 0);
            case 21:
                return new E7.d_2(ApproveVoSerializer.INSTANCE, 0);
            case 22:
                return new E7.d_2(FoodSpecInfoVoSerializer.instance, 0);
            case 23:
                return E7.e0_2.f("tw.com.quavazo.shared24h.client.vo.product.ButtonType", ButtonType.values());
            case 24:
                // Unlike cases 5 and 25, the enum serializer here is itself wrapped in E7.d_2.
                return new E7.d_2(E7.e0_2.f("tw.com.quavazo.app24h.ui.product.ShippingTagEnum", ShippingTagEnum.values()), 0);
            case 25:
                return E7.e0_2.f("tw.com.quavazo.app24h.ui.product.ShipEnum", ShipEnum.values());
            case 26:
                return E7.e0_2.f("tw.com.quavazo.app24h.ui.product.OnSaleStatus", OnSaleStatus.values());
            case 27:
                return new E7.d_2(tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVoSerializer.INSTANCE, 0);
            case 28:
                return new E7.d_2(PicsVoSerializer.instance, 0);
            default:
                return E7.e0_2.f("tw.com.quavazo.app24h.ui.product.commentDetail.SortType", SortType.values());
        }
    }
}
