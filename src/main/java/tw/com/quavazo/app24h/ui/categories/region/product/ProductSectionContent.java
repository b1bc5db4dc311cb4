/*
 * Composable content chosen by the constructor that built it. The four-argument form sets kind 0
 * and renders CategoryAttributeFilter.SectionHeader with title, number and click. The
 * three-argument form sets kind 1 and renders CommonComposables.titledDialog. number is a plain
 * value for the header but the base of the changed flags for the dialog.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import tw.com.quavazo.app24h.ui.common.CommonComposables;

public final class ProductSectionContent implements Function2 {
 // selects the composable that invoke() renders
 public final int kind;
 public final String title;
 public final int number;
 public final Function0 onClick;
 /**
  * Fixes kind to 0 whatever int values are passed.
  */
 public ProductSectionContent(int number, int i, Function0 onClick, String title) {
 this.kind = 0;
 this.title = title;
 this.number = number;
 this.onClick = onClick;
 }
 /**
  * Fixes kind to 1.
  */
 public ProductSectionContent(int number, Function0 onClick, String title) {
 this.kind = 1;
 this.title = title;
 this.onClick = onClick;
 this.number = number;
 }

 @Override public final Object invoke(Object obj, Object obj2) {
 int kind = this.kind;
 Composer composer = (Composer) obj;
 ((Integer) obj2).getClass();
 switch (kind) {
 case 0:
 int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
 CategoryAttributeFilter.SectionHeader(this.title, this.number, this.onClick, composer, changedFlags);
 break;
 default:
 // number is OR-ed with 1 before updateChangedFlags: number 4 gives 5, while number 5 stays 5.
 CommonComposables.titledDialog(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1), composer, this.onClick, this.title);
 break;
 }
 return Unit.INSTANCE;
}
}
