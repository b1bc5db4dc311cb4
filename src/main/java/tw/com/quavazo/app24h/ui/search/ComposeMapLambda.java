/*
 * Stores the inputs of an autocomplete result list and renders that list again through
 * autoCompleteResults when invoked with a Composer and an int. Nothing is computed from the stored
 * values; they pass through unchanged.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.Map;

/**
 * Replays autoCompleteResults with the captured values. Both modes make the same call, and updateChangedFlags
 * always receives the fixed value 3073.
 */
public final class ComposeMapLambda implements kotlin.jvm.functions.Function2 {
    /**
     * mode only picks the switch branch; it changes neither which composable runs nor what it
     * receives.
     */
    public final int mode;
    public final boolean enabled;
    public final Map map;
    public final kotlin.jvm.functions.Function1 onFirst;
    public final kotlin.jvm.functions.Function1 onSecond;
    public final String label;
    public final String hint;

    /**
     * Each argument is kept as given. map is held by reference, so later changes to that map are
     * seen by later invocations.
     */
    public ComposeMapLambda(boolean enabled, Map map, kotlin.jvm.functions.Function1 onFirst, kotlin.jvm.functions.Function1 onSecond, String label, String hint, int changed, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.map = map;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.label = label;
        this.hint = hint;
    }

    @Override
    public final Object invoke(Object obj, Object obj_1) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj_1).intValue();
                int yUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                boolean enabled = this.enabled;
                Map map = this.map;
                kotlin.jvm.functions.Function1 first = this.onFirst;
                kotlin.jvm.functions.Function1 second = this.onSecond;
                String label = this.label;
                String hint = this.hint;
                // enabled, map, both callbacks, label and hint go in that order, followed by the
                // composer and the computed flags.
                tw.com.quavazo.app24h.ui.search.SearchScreenKt.autoCompleteResults(enabled, map, first, second, label, hint, composer, yUpdateChangedFlags);
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj_1).intValue();
                int yUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                boolean enabled2 = this.enabled;
                Map map2 = this.map;
                kotlin.jvm.functions.Function1 first2 = this.onFirst;
                kotlin.jvm.functions.Function1 second2 = this.onSecond;
                String label2 = this.label;
                String hint2 = this.hint;
                SearchScreenKt.autoCompleteResults(enabled2, map2, first2, second2, label2, hint2, composer2, yUpdateChangedFlags2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
