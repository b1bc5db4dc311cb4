package app.vo

/** The member centre page: its blocks in page order. */
data class BlockResponse(
    val page: String,
    val version: String,
    val blocks: List<Block>,
)
