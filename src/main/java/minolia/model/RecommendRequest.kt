package minolia.model

import kotlinx.serialization.*

@Serializable
data class RecommendRequest(
    val b_categ_info: List<CateInfoData>?,
    val device: String,
    val rec_pos: String,
    val rec_type: String,
    val token: String,
    val topk: Int,
    val uid: String,
    val ven_guid: String,
    val ven_session: String,
    val categ_code: String?,
    val w_categ_info: List<RecommendWCateInfoData>?,
    val gid: String?
)
