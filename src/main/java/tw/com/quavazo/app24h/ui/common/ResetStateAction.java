package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tw.com.quavazo.app24h.ui.product.ProductComposables;

/**
 * Function0 that puts a group of Compose states back to their start values: loading false, error
 * null, both texts empty, page argument 1, dialog false.
 */
public final class ResetStateAction implements Function0 {
    public final int caseIndex;
    public final MutableState<Boolean> loadingState;
    public final androidx.compose.runtime.MutableLongState scrollOffset;
    public final MutableState<String> errorMessageState;
    public final MutableState<String> searchText;
    public final MutableState<String> keywordText;
    public final androidx.compose.runtime.MutableIntState pageState;
    public final MutableState<Boolean> dialogVisibleState;

    public ResetStateAction(MutableState loadingState, androidx.compose.runtime.MutableLongState scrollOffset, MutableState errorMessageState, MutableState searchText, MutableState keywordText, androidx.compose.runtime.MutableIntState pageState, MutableState dialogVisibleState,
            int caseIndex) {
        this.caseIndex = caseIndex;
        this.loadingState = loadingState;
        this.scrollOffset = scrollOffset;
        this.errorMessageState = errorMessageState;
        this.searchText = searchText;
        this.keywordText = keywordText;
        this.pageState = pageState;
        this.dialogVisibleState = dialogVisibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches write the same values. Case 0 writes the states directly, and any other
        // caseIndex goes through the ProductComposables setters. Keep both lists in step when a
        // field is added.
        switch (this.caseIndex) {
            case 0:
                Boolean bool = Boolean.FALSE;
                this.loadingState.setValue(bool);
                androidx.compose.runtime.MutableLongState longState = this.scrollOffset;
                longState.setLongValue(0L);
                // The error is cleared with null, but the two text fields get an empty string,
                // never null.
                this.errorMessageState.setValue(null);
                this.searchText.setValue("");
                this.keywordText.setValue("");
                androidx.compose.runtime.MutableIntState intState = this.pageState;
                intState.setIntValue(1);
                this.dialogVisibleState.setValue(bool);
                break;
            default:
                ProductComposables.setLoadingState(this.loadingState, false);
                ProductComposables.setScrollOffset(this.scrollOffset, 0L);
                this.errorMessageState.setValue(null);
                this.searchText.setValue("");
                this.keywordText.setValue("");
                ProductComposables.setPageState(this.pageState, 1);
                ProductComposables.setDialogVisible(this.dialogVisibleState, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
