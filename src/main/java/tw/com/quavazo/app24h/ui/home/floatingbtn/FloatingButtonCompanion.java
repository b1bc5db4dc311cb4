package tw.com.quavazo.app24h.ui.home.floatingbtn;

public final class FloatingButtonCompanion {
    /**
     * Always returns PrestitialAdsBannerVoSerializer.INSTANCE and builds nothing per call.
     */
    public final A7.a_2 serializer() {
        return PrestitialAdsBannerVoSerializer.INSTANCE;
    }
}
