/*
 * Composable content that renders one element with the stored modifier: kind 0 draws
 * CategoryAttributeFilter.SectionDivider, and any other kind draws
 * SearchScreenKt.BlockTouchOverlay.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class ModifierContent implements Function2 {
 // selects the composable that invoke() renders
 public final int kind;
 public final Modifier modifier;
 public ModifierContent(Modifier modifier, int i, int i2) {
 this.kind = i2;
 this.modifier = modifier;
 }

 @Override public final Object invoke(Object obj, Object obj2) {
 int changedFlags;
 int kind = this.kind;
 // The second argument is cast to Integer and its getClass call throws NullPointerException if it
 // is null; its value is not otherwise read.
 Composer composer = (Composer) obj;
 ((Integer) obj2).getClass();
 switch (kind) {
 case 0:
 // The flags passed on are derived from the constant 1, not from the caller's int.
 changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
 CategoryAttributeFilter.SectionDivider(this.modifier, composer, changedFlags);
 break;
 default:
 int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
 SearchScreenKt.BlockTouchOverlay(this.modifier, composer, changedFlags2);
 break;
 }
 return Unit.INSTANCE;
}
}
