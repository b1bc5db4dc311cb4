/*
 * Stores one of three argument sets, chosen by which constructor is used, and replays them into a
 * composable when invoked with a Composer. Variant 0 renders
 * CollectionScreenContent.SpecialSaleTab, variant 1 renders ETicketHistoryKt.ticketList and
 * variant 2 renders ProductComposables.TagActionSheet. The Object fields are shared slots whose
 * type depends on the variant. invoke casts each slot back to the type its constructor stored
 * there, so each branch must stay in step with its constructor.
 */
package tw.com.quavazo.app24h.ui.collection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import tw.com.quavazo.app24h.service.App24hUser;
import tw.com.quavazo.app24h.ui.common.TabItemVo;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketRecommendation;
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistoryKt;
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState;
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleStatusEnum;
import tw.com.quavazo.app24h.ui.product.ProductComposables;
import ticket.TagVo;

public final class CollectionLambdaA implements kotlin.jvm.functions.Function2 {
    /**
     * Only the constructors set this, to 0, 1 or 2, and invoke switches on it.
     */
    public final int variant;
    public final kotlin.jvm.functions.Function0 callback;
    /**
     * Always holds the first constructor argument (a TabItemVo, an ETicketHistorySortState or a
     * TagVo), which each target composable takes first.
     */
    public final Object holder;
    /**
     * The slots from status to secondText change meaning by variant. For example, status holds a
     * SpecialSaleStatusEnum in variant 0, a Function1 in variant 1 and a Function0 in variant 2.
     */
    public final Object status;
    public final Object title;
    public final Object subtitle;
    public final Object service;
    public final Object firstText;
    public final Object secondText;

    /**
     * Variant 0. The trailing int is not stored, and the strings go to title, subtitle, firstText
     * and secondText in the order SpecialSaleTab reads them.
     */
    public CollectionLambdaA(TabItemVo tabItemVo, String str, SpecialSaleStatusEnum specialSaleStatusEnum, String str2, kotlin.jvm.functions.Function0 action, App24hUser app24hUser, String str3, String str4, int i) {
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
     * Variant 1. listState goes into title and pagingItems into subtitle, and the case 1 casts
     * read them back from those same slots.
     */
    public CollectionLambdaA(ETicketHistorySortState eTicketHistorySortState, androidx.compose.foundation.lazy.LazyListState listState, androidx.paging.compose.LazyPagingItems pagingItems, ETicketRecommendation eTicketRecommendation, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 firstCallback, kotlin.jvm.functions.Function1 secondCallback, kotlin.jvm.functions.Function1 thirdCallback, int i) {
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
     * Variant 2. The six actions fill callback, subtitle, firstText, secondText, status and
     * service in that order, which is the order TagActionSheet receives them. The string goes to
     * title, which is passed last.
     */
    public CollectionLambdaA(TagVo tagVo, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, kotlin.jvm.functions.Function0 action6, String str, int i) {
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
        // obj must be the Composer, and obj2 is never read.
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
                CollectionScreenContent.SpecialSaleTab((TabItemVo) this.holder, (String) this.title, (SpecialSaleStatusEnum) this.status, (String) this.subtitle, this.callback, (App24hUser) this.service, (String) this.firstText, (String) this.secondText, composerBase, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                ETicketHistoryKt.ticketList((ETicketHistorySortState) this.holder, (androidx.compose.foundation.lazy.LazyListState) this.title, (androidx.paging.compose.LazyPagingItems) this.subtitle, (ETicketRecommendation) this.firstText, this.callback, (kotlin.jvm.functions.Function1) this.secondText, (kotlin.jvm.functions.Function1) this.status, (kotlin.jvm.functions.Function1) this.service, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(513));
                break;
            default:
                ProductComposables.TagActionSheet((TagVo) this.holder, this.callback, (kotlin.jvm.functions.Function0) this.subtitle, (kotlin.jvm.functions.Function0) this.firstText, (kotlin.jvm.functions.Function0) this.secondText, (kotlin.jvm.functions.Function0) this.status, (kotlin.jvm.functions.Function0) this.service, (String) this.title, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
