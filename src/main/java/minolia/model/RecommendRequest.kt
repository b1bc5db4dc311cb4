package minolia.model

import kotlinx.serialization.*

/**
 * SerialName keeps the wire keys snake_case while the properties stay camelCase. No property has a
 * default, so each nullable field must still be passed explicitly.
 */
@Serializable
data class RecommendRequest(
    @SerialName("b_categ_info") val bCategInfo: List<CateInfoData>?,
    val device: String,
    @SerialName("rec_pos") val recPos: String,
    @SerialName("rec_type") val recType: String,
    val token: String,
    val topk: Int,
    val uid: String,
    @SerialName("ven_guid") val venGuid: String,
    @SerialName("ven_session") val venSession: String,
    @SerialName("categ_code") val categCode: String?,
    @SerialName("w_categ_info") val wCategInfo: List<RecommendWCateInfoData>?,
    val gid: String?
)
