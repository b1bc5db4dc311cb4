/*
 * Wraps a list of Minolia entries together with timing fields for kotlinx.serialization.
 */
package minolia.model

import kotlinx.serialization.Serializable

@Serializable
data class MinoliaResp(
    val minolia_id: String,
    val minolia_list: List<Minolia>,
    val timed_out: Boolean,
    val took: Double
)
