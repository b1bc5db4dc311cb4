/*
 * Holds the arguments of one ShareTopBar call so that the call can be run again later with a new
 * Composer. invoke does not use the changed value it is given beyond checking it. It forwards the
 * stored $$changedBits with its lowest bit set, then $$defaultBits, together with every stored
 * argument as it is.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;

public final class BannerLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changedBits;
    public final int $$defaultBits;
    public final long color;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String imageUrl;
    public final String link;
    public final String title;
    public final long id;

    public BannerLambda(long id, long color, String title, kotlin.jvm.functions.Function0 onClick, String imageUrl, String link, int changedBits, int defaultBits) {
        this.id = id;
        this.color = color;
        this.title = title;
        this.onClick = onClick;
        this.imageUrl = imageUrl;
        this.link = link;
        this.$$changedBits = changedBits;
        this.$$defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits | 1);
        long id = this.id;
        CommonComposables.ShareTopBar(id, this.color, this.title, this.onClick, this.imageUrl, this.link, composer, changed, this.$$defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
