/*
 * Keeps every argument of a CategoryAttributeFilter.FilterPanel call so the panel can be composed
 * again with the same inputs. invoke takes the composer, derives two flag words from the stored
 * ones and forwards all fields in constructor order.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ProductFilterContent implements Function2 {
 public final boolean expanded;
 public final String title;
 public final String subtitle;
 public final String description;
 public final boolean selected;
 public final String label;
 public final String hint;
 public final String confirmText;
 public final String cancelText;
 public final String resetText;
 public final String categoryName;
 public final String originalCategoryName;
 /**
  * Both lists are held by reference, not copied.
  */
 public final List options;
 public final List categories;
 public final Function5 onItemChange;
 public final Function1 onSelect;
 public final Function0 onConfirm;
 public final Function0 onBack;
 public final Function1 onDismiss;
 public final Function1 onToggle;
 /**
  * The two stored flag words go to FilterPanel as its two changed arguments, in this order.
  */
 public final int changed;
 public final int changed1;
 /**
  * Lists and callbacks are stored as given, so changes the caller later makes to the lists show up
  * on the next invoke.
  */
 public ProductFilterContent(boolean expanded, String title, String subtitle, String description, boolean selected, String label, String hint, String confirmText, String cancelText, String resetText, String categoryName, String originalCategoryName, List options, List categories, Function5 onItemChange, Function1 onSelect, Function0 onConfirm, Function0 onBack, Function1 onDismiss, Function1 onToggle, int changed, int changed1) {
 this.expanded = expanded;
 this.title = title;
 this.subtitle = subtitle;
 this.description = description;
 this.selected = selected;
 this.label = label;
 this.hint = hint;
 this.confirmText = confirmText;
 this.cancelText = cancelText;
 this.resetText = resetText;
 this.categoryName = categoryName;
 this.originalCategoryName = originalCategoryName;
 this.options = options;
 this.categories = categories;
 this.onItemChange = onItemChange;
 this.onSelect = onSelect;
 this.onConfirm = onConfirm;
 this.onBack = onBack;
 this.onDismiss = onDismiss;
 this.onToggle = onToggle;
 this.changed = changed;
 this.changed1 = changed1;
 }

 @Override public final Object invoke(Object obj, Object obj2) {
 // The second argument is cast to Integer, and getClass throws NullPointerException if it is null;
 // its value is not used beyond that.
 Composer composer = (Composer) obj;
 ((Integer) obj2).getClass();
 // Only the first word gets its low bit forced on: changed 6 becomes 6 | 1 = 7 before
 // updateChangedFlags. changed1 is passed in unmodified.
 int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
 int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
 // Argument order must match FilterPanel's parameter list exactly, with the composer and the two
 // flag words last.
 CategoryAttributeFilter.FilterPanel(this.expanded, this.title, this.subtitle, this.description, this.selected, this.label, this.hint, this.confirmText, this.cancelText, this.resetText, this.categoryName, this.originalCategoryName, this.options, this.categories, this.onItemChange, this.onSelect, this.onConfirm, this.onBack, this.onDismiss, this.onToggle, composer, changedFlags, changedFlags2);
 return Unit.INSTANCE;
}
}
