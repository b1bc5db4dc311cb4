package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

/**
 * 轉呼叫 collector 的 emit，傳入 null。
 */
class FilterEmitter(private val collector: BooleanFilterCollector) {
    /**
     * Whatever the collector returns, including null, is returned unchanged.
     */
    suspend fun emit(): Boolean? {
        return collector.emit(null)
    }
}
