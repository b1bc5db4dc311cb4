/*
 * Builds three ordinal-to-case-number tables once at class initialization. They cover
 * ProductLayoutType (Grid 1, List 2), ProductSortState (only PRC_AC 1 and PRC_DC 2) and PickupType
 * (Cvs 1 through Post 4).
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.search.PickupType;

public abstract class ProductEnumSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$product$ProductLayoutType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$product$ProductSortState;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$PickupType;

    static {
        int[] array = new int[ProductLayoutType.values().length];
        try {
            array[ProductLayoutType.Grid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            array[ProductLayoutType.List.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$product$ProductLayoutType = array;
        // Only the two price orders get numbers, so other constants such as RNK or SALE read 0
        // from this table.
        int[] sortStates = new int[ProductSortState.values().length];
        try {
            sortStates[ProductSortState.PRC_AC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortStates[ProductSortState.PRC_DC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$product$ProductSortState = sortStates;
        // Each assignment has its own try, so a PickupType constant missing at run time zeroes
        // only its own slot while the others keep their numbers from 1 to 4.
        int[] pickupTypes = new int[PickupType.values().length];
        try {
            pickupTypes[PickupType.Cvs.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pickupTypes[PickupType.CvsExpress.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pickupTypes[PickupType.QuickSet.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pickupTypes[PickupType.Post.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$search$PickupType = pickupTypes;
    }
}
