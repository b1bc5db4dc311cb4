/*
 * Adapts a home block item callback into a two-argument function that records impressions through
 * HomeAnalytics. The kind value decides how the arguments are read: 0 expects a product card and
 * its index, and any other value expects an index and an SSTItemType. Each tracking call runs only
 * when readBooleanState(state) is false.
 */
package tw.com.quavazo.app24h.ui.home

class HomeBlockItemAction(val homeBlockVo: HomeBlockVo, val position: Int, val state: androidx.compose.runtime.State<Any?>, val kind: Int) :
    (Any?, Any?) -> Unit {

    override operator fun invoke(arg1: Any?, arg2: Any?) {
        when (kind) {
            0 -> {
                val product = arg1 as HomeProductCardVo
                // This path reports verticalIndex as one-based and itemIndex as given, so index 2
                // gives 3 and 2.
                val index = arg2 as Int

                // 統一的商品曝光追蹤
                if (!readBooleanState(state)) {
                    HomeAnalytics.trackProductImpression(
                        homeBlockVo = homeBlockVo,
                        position = position,
                        verticalIndex = index + 1,
                        productVo = product,
                        itemIndex = index
                    )
                }
            }

            else -> {
                // In this path the argument order is reversed: the index comes first and the item
                // type second.
                val index = arg1 as Int
                val type = arg2 as SSTItemType

                if (!readBooleanState(state)) {
                    // Item 曝光追蹤
                    when (type.ordinal) {
                        // The first SSTItemType constant records a block position and passes this
                        // action's position as the horizontal index.
                        0 -> {
                            HomeAnalytics.trackBlockPosition(
                                homeBlockVo = homeBlockVo,
                                verticalIndex = index,
                                horizontalIndex = position
                            )
                        }

                        // The second constant records an impression with no product card and uses
                        // the unadjusted index for both vertical and item index.
                        1 -> {
                            HomeAnalytics.trackProductImpression(
                                homeBlockVo = homeBlockVo,
                                position = position,
                                verticalIndex = index,
                                itemIndex = index
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

            }
        }
    }
}
