/*
 * Runs one TopBarWithBack call again with the stored modifier, two colors, enabled flag, title,
 * price, image address, analytics event and both callbacks. The changed value passed to invoke is
 * only checked to be a non-null Integer. The stored $$changedBits with its lowest bit set is
 * forwarded instead, together with $$defaultBits.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo;

public final class ProductCardLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changedBits;
    public final int $$defaultBits;
    public final androidx.compose.ui.Modifier modifier;
    public final long backgroundColor;
    public final long textColor;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function3 onLoad;
    public final String imageUrl;
    public final String price;
    public final String title;
    public final AnalyticsEventVo event;

    /**
     * Values are kept exactly as given with no checks, so a null callback or event reaches
     * TopBarWithBack as null.
     */
    public ProductCardLambda(androidx.compose.ui.Modifier modifier, long backgroundColor, long textColor, boolean enabled, String title, kotlin.jvm.functions.Function0 onClick, String price, String imageUrl, AnalyticsEventVo event, kotlin.jvm.functions.Function3 onLoad, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.enabled = enabled;
        this.title = title;
        this.onClick = onClick;
        this.price = price;
        this.imageUrl = imageUrl;
        this.event = event;
        this.onLoad = onLoad;
        this.$$changedBits = changedBits;
        this.$$defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        // A constant 0 is passed between the changed flags and $$defaultBits; it does not come
        // from any stored field.
        CommonComposables.TopBarWithBack(modifier, this.backgroundColor, this.textColor, this.enabled, this.title, this.onClick, this.price, this.imageUrl, this.event, this.onLoad, composer, changed, 0, this.$$defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
