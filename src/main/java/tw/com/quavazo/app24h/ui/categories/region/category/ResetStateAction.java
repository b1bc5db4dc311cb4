/*
 * Acts as a no-argument callback on a CategoryPanelState: kind 0 hides the panel by writing false
 * into its isPanelVisible state, and every other kind calls showPanel instead.
 */
package tw.com.quavazo.app24h.ui.categories.region.category;



public final class ResetStateAction implements kotlin.jvm.functions.Function0 {
    public final CategoryPanelState state;
    public final int kind;

    public ResetStateAction(CategoryPanelState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.MutableState panelVisible = this.state.isPanelVisible();
                Boolean value = Boolean.FALSE;
                panelVisible.setValue(value);
                break;
            default:
                // Any kind other than 0, including negative values, lands here.
                this.state.showPanel();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
