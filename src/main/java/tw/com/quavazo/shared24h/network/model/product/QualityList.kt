/*
 * UseSerializers makes the QualityRating properties in this file decode and encode through
 * QualityRatingSerializer.
 */
@file:UseSerializers(QualityRatingSerializer::class)
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Holds five required rating entries, one JSON key each, from Rating_5 down to Rating_1.
 */
@Serializable
data class QualityList(
    val Rating_5: QualityRating,
    val Rating_4: QualityRating,
    val Rating_3: QualityRating,
    val Rating_2: QualityRating,
    val Rating_1: QualityRating
)
