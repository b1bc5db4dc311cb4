/*
 * Hands out the shared RegionCategoryVoSerializer singleton whenever serializer() is called.
 */
package tw.com.quavazo.app24h.ui.categories.region.category;

public final class CategoryListSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return RegionCategoryVoSerializer.INSTANCE;
    }
}
