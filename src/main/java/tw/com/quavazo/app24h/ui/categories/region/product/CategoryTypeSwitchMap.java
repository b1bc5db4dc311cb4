/*
 * Builds a table from each CategoryType ordinal to a fixed case number, 1 for ALL, 2 for LIST and
 * 3 for PROMOTION, so other code can switch on a stable int rather than on the ordinal itself.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;

public abstract class CategoryTypeSwitchMap {
  public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$CategoryType;

  static {
   int[] iArr = new int[CategoryType.values().length];
   // A constant missing from CategoryType at run time raises NoSuchFieldError, which is swallowed;
   // that slot, like any ordinal not listed here, keeps the default 0.
   try {
  iArr[CategoryType.ALL.ordinal()] = 1;
 } catch (NoSuchFieldError unused) {
}
   try {
  iArr[CategoryType.LIST.ordinal()] = 2;
 } catch (NoSuchFieldError unused) {
}
   try {
  iArr[CategoryType.PROMOTION.ordinal()] = 3;
 } catch (NoSuchFieldError unused) {
}
   $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$CategoryType = iArr;
}
}
