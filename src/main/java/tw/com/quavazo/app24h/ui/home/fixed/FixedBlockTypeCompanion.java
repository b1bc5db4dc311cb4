/*
 * Hands out FestivalVo's serializer by delegating to its Companion.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

public final class FixedBlockTypeCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FestivalVo.Companion.serializer();
    }
}
