package tw.com.quavazo.app24h.ui.search;

import java.util.Map;

/**
 * Replays autoCompleteResults with the captured values. Both modes make the same call, and b_2.y
 * always receives the fixed value 3073.
 */
public final class ComposeMapLambda implements h7.p_2 {
    public final int mode;
    public final boolean enabled;
    public final Map map;
    public final h7.l_2 onFirst;
    public final h7.l_2 onSecond;
    public final String label;
    public final String hint;

    public ComposeMapLambda(boolean enabled, Map map, h7.l_2 onFirst, h7.l_2 onSecond, String label, String hint, int changed, int mode) {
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
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj_1).intValue();
                int yUpdateChangedFlags = androidx.compose.runtime.b_2.y(3073);
                boolean enabled = this.enabled;
                Map map = this.map;
                h7.l_2 first = this.onFirst;
                h7.l_2 second = this.onSecond;
                String label = this.label;
                String hint = this.hint;
                // Arguments go in the order enabled, map, the two callbacks, label, then hint.
                tw.com.quavazo.app24h.ui.search.SearchScreenKt.autoCompleteResults(enabled, map, first, second, label, hint, composer, yUpdateChangedFlags);
                break;
            default:
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj_1).intValue();
                int yUpdateChangedFlags2 = androidx.compose.runtime.b_2.y(3073);
                boolean enabled2 = this.enabled;
                Map map2 = this.map;
                h7.l_2 first2 = this.onFirst;
                h7.l_2 second2 = this.onSecond;
                String label2 = this.label;
                String hint2 = this.hint;
                SearchScreenKt.autoCompleteResults(enabled2, map2, first2, second2, label2, hint2, composer2, yUpdateChangedFlags2);
                break;
        }
        return U6.u.a;
    }
}
