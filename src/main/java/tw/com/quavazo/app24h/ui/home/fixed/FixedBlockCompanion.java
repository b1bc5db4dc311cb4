/*
 * Hands out GuessCardVo's serializer by delegating to its Companion.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

public final class FixedBlockCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return GuessCardVo.Companion.serializer();
    }
}
