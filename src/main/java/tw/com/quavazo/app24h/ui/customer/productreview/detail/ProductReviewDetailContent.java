/*
 * A Compose content lambda that redraws ReviewRatingBar with the stored title, rating, header and
 * footer flags and action callback, using the Composer it is given.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail;

import androidx.compose.runtime.Composer;




public final class ProductReviewDetailContent implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean showFooter;
    public final boolean showHeader;
    public final kotlin.jvm.functions.Function1 onAction;
    public final int rating;
    public final String title;

    public ProductReviewDetailContent(String str, int i, boolean z, boolean z2, kotlin.jvm.functions.Function1 valueCallback2, int i2, int i3) {
        this.title = str;
        this.rating = i;
        this.showHeader = z;
        this.showFooter = z2;
        this.onAction = valueCallback2;
        // changedFlags gets bit 0 forced on and goes through updateChangedFlags, while
        // defaultFlags is passed through unchanged as the final argument.
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        ReviewRatingBarKt.ReviewRatingBar(title, rating, this.showHeader, this.showFooter, onAction,
                (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
