/*
 * Compose content callback shared by six composables, each picked by the constructor used. Mode 0
 * calls AccountComposables.InvoiceDetailDialog, 1 CouponScreenKt.CouponPager, 2
 * MemberCentreBlocksKt.MemberTraceBlock, 3 ProductComposables.ProductList, 4
 * CommentDetailKt.SortSheet and 5 ProductNotFoundKt.NotFoundContent. The fields are reused across
 * modes with different types, so read each field by the mode, not by its name. Invoke casts each
 * field back to the type its mode's constructor stored. Every branch calls one composable with
 * flags computed from a fixed constant and returns Unit.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import androidx.compose.runtime.Composer;
import tw.com.quavazo.app24h.ui.customer.index.MemberCentreBlocksKt;

import java.util.List;

import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo;
import tw.com.quavazo.app24h.ui.product.ProductComposables;
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailKt;
import tw.com.quavazo.app24h.ui.product.commentDetail.SortType;
import tw.com.quavazo.app24h.ui.product.notFound.ProductNotFoundKt;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed by the constructors as 5, 2, 1, 0, 4 and 3, in declaration order. Invoke handles 0–4
     * explicitly and sends any other value to NotFoundContent.
     */
    public final int mode;
    /**
     * The only boolean capture. Every mode passes it to its composable, but at a different
     * argument position each time.
     */
    public final boolean $canShowComments;
    /**
     * Holds a SpecialSaleVo (mode 5), a List (2), a LazyListState (1), an InvoiceDataVo (0), a
     * SortType (4) or a Function1 (3).
     */
    public final Object $scrollToIndex;
    /**
     * Always a Function0; it is the only Object-free field whose type is the same in every mode.
     */
    public final kotlin.jvm.functions.Function0 $content;
    /**
     * Typed as kotlin.Function so it can hold a Function1 in modes 0, 1, 2, 3 and 5 and a
     * Function2 in mode 4.
     */
    public final kotlin.Function $showComments;
    /**
     * Holds a String (modes 0, 4 and 5), a Modifier (2), a LazyPagingItems (1) or a List (3).
     */
    public final Object $productImages;
    /**
     * Holds a Function0 (modes 2, 3, 4 and 5), a Function1 (1) or an InvoiceDetailVo (0).
     */
    public final Object $openCategoryPage;

    /**
     * Mode 5 constructor. The overloads are told apart only by parameter types, so a call must
     * match one of the six shapes exactly.
     */
    public ScreenContentLambda(int changed, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function0 openCategoryPage, kotlin.jvm.functions.Function1 showComments, String productImages, SpecialSaleVo scrollToIndex, boolean canShowComments) {
        this.mode = 5;
        this.$canShowComments = canShowComments;
        this.$scrollToIndex = scrollToIndex;
        this.$content = content;
        this.$showComments = showComments;
        this.$productImages = productImages;
        this.$openCategoryPage = openCategoryPage;
    }

    public ScreenContentLambda(androidx.compose.ui.Modifier productImages, List scrollToIndex, boolean canShowComments, kotlin.jvm.functions.Function1 showComments, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function0 openCategoryPage, int changed) {
        this.mode = 2;
        this.$productImages = productImages;
        this.$scrollToIndex = scrollToIndex;
        this.$canShowComments = canShowComments;
        this.$showComments = showComments;
        this.$content = content;
        this.$openCategoryPage = openCategoryPage;
    }

    /**
     * Mode 1 constructor. Here openCategoryPage is a Function1, which invoke passes as
     * CouponPager's second callback, after showComments.
     */
    public ScreenContentLambda(androidx.paging.compose.LazyPagingItems productImages, boolean canShowComments, androidx.compose.foundation.lazy.LazyListState scrollToIndex, kotlin.jvm.functions.Function1 showComments, kotlin.jvm.functions.Function1 openCategoryPage, kotlin.jvm.functions.Function0 content, int changed) {
        this.mode = 1;
        this.$productImages = productImages;
        this.$canShowComments = canShowComments;
        this.$scrollToIndex = scrollToIndex;
        this.$showComments = showComments;
        this.$openCategoryPage = openCategoryPage;
        this.$content = content;
    }

    public ScreenContentLambda(String productImages, InvoiceDataVo scrollToIndex, InvoiceDetailVo openCategoryPage, boolean canShowComments, kotlin.jvm.functions.Function1 showComments, kotlin.jvm.functions.Function0 content, int changed) {
        this.mode = 0;
        this.$productImages = productImages;
        this.$scrollToIndex = scrollToIndex;
        this.$openCategoryPage = openCategoryPage;
        this.$canShowComments = canShowComments;
        this.$showComments = showComments;
        this.$content = content;
    }

    /**
     * Mode 4 constructor. The Function2 given last becomes SortSheet's final content argument,
     * onSortSelected.
     */
    public ScreenContentLambda(String productImages, boolean canShowComments, SortType scrollToIndex, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function0 openCategoryPage, kotlin.jvm.functions.Function2 showComments, int changed) {
        this.mode = 4;
        this.$productImages = productImages;
        this.$canShowComments = canShowComments;
        this.$scrollToIndex = scrollToIndex;
        this.$content = content;
        this.$openCategoryPage = openCategoryPage;
        this.$showComments = showComments;
    }

    public ScreenContentLambda(List productImages, boolean canShowComments, kotlin.jvm.functions.Function1 showComments, kotlin.jvm.functions.Function1 scrollToIndex, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function0 openCategoryPage, int changed) {
        this.mode = 3;
        this.$productImages = productImages;
        this.$canShowComments = canShowComments;
        this.$showComments = showComments;
        this.$scrollToIndex = scrollToIndex;
        this.$content = content;
        this.$openCategoryPage = openCategoryPage;
    }

    /**
     * changedArg must be a non-null Integer; beyond that check its value is ignored.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                String label = (String) this.$productImages;
                InvoiceDataVo invoiceData = (InvoiceDataVo) this.$scrollToIndex;
                InvoiceDetailVo invoiceDetail = (InvoiceDetailVo) this.$openCategoryPage;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.$showComments;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AccountComposables.InvoiceDetailDialog(label, invoiceData, invoiceDetail, this.$canShowComments, callback, this.$content, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.paging.compose.LazyPagingItems pagingItems = (androidx.paging.compose.LazyPagingItems) this.$productImages;
                androidx.compose.foundation.lazy.LazyListState lazyState = (androidx.compose.foundation.lazy.LazyListState) this.$scrollToIndex;
                kotlin.jvm.functions.Function1 firstCallback = (kotlin.jvm.functions.Function1) this.$showComments;
                kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1) this.$openCategoryPage;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(27657);
                // Argument order: paging items, the boolean, list state, the showComments
                // callback, the openCategoryPage callback, then content.
                CouponScreenKt.CouponPager(pagingItems, this.$canShowComments, lazyState, firstCallback, secondCallback, this.$content, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$productImages;
                List items = (List) this.$scrollToIndex;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.$showComments;
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.$openCategoryPage;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                MemberCentreBlocksKt.MemberTraceBlock(modifier, items, this.$canShowComments, callback, this.$content, secondAction, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                List items = (List) this.$productImages;
                kotlin.jvm.functions.Function1 firstCallback = (kotlin.jvm.functions.Function1) this.$showComments;
                kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1) this.$scrollToIndex;
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.$openCategoryPage;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                // $showComments goes before $scrollToIndex here, and both are Function1. Swapping
                // them in the constructor call would silently swap the two callbacks.
                ProductComposables.ProductList(items, this.$canShowComments, firstCallback, secondCallback, this.$content, secondAction, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                String label = (String) this.$productImages;
                SortType sortType = (SortType) this.$scrollToIndex;
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.$openCategoryPage;
                kotlin.jvm.functions.Function2 onSortSelected = (kotlin.jvm.functions.Function2) this.$showComments;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Argument order: label, boolean, sort type, content, the openCategoryPage action,
                // then the Function2.
                CommentDetailKt.SortSheet(label, this.$canShowComments, sortType, this.$content, secondAction, onSortSelected, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SpecialSaleVo specialSaleVo = (SpecialSaleVo) this.$scrollToIndex;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.$showComments;
                String label = (String) this.$productImages;
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.$openCategoryPage;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Here the boolean comes first and the label fifth, unlike in modes 0 and 4.
                ProductNotFoundKt.NotFoundContent(this.$canShowComments, specialSaleVo, this.$content, callback, label, secondAction, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
