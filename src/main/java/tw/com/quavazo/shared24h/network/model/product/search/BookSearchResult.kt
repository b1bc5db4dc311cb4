/*
 * Wraps the BookData list and QTime of a book search and maps the list to BookProdVo items;
 * BookSearchResultSerializer reads its list serializer from serializers[0].
 */
package tw.com.quavazo.shared24h.network.model.product.search

import tw.com.quavazo.shared24h.client.vo.product.BookProdVo

@kotlinx.serialization.Serializable(with = BookSearchResultSerializer::class)
public data class BookSearchResult(
  public val Prods: kotlin.collections.List<BookData>,
  public val QTime: kotlin.Int,
) {
  /**
   * QTime defaults to 0 here.
   */
  public constructor(Prods: ArrayList<BookData>) : this(Prods, 0)

  public suspend fun toProducts(): List<BookProdVo> {
    return Prods.map { it.toProduct() }
  }

  public companion object {
    public val serializers: kotlin.Array<kotlinx.serialization.KSerializer<out Any>?> = arrayOf(
        kotlinx.serialization.builtins.ListSerializer(BookDataSerializer),
        null
      )
  }
}
