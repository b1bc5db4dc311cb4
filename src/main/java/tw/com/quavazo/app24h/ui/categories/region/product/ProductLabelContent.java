/*
 * Composable content showing a label with a checked state and a click handler. kind chooses the
 * composable: FilterLabel for 0, CommonComposables.TitleBanner for 1, CustomerScreens.OptionRow
 * for 2 and CustomerScreens.SpinnerButton for any other value. Each receives the flags, composer,
 * click, label and checked value in the same argument order.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.customer.CustomerScreens;

public final class ProductLabelContent implements Function2 {
 // selects the composable that invoke() renders
 public final int kind;
 public final String label;
 public final boolean checked;
 public final Function0 onClick;
 /**
  * Label-first form.
  */
 public ProductLabelContent(String label, boolean checked, Function0 onClick, int i, int kind) {
 this.kind = kind;
 this.label = label;
 this.checked = checked;
 this.onClick = onClick;
 }
 /**
  * Checked-first form; both constructors store the same three values, so the choice only follows
  * the caller's argument order.
  */
 public ProductLabelContent(boolean checked, String label, Function0 onClick, int i, int kind) {
 this.kind = kind;
 this.checked = checked;
 this.label = label;
 this.onClick = onClick;
 }
 @Override public final Object invoke(Object obj, Object obj2) {
 int changedFlags;
 int kind = this.kind;
 // The second argument is cast to Integer, and getClass throws NullPointerException if it is null.
 Composer composer = (Composer) obj;
 ((Integer) obj2).getClass();
 switch (kind) {
 case 0:
 CategoryAttributeFilter.FilterLabel(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.onClick, this.label, this.checked);
 break;
 case 1:
 CommonComposables.TitleBanner(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.onClick, this.label, this.checked);
 break;
 case 2:
 CustomerScreens.OptionRow(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.onClick, this.label, this.checked);
 break;
 default:
 // The default kind derives its flags from 385 instead of the 1 used by the other kinds.
 changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
 CustomerScreens.SpinnerButton(changedFlags, composer, this.onClick, this.label, this.checked);
 break;
 }
 return Unit.INSTANCE;
 }
}
