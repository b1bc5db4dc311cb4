/*
 * Builds, once when the class loads, a table from each Field constant's ordinal to a small case
 * number: CURRENT_PASSWORD 1, NEW_PASSWORD 2, CHECK_NEW_PASSWORD 3, AUTH_CODE 4 and TOAST 5. Any
 * other Field constant keeps 0.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public abstract class FieldSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$account$Field;

    static {
        // Sized by the count of Field constants, so every ordinal is a valid index.
        int[] mapping = new int[Field.values().length];
        // Each assignment sits in its own try. If a constant is missing at run time, its
        // NoSuchFieldError is swallowed and only that entry stays 0, rather than class
        // initialization failing.
        try {
            mapping[Field.CURRENT_PASSWORD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Field.NEW_PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Field.CHECK_NEW_PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Field.AUTH_CODE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Field.TOAST.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$customer$account$Field = mapping;
    }
}
