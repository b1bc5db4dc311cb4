/*
 * Hands out the KSerializer supplied by CategoriesVo.Companion, delegating the lookup to that
 * companion.
 */
package tw.com.quavazo.app24h.ui.categories;

import kotlinx.serialization.KSerializer;

public final class CategorySerializerCompanion {
    public final KSerializer serializer() {
        return CategoriesVo.Companion.serializer();
    }
}
