/*
 * Lazy initialiser that returns a new Compose state holding the banner's isShow() value, compared
 * by structural equality. Both kinds build the same state, so kind only picks which branch runs.
 */
package tw.com.quavazo.app24h.ui.home.floatingbtn;

public final class FloatingButtonStateSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final PrestitialAdsBannerVo state;

    public FloatingButtonStateSupplier(PrestitialAdsBannerVo prestitialAdsBannerVo, int i) {
        this.kind = i;
        this.state = prestitialAdsBannerVo;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // isShow() is read when invoke runs, not at construction, so the state starts from
                // the banner's value at that moment.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(this.state.isShow(), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default:
                PrestitialAdsBannerVo prestitialAdsBannerVo = this.state;
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(prestitialAdsBannerVo.isShow(), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
