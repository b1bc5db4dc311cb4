package tw.com.quavazo.app24h.ui.collection;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import h7.a_2;
import h7.l_2;
import h7.p_2;
import tw.com.quavazo.app24h.service.App24hUser;
import tw.com.quavazo.app24h.ui.common.TabItemVo;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketRecommendation;
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistoryKt;
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState;
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleStatusEnum;
import tw.com.quavazo.app24h.ui.product.ProductComposables;
import tw.com.quavazo.app24h.ui.product.TagVo;

/**
 * Holds the arguments for one of three composable calls. The constructor used fixes variant, and
 * variant picks the call that invoke makes.
 */
public final class CollectionLambdaA implements p_2 {
    public final int variant;
    public final a_2 callback;
    /**
     * The Object slots hold different types for each variant, and invoke casts them back with the
     * same mapping. A constructor and its case must change together, or the cast throws
     * ClassCastException.
     */
    public final Object holder;
    public final Object status;
    public final Object title;
    public final Object subtitle;
    public final Object service;
    public final Object firstText;
    public final Object secondText;

    public CollectionLambdaA(TabItemVo tabItemVo, String str, SpecialSaleStatusEnum specialSaleStatusEnum, String str2, a_2 action, App24hUser app24hUser, String str3, String str4, int i) {
        this.variant = 0;
        this.holder = tabItemVo;
        this.title = str;
        this.status = specialSaleStatusEnum;
        this.subtitle = str2;
        this.callback = action;
        this.service = app24hUser;
        this.firstText = str3;
        this.secondText = str4;
    }

    /**
     * Variant 1 puts the list state in title and the three l_2 callbacks in secondText, status and
     * service.
     */
    public CollectionLambdaA(ETicketHistorySortState eTicketHistorySortState, androidx.compose.foundation.lazy.B_2 listState, androidx.paging.compose.e_2 pagingItems, ETicketRecommendation eTicketRecommendation, a_2 action, l_2 firstCallback, l_2 secondCallback, l_2 thirdCallback, int i) {
        this.variant = 1;
        this.holder = eTicketHistorySortState;
        this.title = listState;
        this.subtitle = pagingItems;
        this.firstText = eTicketRecommendation;
        this.callback = action;
        this.secondText = firstCallback;
        this.status = secondCallback;
        this.service = thirdCallback;
    }

    /**
     * Variant 2 spreads six a_2 actions over callback and the Object slots, and puts the string in
     * title.
     */
    public CollectionLambdaA(TagVo tagVo, a_2 action, a_2 action2, a_2 action3, a_2 action4, a_2 action5, a_2 action6, String str, int i) {
        this.variant = 2;
        this.holder = tagVo;
        this.callback = action;
        this.subtitle = action2;
        this.firstText = action3;
        this.secondText = action4;
        this.status = action5;
        this.service = action6;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                n_2 composerBase = (n_2) obj;
                CollectionScreenContent.SpecialSaleTab((TabItemVo) this.holder, (String) this.title, (SpecialSaleStatusEnum) this.status, (String) this.subtitle, this.callback, (App24hUser) this.service, (String) this.firstText, (String) this.secondText, composerBase, b_2.y(1));
                break;
            case 1:
                ETicketHistoryKt.ticketList((ETicketHistorySortState) this.holder, (androidx.compose.foundation.lazy.B_2) this.title, (androidx.paging.compose.e_2) this.subtitle, (ETicketRecommendation) this.firstText, this.callback, (l_2) this.secondText, (l_2) this.status, (l_2) this.service, (n_2) obj, b_2.y(513));
                break;
            // Any variant other than 0 or 1 lands here, and only the third constructor sets 2.
            default:
                ProductComposables.TagActionSheet((TagVo) this.holder, this.callback, (a_2) this.subtitle, (a_2) this.firstText, (a_2) this.secondText, (a_2) this.status, (a_2) this.service, (String) this.title, (n_2) obj, b_2.y(1));
                break;
        }
        return U6.u.a;
    }
}
