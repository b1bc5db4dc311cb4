/*
 * Clears a visibility flag once a bottom sheet is gone: when invoked, it reads
 * sheetState.isVisible() and, if the sheet is not visible, writes false into visibleState. If the
 * sheet is still visible, nothing changes. The argument is cast to Throwable, so it must be null
 * or a Throwable, and its value does not affect the outcome. Every kind runs the same check.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ResetVisibilityOnDismiss implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final androidx.compose.runtime.MutableState visibleState;
    public final androidx.compose.material3.SheetState sheetState;

    public ResetVisibilityOnDismiss(final androidx.compose.material3.SheetState sheetState, final androidx.compose.runtime.MutableState visibleState, final int kind) {
        this.kind = kind;
        this.sheetState = sheetState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(final Object throwable) {
        final int kind = this.kind;
        final Throwable throwable2 = (Throwable)throwable;
        switch (this.kind) {
            case 5: {
                // Visibility is read when the callback runs, not at construction. While the sheet
                // is visible, visibleState keeps whatever value it already holds.
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                    break;
                }
                break;
            }
            case 4: {
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                    break;
                }
                break;
            }
            case 3: {
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                    break;
                }
                break;
            }
            case 2: {
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                    break;
                }
                break;
            }
            case 1: {
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                    break;
                }
                break;
            }
            default: {
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                    break;
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
