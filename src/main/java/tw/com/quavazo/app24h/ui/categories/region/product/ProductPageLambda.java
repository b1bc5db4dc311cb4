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
public final class ProductPageLambda implements h7.p_2 {
    /**
     * Fields are shared across the three kinds and hold different types for each. invoke casts
     * them according to kind, so a field set by one constructor must only be read in that kind's
     * branch.
     */
    public final int kind;
    public final int $$changed;
    public final Object primary;
    public final boolean enabled;
    public final Object contextArg;
    public final Object labelOrCallback;
    public final Object productArg;
    public final Object stringArg;
    public final U6.d_2 lambdaBlock;
    public final h7.l_2 onChange;

    /**
     * kind 0: contextArg holds the modifier. labelOrCallback, stringArg and lambdaBlock hold the
     * three l_2 callbacks.
     */
    public ProductPageLambda(PageType primary, androidx.compose.ui.s_2 contextArg, ProductLocationVo productArg, h7.l_2 onChange, h7.l_2 labelOrCallback, h7.l_2 stringArg, h7.l_2 lambdaBlock, boolean enabled, int changed) {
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
     * kind 1: $$changed holds the item count used as the scaling size, not change flags. stringArg
     * holds text and lambdaBlock holds a p_2.
     */
    public ProductPageLambda(int promotionSearchItemsCount1, Context value, h7.l_2 $receiver, h7.p_2 value2, String $receiver2, String $receiver3, List p6, ProductLocationVo $receiver5, boolean $receiver7) {
        this.kind = 1;
        // Example: a count of 2 scales the 12 and 8 base spacings through scaledSize with size 2.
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
     * kind 2: stringArg and lambdaBlock hold a_2 actions despite their names. $$changed holds real
     * flags.
     */
    public ProductPageLambda(ProductReviewTabStatusEnum tabStatus, androidx.paging.compose.e_2 pagingItems, boolean enabled, RewardInfoVo rewardInfo, h7.l_2 onChange, h7.l_2 onItemChange, h7.a_2 firstAction, h7.a_2 secondAction, int changed) {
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
        U6.u unit = U6.u.a;
        switch (this.kind) {
            case 0: {
                PageType pageType = (PageType) this.primary;
                androidx.compose.ui.s_2 modifier = (androidx.compose.ui.s_2) this.contextArg;
                ProductLocationVo product = (ProductLocationVo) this.productArg;
                h7.l_2 firstCallback = (h7.l_2) this.labelOrCallback;
                h7.l_2 secondCallback = (h7.l_2) this.stringArg;
                h7.l_2 thirdCallback = (h7.l_2) this.lambdaBlock;
                androidx.compose.runtime.n_2 $composer = (androidx.compose.runtime.n_2) p1;
                ((Number) p2).intValue();
                // ORing in 1 sets the low bit before it goes through y. Kinds 0 and 2 ignore the
                // p2 value.
                final int $changed = androidx.compose.runtime.b_2.y(this.$$changed | 1);
                CategoryAttributeFilter.ProductPage(pageType, modifier, product, this.onChange, firstCallback, secondCallback, thirdCallback, this.enabled, $composer, $changed);
                return unit;
            }
            case 1: {
                List items = (List) this.primary;
                Context context = (Context) this.contextArg;
                String label = (String) this.labelOrCallback;
                ProductLocationVo product = (ProductLocationVo) this.productArg;
                String text = (String) this.stringArg;
                h7.p_2 content = (h7.p_2) this.lambdaBlock;
                androidx.compose.runtime.n_2 $composer = (androidx.compose.runtime.n_2) p1;
                // Only kind 1 reads p2 as flags. A non-Integer or null p2 throws here.
                final int $changed = (Integer) p2;
                // Bits 0-1 equal to 2 mark the call as skippable. For example, 2 gives false and
                // 0, 1 or 3 give true.
                boolean notSkippable = ($changed & 3) != 2;
                int forceFlag = $changed & 1;
                androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) $composer;
                if (composerImpl.S(forceFlag, notSkippable)) {
                    // The size is read from $$changed, so kind 1 must never be given change flags
                    // in that slot.
                    final int size = this.$$changed;
                    // Padding is 12 horizontally and 8 vertically, and item spacing is 8 on both
                    // axes, all passed through scaledSize with this size.
                    final float horizontal = NavUtilsKt.scaledSize(12, size);
                    final float vertical = NavUtilsKt.scaledSize(8, size);
                    androidx.compose.ui.s_2 paddedModifier = androidx.compose.foundation.layout.e_2.F(androidx.compose.ui.p_2.a, horizontal, vertical);
                    androidx.compose.foundation.layout.d_2 arrangement = androidx.compose.foundation.layout.k_2.a;
                    androidx.compose.foundation.layout.e_2.e(paddedModifier,
                            androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaledSize(8, size)),
                            androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaledSize(8, size)), null,
                            0, 0,
                            k0.b_2.e(1247485418,
                            new PromotionSearchItemsLambda(size, context, this.onChange, content, label, text, items, product, this.enabled), composerImpl),
                            composerImpl, 1572864, 56);
                } else {
                    // Reached when S returns false. V is called and nothing else is emitted.
                    composerImpl.V();
                }
                return unit;
            }
            default: {
                // Any kind other than 0 or 1 takes this branch, which relies on the kind-2
                // constructor's field types.
                ProductReviewTabStatusEnum tabStatus = (ProductReviewTabStatusEnum) this.primary;
                androidx.paging.compose.e_2 pagingItems = (androidx.paging.compose.e_2) this.contextArg;
                RewardInfoVo rewardInfo = (RewardInfoVo) this.productArg;
                h7.l_2 onItemChange = (h7.l_2) this.labelOrCallback;
                h7.a_2 firstAction = (h7.a_2) this.stringArg;
                h7.a_2 secondAction = (h7.a_2) this.lambdaBlock;
                androidx.compose.runtime.n_2 $composer = (androidx.compose.runtime.n_2) p1;
                ((Number) p2).intValue();
                final int $changed = androidx.compose.runtime.b_2.y(this.$$changed | 1);
                ProductReviewComposables.ProductReviewTabContent(tabStatus, pagingItems, this.enabled, rewardInfo, this.onChange, onItemChange, firstAction, secondAction, $composer, $changed);
                return unit;
            }
        }
    }
}
