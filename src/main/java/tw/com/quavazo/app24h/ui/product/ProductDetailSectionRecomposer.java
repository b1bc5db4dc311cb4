/*
 * Stores the arguments of a ProductDetailSection call, including its title, texts, expanded state
 * and five click callbacks, and repeats that call whenever it is invoked with a composer. The
 * stored changed and defaults values travel with the call, so each redraw starts from the same
 * flags.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;

public final class ProductDetailSectionRecomposer implements kotlin.jvm.functions.Function2 {

    public final int variant;
    public final String title;
    public final String subtitle;
    public final boolean expanded;
    public final String description;
    public final String notice;
    public final kotlin.jvm.functions.Function1 onTitleClick;
    public final kotlin.jvm.functions.Function1 onSubtitleClick;
    public final kotlin.jvm.functions.Function1 onExpandChange;
    public final kotlin.jvm.functions.Function1 onDescriptionClick;
    public final kotlin.jvm.functions.Function1 onNoticeClick;
    public final int changed;
    public final int defaults;

    /**
     * changed and defaults are kept as given; defaults is forwarded untouched on every invoke.
     */
    public ProductDetailSectionRecomposer(String title, String subtitle, boolean expanded, String description, String notice, kotlin.jvm.functions.Function1 onTitleClick, kotlin.jvm.functions.Function1 onSubtitleClick, kotlin.jvm.functions.Function1 onExpandChange, kotlin.jvm.functions.Function1 onDescriptionClick, kotlin.jvm.functions.Function1 onNoticeClick, int changed, int defaults, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.expanded = expanded;
        this.description = description;
        this.notice = notice;
        this.onTitleClick = onTitleClick;
        this.onSubtitleClick = onSubtitleClick;
        this.onExpandChange = onExpandChange;
        this.onDescriptionClick = onDescriptionClick;
        this.onNoticeClick = onNoticeClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * composer must be a Composer or the cast throws; changedFlags is not read.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Bit 1 is set on the stored flags before updateChangedFlags. A stored changed of 6 passes
        // 7, and an odd value such as 7 passes unchanged because the OR is idempotent.
        ProductComposables.ProductDetailSection(this.title, this.subtitle, this.expanded, this.description, this.notice, this.onTitleClick, this.onSubtitleClick, this.onExpandChange, this.onDescriptionClick, this.onNoticeClick, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
