package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;

/**
 * Re-invokes ProductDetailSection with the texts, the expanded flag and the five callbacks
 * captured at construction. invoke makes this one call whatever variant holds.
 */
public final class ProductDetailSectionRecomposer implements h7.p_2 {

    public final int variant;
    public final String title;
    public final String subtitle;
    public final boolean expanded;
    public final String description;
    public final String notice;
    public final h7.l_2 onTitleClick;
    public final h7.l_2 onSubtitleClick;
    public final h7.l_2 onExpandChange;
    public final h7.l_2 onDescriptionClick;
    public final h7.l_2 onNoticeClick;
    public final int changed;
    public final int defaults;

    public ProductDetailSectionRecomposer(String title, String subtitle, boolean expanded, String description, String notice, h7.l_2 onTitleClick, h7.l_2 onSubtitleClick, h7.l_2 onExpandChange, h7.l_2 onDescriptionClick, h7.l_2 onNoticeClick, int changed, int defaults, int variant) {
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

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Bit 1 is ORed into the stored changed flags before they are passed on. defaults goes
        // through unchanged, and invoke's changedFlags argument does not affect the call.
        ProductComposables.ProductDetailSection(this.title, this.subtitle, this.expanded, this.description, this.notice, this.onTitleClick, this.onSubtitleClick, this.onExpandChange, this.onDescriptionClick, this.onNoticeClick, (Composer) composer, androidx.compose.runtime.b_2.y(this.changed | 1), this.defaults);
        return U6.u.a;
    }
}
