/*
 * A no-argument action that writes its fixed SortType into a MutableState, so anything observing
 * that state sees the new sort value.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail;


public final class SortTypeSetter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SortType sortType;
    public final androidx.compose.runtime.MutableState sortState;

    public SortTypeSetter(SortType sortType, androidx.compose.runtime.MutableState sortState, int kind) {
        this.kind = kind;
        this.sortType = sortType;
        this.sortState = sortState;
    }

    @Override
    public final Object invoke() {
        // Both branches store the same value, so kind has no effect on the outcome. Invoking the
        // action again simply writes an equal value once more.
        switch (this.kind) {
            case 0:
                SortType sortType = this.sortType;
                this.sortState.setValue(sortType);
                break;
            default:
                SortType sortType2 = this.sortType;
                this.sortState.setValue(sortType2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
