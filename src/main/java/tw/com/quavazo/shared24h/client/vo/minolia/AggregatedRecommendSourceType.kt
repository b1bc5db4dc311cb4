package tw.com.quavazo.shared24h.client.vo.minolia

/**
 * Where an aggregated recommendation came from; [value] is the item's "source_type" text.
 * MinoliaServiceClient maps a text that no entry carries to UNKNOWN.
 */
enum class AggregatedRecommendSourceType(val value: String) {
    UNKNOWN(""),
}
