/*
 * Calls RegionScreenKt.RegionProductContent again with twenty values captured at construction: two
 * booleans, ten strings, the regions and categories lists and six callbacks. invoke casts its
 * first argument to Composer and checks that the second is an Integer. It then passes every field
 * in constructor order, followed by the composer and updateChangedFlags(1). The constructor's
 * trailing changed argument is not kept.
 */
package tw.com.quavazo.app24h.ui.categories.region;




import java.util.List;

// Recomposition lambda for the region product content.
public final class RegionScreenContent implements kotlin.jvm.functions.Function2 {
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
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function1 onSelect;
    /**
     * Despite the name, this is a five-argument callback. It is passed through untouched as the
     * eighteenth argument.
     */
    public final kotlin.jvm.functions.Function5 scrollState;
    public final kotlin.jvm.functions.Function1 onQueryChange;
    public final kotlin.jvm.functions.Function1 onRetry;

    public RegionScreenContent(boolean expanded, String title, String subtitle, String hint, boolean visible, String regionCode, String regionName, String query, String error, String label, String tag, String footer, List regions, List categories, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function5 scrollState, kotlin.jvm.functions.Function1 onQueryChange, kotlin.jvm.functions.Function1 onRetry, int changed) {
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
        // Both lists are kept by reference, so changes made to them after construction are seen by
        // the next invoke.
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
        // A ClassCastException is thrown if the first argument is not a Composer.
        androidx.compose.runtime.Composer contentComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer) flags).getClass();
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The order must match RegionProductContent's parameters exactly. Many neighbouring
        // parameters are Strings, so swapping two of them would still compile but would pass the
        // wrong text.
        RegionScreenKt.RegionProductContent(this.expanded, this.title, this.subtitle, this.hint, this.visible, this.regionCode, this.regionName, this.query, this.error, this.label, this.tag, this.footer, this.regions, this.categories, this.onDismiss, this.onConfirm, this.onSelect, this.scrollState, this.onQueryChange, this.onRetry, contentComposer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
