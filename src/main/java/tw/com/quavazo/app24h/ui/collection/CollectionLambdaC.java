/*
 * Pairs a Function0 with a string and, on invocation, hands both to one of five composables chosen
 * by variant. Variant 0 renders VideoIntro, 1 QaNoticeText, 2 RoadSignBlocks.TabItem and 3
 * CommentDetailScreen. Variant 4, or any value outside 0 to 3, renders
 * SearchScreenKt.RoadSignButton.
 */
package tw.com.quavazo.app24h.ui.collection;

import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundScreens;
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks;
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailKt;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class CollectionLambdaC implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 holder;
    public final String text;

    /**
     * The variant comes from i2 and the first int is not kept. For example, i2 = 2 renders
     * RoadSignBlocks.TabItem.
     */
    public CollectionLambdaC(int i, int i2, kotlin.jvm.functions.Function0 action, String str) {
        this.variant = i2;
        this.text = str;
        this.holder = action;
    }

    /**
     * Fixes the variant at 4, so invoke always reaches the RoadSignButton branch.
     */
    public CollectionLambdaC(int i, kotlin.jvm.functions.Function0 action, String str) {
        this.variant = 4;
        this.holder = action;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only obj is used, as the Composer, and obj2 is ignored.
        switch (this.variant) {
            case 0:
                CollectionScreenContent.VideoIntro(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49), (androidx.compose.runtime.Composer) obj, this.holder, this.text);
                break;
            case 1:
                CancelRefundScreens.QaNoticeText(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), (androidx.compose.runtime.Composer) obj, this.holder, this.text);
                break;
            case 2:
                RoadSignBlocks.TabItem(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), (androidx.compose.runtime.Composer) obj, this.holder, this.text);
                break;
            case 3:
                CommentDetailKt.CommentDetailScreen(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), (androidx.compose.runtime.Composer) obj, this.holder, this.text);
                break;
            default:
                SearchScreenKt.RoadSignButton(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), (androidx.compose.runtime.Composer) obj, this.holder, this.text);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
