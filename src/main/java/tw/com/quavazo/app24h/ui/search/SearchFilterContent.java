/*
 * A composable lambda that calls SearchFilterSheet again with its thirteen captured values and the
 * Composer passed in as param1. It also holds two changed-flag words and a default-flags word for
 * that call. The first word gets bit 0 set before updateChangedFlags, the second goes through
 * updateChangedFlags unchanged, and defaultFlags is passed as is. param2 is not read.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.List;
import java.util.Map;

/**
 * All fields are final and set only in the constructor, so the captured values stay as they were
 * when the lambda was made.
 */
public final class SearchFilterContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final long delayMillis;
    public final CategoryAllVo options;
    public final SearchFilter style;
    public final Map attributes;
    public final List entries;
    public final kotlin.jvm.functions.Function2 onChange;
    public final boolean isVisible;
    public final boolean isChecked;
    public final FilterPage page;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public SearchFilterContent(String title, String subtitle, boolean enabled, kotlin.jvm.functions.Function0 onClick, long delayMillis, CategoryAllVo options, SearchFilter style, Map attributes, List entries, kotlin.jvm.functions.Function2 onChange, boolean isVisible, boolean isChecked, FilterPage page, int changedFlags, int changedFlags1, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.delayMillis = delayMillis;
        this.options = options;
        this.style = style;
        this.attributes = attributes;
        this.entries = entries;
        this.onChange = onChange;
        this.isVisible = isVisible;
        this.isChecked = isChecked;
        this.page = page;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        androidx.compose.runtime.Composer composerParam = (androidx.compose.runtime.Composer) param1;
        // ORing in 1 sets bit 0, so a stored 4 becomes 5 before conversion; a stored 5 stays 5.
        int changedValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second flag word is converted without setting bit 0.
        int paramInt2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);

        // Every value is positional and several share a type, such as the four booleans, so the
        // order must match SearchFilterSheet's parameters exactly.
        SearchScreenKt.SearchFilterSheet(this.title, this.subtitle, this.enabled, this.onClick, this.delayMillis,
                this.options, this.style, this.attributes, this.entries, this.onChange, this.isVisible, this.isChecked, this.page, composerParam, changedValue, paramInt2, this.defaultFlags);

        return kotlin.Unit.INSTANCE;
    }
}
