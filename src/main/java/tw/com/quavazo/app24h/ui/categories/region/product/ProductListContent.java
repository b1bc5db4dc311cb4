/*
 * Composable content that renders CategoryAttributeFilter.AttributeFilterSection with the stored
 * number, title, attribute group, item list, click and change callbacks and filter page. Both
 * branches of invoke make the same call, so kind does not change what is drawn.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import tw.com.quavazo.app24h.ui.search.FilterPage;

public final class ProductListContent implements Function2 {
 // selects the branch of invoke(); both branches render the same section
 public final int kind;
 /**
  * The fields are forwarded to AttributeFilterSection in declaration order, followed by the
  * composer and the flags.
  */
 public final int number;
 public final String title;
 public final AttributesVo attributes;
 public final List items;
 public final Function0 onClick;
 public final Function2 onChange;
 public final FilterPage filterPage;
 public ProductListContent(int number, String title, AttributesVo attributes, List items, Function0 onClick, Function2 onChange, FilterPage filterPage, int i, int kind) {
 this.kind = kind;
 this.number = number;
 this.title = title;
 this.attributes = attributes;
 this.items = items;
 this.onClick = onClick;
 this.onChange = onChange;
 this.filterPage = filterPage;
 }

 @Override public final Object invoke(Object obj, Object obj2) {
 int changedFlags;
 switch (this.kind) {
 case 0: {
 // The second argument is cast to Integer, and getClass throws NullPointerException if it is null;
 // its value is not otherwise read.
 Composer composer = (Composer) obj;
 ((Integer) obj2).getClass();
 // The flags come from the constant 1, not from the caller's int.
 changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
 CategoryAttributeFilter.AttributeFilterSection(this.number, this.title, this.attributes, this.items, this.onClick, this.onChange, this.filterPage, composer, changedFlags);
 break;
 }
 // This branch makes the same call as kind 0, so any kind value renders the section.
 default: {
 Composer composer = (Composer) obj;
 ((Integer) obj2).getClass();
 changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
 CategoryAttributeFilter.AttributeFilterSection(this.number, this.title, this.attributes, this.items, this.onClick, this.onChange, this.filterPage, composer, changedFlags);
 break;
 }
 }
 return Unit.INSTANCE;
}
}
