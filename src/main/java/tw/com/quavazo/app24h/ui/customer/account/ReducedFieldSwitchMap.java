/*
 * Builds the same kind of table as FieldSwitchMap but without CURRENT_PASSWORD, which therefore
 * maps to 0. The numbers are shifted: NEW_PASSWORD 1, CHECK_NEW_PASSWORD 2, AUTH_CODE 3 and TOAST
 * 4. The two tables give different numbers for the same constant, so each must be read only with
 * the case numbering it was built for.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public abstract class ReducedFieldSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$account$Field;

    static {
        int[] mapping = new int[Field.values().length];
        // As in FieldSwitchMap, a missing constant's NoSuchFieldError is swallowed and its entry
        // stays 0.
        try {
            mapping[Field.NEW_PASSWORD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Field.CHECK_NEW_PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Field.AUTH_CODE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Field.TOAST.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$customer$account$Field = mapping;
    }
}
