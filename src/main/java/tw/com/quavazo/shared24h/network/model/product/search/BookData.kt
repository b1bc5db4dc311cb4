/*
 * Models one book entry from a search response and turns it into a BookProdVo. BookDataSerializer
 * encodes and decodes it, fetching the two list serializers from typeSerializers by property
 * index. toProduct passes PicB and PicS through SwitchApiUtil.resolveImageUrl and hands every
 * other field on unchanged.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.builtins.serializer
import tw.com.quavazo.shared24h.client.vo.product.BookProdVo
import tw.com.quavazo.shared24h.network.SwitchApiUtil

@kotlinx.serialization.Serializable(with = BookDataSerializer::class)
public data class BookData(
  public val Author: String,
  public val BU: String,
  public val Brand: String,
  public val CouponActId: kotlin.collections.List<String>?,
  public val Describe: String,
  public val Id: String,
  public val Name: String,
  public val OriginPrice: kotlin.Int,
  public val PCateId: kotlin.collections.List<String>,
  public val PicB: String,
  public val PicS: String,
  public val Price: kotlin.Int,
  public val PublishDate: String,
  public val isNC17: kotlin.Int,
  public val isPChome: kotlin.Int,
) {
  public suspend fun toProduct(): BookProdVo {
    val picB = SwitchApiUtil.resolveImageUrl(PicB)
    val picS = SwitchApiUtil.resolveImageUrl(PicS)

    // BookProdVo is built by position, so this argument order must follow its constructor;
    // swapping two String fields would still compile.
    return BookProdVo(Author, BU, Brand, CouponActId, Describe, Id, Name, OriginPrice, PCateId,
      picB, picS, Price, PublishDate, isNC17, isPChome)
  }

  public companion object {
    /**
     * Slots follow property order, and only 3 (CouponActId) and 8 (PCateId) are set;
     * BookDataSerializer reads both with !!, so they must stay non-null.
     */
    public val typeSerializers: kotlin.Array<kotlinx.serialization.KSerializer<out Any>?> = arrayOf(
        null,
        null,
        null,
        kotlinx.serialization.builtins.ListSerializer(String.serializer()),
        null,
        null,
        null,
        null,
        kotlinx.serialization.builtins.ListSerializer(String.serializer()),
        null,
        null,
        null,
        null,
        null,
        null
      )
  }
}
