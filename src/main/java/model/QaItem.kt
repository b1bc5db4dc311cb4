package model

/** One question [q] of the FAQ with its answer [a]. */
data class QaItem(
    val q: String,
    val a: String,
)
