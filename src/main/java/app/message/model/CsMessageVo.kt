/*
 * Groups an optional announcement, new-tag list and mobile-binding notice, and nests each part's
 * own toString output in its own.
 */
package app.message.model

data class CsMessageVo(
    val announce: AnnounceVo?,
    val newTag: List<NewTagVo>?,
    val mobileBindNotice: MobileBindNoticeVo?
) {
    override fun toString(): String =
        "CsMessageVo(announce=$announce" +
                ", newTag=$newTag" +
                ", mobileBindNotice=$mobileBindNotice" +
                ")"
}
