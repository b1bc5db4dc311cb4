/*
 * Holds a search road sign's id and name as a value.
 */
package tw.com.quavazo.app24h.ui.search

data class SearchRoadSignVo(
    val roadSignId: String,
    val roadSignName: String
)
