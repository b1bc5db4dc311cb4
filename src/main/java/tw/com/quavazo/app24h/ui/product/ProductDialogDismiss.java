/*
 * Closes a product dialog. When invoked, it clears the dialog-visible state through
 * ProductComposables.setDialogVisible and then hides popupState. Variant 0 and any other value run
 * the same two steps.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductDialogDismiss implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final PopupState popupState;
    public final androidx.compose.runtime.MutableState dialogVisible;

    public ProductDialogDismiss(PopupState popupState, androidx.compose.runtime.MutableState dialogVisible, int variant) {
        this.variant = variant;
        this.popupState = popupState;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.dismiss();
            default:
                return this.dismissOther();
        }
    }

    /**
     * Both states end false whatever they held before, so repeated calls leave the same result.
     */
    private Object dismiss() {
        ProductComposables.setDialogVisible(this.dialogVisible, false);
        this.popupState.setVisible(false);
        return kotlin.Unit.INSTANCE;
    }

    private Object dismissOther() {
        ProductComposables.setDialogVisible(this.dialogVisible, false);
        this.popupState.setVisible(false);
        return kotlin.Unit.INSTANCE;
    }
}
