package tw.com.quavazo.app24h.ui.home.floatingbtn;

public final class FloatingButtonStateSupplier implements h7.a_2 {
    public final int kind;
    public final PrestitialAdsBannerVo state;

    public FloatingButtonStateSupplier(PrestitialAdsBannerVo prestitialAdsBannerVo, int i) {
        this.kind = i;
        this.state = prestitialAdsBannerVo;
    }

    /**
     * isShow is read each time invoke runs, not when the supplier is constructed.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return androidx.compose.runtime.b_2.q(this.state.isShow);
            default:
                PrestitialAdsBannerVo prestitialAdsBannerVo = this.state;
                return androidx.compose.runtime.b_2.q(prestitialAdsBannerVo.isShow);
        }
    }
}
