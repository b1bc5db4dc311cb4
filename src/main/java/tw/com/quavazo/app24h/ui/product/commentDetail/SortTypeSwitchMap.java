/*
 * Fills, once at class load, an array indexed by SortType ordinal that gives BEST 1, NEW 2, HIGH 3
 * and LOW 4. Any other constant is left at 0, which a switch sends to its default branch.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail;

/* Maps SortType ordinals to switch case numbers. */
public abstract class SortTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$commentDetail$SortType;

    static {
        int[] cases = new int[SortType.values().length];
        // Each constant is guarded separately, so a constant missing at run time raises a
        // NoSuchFieldError that is swallowed. Its slot then stays 0 without affecting the others.
        try {
            cases[SortType.BEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SortType.NEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SortType.HIGH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SortType.LOW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$product$commentDetail$SortType = cases;
    }
}
