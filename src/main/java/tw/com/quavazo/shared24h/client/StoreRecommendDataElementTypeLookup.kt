/*
 * Looks up a StoreRecommendDataElementType by exact, case-sensitive name; null if none matches.
 */
package tw.com.quavazo.shared24h.client

object StoreRecommendDataElementTypeLookup {

    fun findByName(name: String): RegionClient.StoreRecommendDataElementType? {
        return RegionClient.StoreRecommendDataElementType.entries.find { it.name == name }
    }
}
