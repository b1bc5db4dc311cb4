/*
 * Serializer lookup that always returns the shared SimilarProductsSerializer instance.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class ConfigCompanion {
   public final KSerializer serializer() {
      return SimilarProductsSerializer.INSTANCE;
   }
}
