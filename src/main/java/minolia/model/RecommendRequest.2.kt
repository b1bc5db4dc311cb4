package minolia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName keeps the wire keys snake_case while the properties stay camelCase. No property has a
 * default, so each nullable field must still be passed explicitly.
 */
@Serializable
internal data class RecommendRequest(
    @SerialName("b_categ_info")
    val bCategInfo: List<Category>?,
    @SerialName("device")
    val device: String,
    @SerialName("rec_pos")
    val recPos: String,
    @SerialName("rec_type")
    val recType: String,
    @SerialName("token")
    val token: String,
    @SerialName("topk")
    val topk: Int,
    @SerialName("uid")
    val uid: String,
    @SerialName("ven_guid")
    val venGuid: String,
    @SerialName("ven_session")
    val venSession: String,
    // Nullable but still required in the serialized form (no default value)
    @SerialName("categ_code")
    val categCode: String?,
    @SerialName("w_categ_info")
    val wCategInfo: List<Category>?,
    @SerialName("gid")
    val gid: String?,
)
