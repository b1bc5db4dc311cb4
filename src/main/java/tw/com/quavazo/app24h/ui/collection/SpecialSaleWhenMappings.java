/*
 * Builds a table indexed by SpecialSaleStatusEnum ordinal that gives NOW 1, READY 2, TOMORROW 3
 * and FUTURE 4. A switch can then branch on those numbers, and any other constant stays 0.
 */
package tw.com.quavazo.app24h.ui.collection;

import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleStatusEnum;

public abstract class SpecialSaleWhenMappings {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$home$auto$SpecialSaleStatusEnum;

    static {
        int[] is = new int[SpecialSaleStatusEnum.values().length];
        // Each assignment is guarded on its own. If one constant is missing at run time, its
        // NoSuchFieldError is swallowed and its slot stays 0, while the others are still filled.
        try {
            is[SpecialSaleStatusEnum.NOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SpecialSaleStatusEnum.READY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SpecialSaleStatusEnum.TOMORROW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SpecialSaleStatusEnum.FUTURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$home$auto$SpecialSaleStatusEnum = is;
    }
}
