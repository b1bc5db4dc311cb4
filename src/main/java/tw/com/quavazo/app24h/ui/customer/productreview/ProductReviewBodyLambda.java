/*
 * A Compose content lambda that renders the review page by passing its four stored values, plus
 * the Composer it receives, to ProductReviewComposables.INSTANCE.renderReviewPage. Both branches
 * make the identical call.
 */
package tw.com.quavazo.app24h.ui.customer.productreview;

import androidx.compose.runtime.Composer;



import tw.com.quavazo.app24h.service.event.SSTEventTrackingVo;

public final class ProductReviewBodyLambda implements kotlin.jvm.functions.Function2 {
    public final int branch;
    public final SSTEventTrackingVo eventVo;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final String title;

    public ProductReviewBodyLambda(String str, SSTEventTrackingVo sSTEventTrackingVo, kotlin.jvm.functions.Function0 zeroArgAction, kotlin.jvm.functions.Function1 valueCallback2, int i, int i2) {
        // Only the last constructor argument becomes the branch; the int just before it is
        // accepted but not stored.
        this.branch = i2;
        this.title = str;
        this.eventVo = sSTEventTrackingVo;
        this.onClick = zeroArgAction;
        this.onSelect = valueCallback2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                ((Integer) obj2).intValue();
                // The changed flags come from the fixed constant 433 run through
                // updateChangedFlags, not from the incoming integer.
                ProductReviewComposables.INSTANCE.renderReviewPage(this.title, this.eventVo, this.onClick, this.onSelect, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433));
                break;
            default:
                ((Integer) obj2).intValue();
                ProductReviewComposables.INSTANCE.renderReviewPage(this.title, this.eventVo, this.onClick, this.onSelect, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
