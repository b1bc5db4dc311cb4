/*
 * Exposes the RegisterActivityVo serializer by delegating to that type's companion object.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity;

import kotlinx.serialization.KSerializer;

public final class CompanionSerializer {
    public final KSerializer serializer() {
        return RegisterActivityVo.Companion.serializer();
    }
}
