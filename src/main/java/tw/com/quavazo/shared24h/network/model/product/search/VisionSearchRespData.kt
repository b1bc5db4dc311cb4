/*
 * Holds three required lists, objects, prodGroup and prodList; since no custom serializer is
 * named, @Serializable supplies one.
 */
package tw.com.quavazo.shared24h.network.model.product.search

@kotlinx.serialization.Serializable
public data class VisionSearchRespData(
  public val objects: kotlin.collections.List<LocalizedObject>,
  public val prodGroup: kotlin.collections.List<ProdGroup>,
  public val prodList: kotlin.collections.List<VisionSearchProd>,
)
