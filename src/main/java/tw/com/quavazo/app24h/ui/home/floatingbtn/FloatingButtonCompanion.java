/*
 * Hands out PrestitialAdsBannerVo's serializer by delegating to its Companion.
 */
package tw.com.quavazo.app24h.ui.home.floatingbtn;

public final class FloatingButtonCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PrestitialAdsBannerVo.Companion.serializer();
    }
}
