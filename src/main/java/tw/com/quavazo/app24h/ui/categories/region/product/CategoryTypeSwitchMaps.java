/*
 * Builds two fixed lookup tables once, when the class is first initialized. One maps each
 * CategoryType ordinal to a case number from 1 to 7, and the other maps AdvancedSearchType
 * ordinals to 1 or 2. Readers index a table with a constant's ordinal, and a slot left at 0 means
 * that constant has no number here.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType;

public abstract class CategoryTypeSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$CategoryType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$AdvancedSearchType;

    static {
        // The array is sized from values(), so every ordinal indexes in range; for example
        // ACTIVITY's slot reads 1 and BESTSELLERS's reads 6.
        int[] array = new int[CategoryType.values().length];
        // Catching NoSuchFieldError means that if a named constant is absent at run time, its slot
        // stays 0 instead of initialization failing.
        try {
            array[CategoryType.ACTIVITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            array[CategoryType.PROMOTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            array[CategoryType.COUPON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            array[CategoryType.NEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            array[CategoryType.ALL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            array[CategoryType.BESTSELLERS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            array[CategoryType.LIST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$CategoryType = array;
        int[] searchTypes = new int[AdvancedSearchType.values().length];
        try {
            searchTypes[AdvancedSearchType.Include.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            searchTypes[AdvancedSearchType.Exclude.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$search$AdvancedSearchType = searchTypes;
    }
}
