package model

/** One announcement of the announce list; each field is null when the list entry lacks its key. */
data class AnnounceItem(
    val pno: String?,
    val name: String?,
    val desc: String?,
    val rdUrl: String?,
)
