@file:OptIn(InternalSerializationApi::class)

package tw.com.quavazo.shared24h.network.model.order.review

import app.vo2.ReviewDataVo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ReviewDataSerializer::class)
data class ReviewData(
  val totalRows: Int? = 0,
  val totalPages: Int? = 0,
  val rows: List<OrderReview>? = null,
  val token: String?,
) {
  // Used by ReviewDataSerializer; bit n of seen is set when element n was read.
  constructor(
    seen: Int,
    totalRows: Int?,
    totalPages: Int?,
    rows: List<OrderReview>?,
    token: String?,
  ) : this(
    totalRows = kotlin.run {
      // Token is required
      if ((seen and 8) != 8) {
        throwMissingFieldException(seen, 8, ReviewDataSerializer.descriptor)
      }
      // Example: seen = 8 (only Token read) gives totalRows 0 here, totalPages 0 and rows null
      // below.
      if ((seen and 1) == 0) 0 else totalRows
    },
    totalPages = if ((seen and 2) == 0) 0 else totalPages,
    rows = if ((seen and 4) == 0) null else rows,
    token = token,
  )

  /**
   * Null counts become 0; rows stays null when absent, otherwise each entry is mapped through its
   * suspend resolveItems.
   */
  suspend fun toDomain(): ReviewDataVo =
    ReviewDataVo(
      totalRows = totalRows ?: 0,
      totalPages = totalPages ?: 0,
      token = token,
      rows = rows?.map { it.resolveItems() },
    )

  override fun toString(): String =
    "ReviewData(TotalRows=$totalRows, TotalPages=$totalPages, Rows=$rows, Token=$token)"

  companion object {
    /**
     * Slots follow element order; only slot 2, for Rows, holds a serializer.
     */
    val fieldSerializers: Array<KSerializer<*>?> =
      arrayOf(
        null,
        null,
        ListSerializer(OrderReview.serializer()),
        null,
      )
  }
}
