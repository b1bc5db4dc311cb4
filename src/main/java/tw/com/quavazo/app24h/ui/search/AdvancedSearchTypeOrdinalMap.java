/*
 * Builds, once at class setup, a public table from each AdvancedSearchType ordinal to a switch
 * label: Include gives 1 and Exclude gives 2.
 */
package tw.com.quavazo.app24h.ui.search;

/** Maps {@link AdvancedSearchType} ordinals to switch case labels. */
public abstract class AdvancedSearchTypeOrdinalMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$AdvancedSearchType;

    static {
        // The array is sized to every constant, so any constant other than Include or Exclude
        // reads as 0.
        int[] map = new int[AdvancedSearchType.values().length];
        // If a constant is missing at run time, NoSuchFieldError is caught and that entry stays 0
        // instead of class setup failing.
        try {
            map[AdvancedSearchType.Include.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[AdvancedSearchType.Exclude.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$search$AdvancedSearchType = map;
    }
}
