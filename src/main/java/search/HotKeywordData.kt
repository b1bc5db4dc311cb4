/*
 * Holds the hot and suggested keyword lists, read from capitalised JSON keys.
 */
package search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither list has a default, so callers must handle null as well as empty.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.search.HotKeywordData")
data class HotKeywordData(
    @SerialName("HotKeywords")
    val hotKeywords: List<KeywordData>?,
    @SerialName("SuggestionKeywords")
    val suggestionKeywords: List<KeywordData>?
)
