/*
 * Supplies a KSerializer by delegating to SuggestionWord's companion serializer() method.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ActiveViewModel {
    public final KSerializer serializer() {
        return SuggestionWord.Companion.serializer();
    }
}
