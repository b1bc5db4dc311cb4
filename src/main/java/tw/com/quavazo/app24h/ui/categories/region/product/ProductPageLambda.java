/*
 * Packs three different composable calls behind one two-argument Composer function, chosen by the
 * kind that each constructor fixes. The ten fields are shared slots whose runtime types depend on
 * kind, so one field can hold a PageType, a List or a ProductReviewTabStatusEnum. Invoke casts
 * each slot back to the type its constructor put there. Kinds 0 and 2 replay a single call with
 * stored flags. Kind 1 instead reads the composer's flags, may skip, and otherwise lays out a
 * FlowRow whose content is a PromotionSearchItemsLambda built from the same captured values.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import android.content.Context;

import java.util.List;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchItemsLambda;
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewComposables;
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewTabStatusEnum;
import tw.com.quavazo.app24h.ui.customer.productreview.RewardInfoVo;
import tw.com.quavazo.app24h.ui.product.ProductLocationVo;
import tw.com.quavazo.app24h.util.NavUtilsKt;

// kind 0 renders a product page, 1 the promotion search grid, 2 a product review tab
public final class ProductPageLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only the constructors set this, to 0, 1 or 2; invoke treats any value other than 0 and 1 as
     * the review tab.
     */
    public final int kind;
    /**
     * For kinds 0 and 2 this holds a changed-flags mask, but for kind 1 it holds
     * promotionSearchItemsCount1, which is used as the size argument to NavUtilsKt.scaledSize.
     */
    public final int $$changed;
    public final Object primary;
    public final boolean enabled;
    public final Object contextArg;
    /**
     * Holds a Function1 in kinds 0 and 2 but a String in kind 1, whatever its name suggests.
     */
    public final Object labelOrCallback;
    public final Object productArg;
    public final Object stringArg;
    public final kotlin.Function lambdaBlock;
    public final kotlin.jvm.functions.Function1 onChange;

    /**
     * This is the kind 0 constructor; the casts in invoke rely on contextArg holding a Modifier
     * and on stringArg and lambdaBlock holding Function1 values.
     */
    public ProductPageLambda(PageType primary, androidx.compose.ui.Modifier contextArg, ProductLocationVo productArg, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function1 labelOrCallback, kotlin.jvm.functions.Function1 stringArg, kotlin.jvm.functions.Function1 lambdaBlock, boolean enabled, int changed) {
        this.kind = 0;
        this.primary = primary;
        this.contextArg = contextArg;
        this.productArg = productArg;
        this.onChange = onChange;
        this.labelOrCallback = labelOrCallback;
        this.stringArg = stringArg;
        this.lambdaBlock = lambdaBlock;
        this.enabled = enabled;
        this.$$changed = changed;
    }

    /**
     * This is the kind 1 constructor: p6, the item list, goes to primary, and value2 is stored as
     * a Function2 in lambdaBlock. Invoke casts both back, so these assignments and the casts in
     * case 1 must stay in step.
     */
    public ProductPageLambda(int promotionSearchItemsCount1, Context value, kotlin.jvm.functions.Function1 $receiver, kotlin.jvm.functions.Function2 value2, String $receiver2, String $receiver3, List p6, ProductLocationVo $receiver5, boolean $receiver7) {
        this.kind = 1;
        this.$$changed = promotionSearchItemsCount1;
        this.primary = p6;
        this.enabled = $receiver7;
        this.contextArg = value;
        this.labelOrCallback = $receiver2;
        this.productArg = $receiver5;
        this.stringArg = $receiver3;
        this.lambdaBlock = value2;
        this.onChange = $receiver;
    }

    /**
     * This is the kind 2 constructor: the paging items go in contextArg and the reward info in
     * productArg. The two Function0 actions go in stringArg and lambdaBlock.
     */
    public ProductPageLambda(ProductReviewTabStatusEnum tabStatus, androidx.paging.compose.LazyPagingItems pagingItems, boolean enabled, RewardInfoVo rewardInfo, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function1 onItemChange, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, int changed) {
        this.kind = 2;
        this.primary = tabStatus;
        this.contextArg = pagingItems;
        this.enabled = enabled;
        this.productArg = rewardInfo;
        this.onChange = onChange;
        this.labelOrCallback = onItemChange;
        this.stringArg = firstAction;
        this.lambdaBlock = secondAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                PageType pageType = (PageType) this.primary;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.contextArg;
                ProductLocationVo product = (ProductLocationVo) this.productArg;
                kotlin.jvm.functions.Function1 firstCallback = (kotlin.jvm.functions.Function1) this.labelOrCallback;
                kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1) this.stringArg;
                kotlin.jvm.functions.Function1 thirdCallback = (kotlin.jvm.functions.Function1) this.lambdaBlock;
                // Here p2 only has to be a Number, because its value is dropped and the stored
                // mask with bit 1 set is passed instead.
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                final int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CategoryAttributeFilter.ProductPage(pageType, modifier, product, this.onChange, firstCallback, secondCallback, thirdCallback, this.enabled, $composer, $changed);
                return unit;
            }
            case 1: {
                List items = (List) this.primary;
                Context context = (Context) this.contextArg;
                String label = (String) this.labelOrCallback;
                ProductLocationVo product = (ProductLocationVo) this.productArg;
                String text = (String) this.stringArg;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.lambdaBlock;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                // In this case p2 is cast to Integer directly and its bits are used, unlike in
                // kinds 0 and 2.
                final int $changed = (Integer) p2;
                // For example, $changed 2 gives (2 & 3) == 2, so notSkippable is false and
                // forceFlag is 0, which lets the composer skip. $changed 3 gives notSkippable true
                // and forceFlag 1.
                boolean notSkippable = ($changed & 3) != 2;
                int forceFlag = $changed & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) $composer;
                if (composerImpl.shouldExecute(notSkippable, forceFlag)) {
                    // size is the stored count, not a flag mask. It goes into every scaledSize
                    // call below and into the PromotionSearchItemsLambda, so all of them scale
                    // from the same value.
                    final int size = this.$$changed;
                    final float horizontal = NavUtilsKt.scaledSize(12, size);
                    final float vertical = NavUtilsKt.scaledSize(8, size);
                    androidx.compose.ui.Modifier paddedModifier = androidx.compose.foundation.layout.e_2.F(androidx.compose.ui.Modifier.Companion, horizontal, vertical);
                    androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
                    androidx.compose.foundation.layout.FlowLayoutKt.FlowRow(paddedModifier,
                            androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaledSize(8, size)),
                            androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaledSize(8, size)), null,
                            0, 0,
                            androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1247485418, true, new PromotionSearchItemsLambda(size, context, this.onChange, content, label, text, items, product, this.enabled), composerImpl, 0),
                            composerImpl, 1572864, 56);
                } else {
                    // When shouldExecute returns false, the group is skipped and nothing is laid
                    // out in this pass.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ProductReviewTabStatusEnum tabStatus = (ProductReviewTabStatusEnum) this.primary;
                androidx.paging.compose.LazyPagingItems pagingItems = (androidx.paging.compose.LazyPagingItems) this.contextArg;
                RewardInfoVo rewardInfo = (RewardInfoVo) this.productArg;
                kotlin.jvm.functions.Function1 onItemChange = (kotlin.jvm.functions.Function1) this.labelOrCallback;
                kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) this.stringArg;
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.lambdaBlock;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // This is the same replay as kind 0: the stored mask with bit 1 set, not p2,
                // reaches ProductReviewTabContent.
                final int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ProductReviewComposables.ProductReviewTabContent(tabStatus, pagingItems, this.enabled, rewardInfo, this.onChange, onItemChange, firstAction, secondAction, $composer, $changed);
                return unit;
            }
        }
    }
}
