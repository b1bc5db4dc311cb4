package tw.com.quavazo.app24h.ui.categories.region;

import U6.u;

import androidx.compose.runtime.n_2;

import h7.a_2;
import h7.l_2;
import h7.p_2;
import h7.s_2;

import java.util.List;

// Recomposition lambda for the region product content.
public final class RegionScreenContent implements p_2 {
    public final boolean expanded;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final boolean visible;
    public final String regionCode;
    public final String regionName;
    public final String query;
    public final String error;
    public final String label;
    public final String tag;
    public final String footer;
    public final List regions;
    public final List categories;
    public final a_2 onDismiss;
    public final a_2 onConfirm;
    public final l_2 onSelect;
    public final s_2 scrollState;
    public final l_2 onQueryChange;
    public final l_2 onRetry;

    /**
     * The changed argument is not stored. invoke always derives its flags from the constant 1.
     */
    public RegionScreenContent(boolean expanded, String title, String subtitle, String hint, boolean visible, String regionCode, String regionName, String query, String error, String label, String tag, String footer, List regions, List categories, a_2 onDismiss, a_2 onConfirm, l_2 onSelect, s_2 scrollState, l_2 onQueryChange, l_2 onRetry, int changed) {
        this.expanded = expanded;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.visible = visible;
        this.regionCode = regionCode;
        this.regionName = regionName;
        this.query = query;
        this.error = error;
        this.label = label;
        this.tag = tag;
        this.footer = footer;
        this.regions = regions;
        this.categories = categories;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.scrollState = scrollState;
        this.onQueryChange = onQueryChange;
        this.onRetry = onRetry;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Cast to n_2 throws ClassCastException if another composer type is passed.
        n_2 contentComposer = (n_2) composer;
        ((Integer) flags).getClass();
        int updatedFlags = androidx.compose.runtime.b_2.y(1);
        // Forwards the twenty stored values in constructor order. If RegionProductContent changes
        // its parameter order, this call and the constructor must change with it.
        RegionScreenKt.RegionProductContent(this.expanded, this.title, this.subtitle, this.hint, this.visible, this.regionCode, this.regionName, this.query, this.error, this.label, this.tag, this.footer, this.regions, this.categories, this.onDismiss, this.onConfirm, this.onSelect, this.scrollState, this.onQueryChange, this.onRetry, contentComposer, updatedFlags);
        return u.a;
    }
}
