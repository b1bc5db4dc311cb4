/*
 * Collapses an expandable view and hides the view model's loading indicator. Every kind ends in
 * the same state, with the flag false and onShowLoading(false) called. Kinds differ only in which
 * effect comes first and in whether the flag is written directly or through
 * CommonComposables.setFlagState.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.common.ProductViewModel;

public final class CloseFilterAction implements Function0 {
 // selects the order in which the state is reset
 public final int kind;
 public final ProductViewModel viewModel;
 public final MutableState expanded;
 public CloseFilterAction(ProductViewModel productViewModel, MutableState mutableState, int i) {
 this.kind = i;
 this.viewModel = productViewModel;
 this.expanded = mutableState;
 }
 @Override public final Object invoke() {
 switch (this.kind) {
 case 0:
 // Kind 0 writes Boolean.FALSE straight into the state instead of going through setFlagState.
 Boolean boolFalse = Boolean.FALSE;
 this.expanded.setValue(boolFalse);
 this.viewModel.onShowLoading(false);
 break;
 case 1:
 CommonComposables.setFlagState(this.expanded, false);
 this.viewModel.onShowLoading(false);
 break;
 case 2:
 // Kind 2 hides loading before collapsing, the reverse of kind 1 and the default.
 this.viewModel.onShowLoading(false);
 CommonComposables.setFlagState(this.expanded, false);
 break;
 default:
 CommonComposables.setFlagState(this.expanded, false);
 this.viewModel.onShowLoading(false);
 break;
}
 return Unit.INSTANCE;
}
}
