package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

public final class BackPressedCallback extends androidx.activity.x_2 {
    public final h7.a_2 onBack;
    public final androidx.compose.runtime.e0_2 state;

    public BackPressedCallback(h7.a_2 zeroArgAction, androidx.compose.runtime.e0_2 mutableState) {
        this.onBack = zeroArgAction;
        this.state = mutableState;
        super(true);
    }

    /**
     * While state holds true, a back press only resets it to false. onBack runs only once state is
     * already false.
     */
    @Override
    public final void a() {
        androidx.compose.runtime.e0_2 mutableState = this.state;
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.FALSE);
        } else {
            this.onBack.invoke();
        }
    }
}
