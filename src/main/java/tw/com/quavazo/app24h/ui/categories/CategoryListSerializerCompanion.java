/*
 * Hands out the KSerializer supplied by CategoriesItemVo.Companion, delegating the lookup to that
 * companion.
 */
package tw.com.quavazo.app24h.ui.categories;

import kotlinx.serialization.KSerializer;

public final class CategoryListSerializerCompanion {
    public final KSerializer serializer() {
        return CategoriesItemVo.Companion.serializer();
    }
}
