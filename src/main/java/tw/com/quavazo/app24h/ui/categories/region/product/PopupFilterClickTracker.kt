/*
 * Reports a popup filter choice by calling openProductList under click_pageresult_popup once per
 * sub-attribute of every selected item.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

class PopupFilterClickTracker(
    private val selectedItemList: List<AttributesListVo>,
    private val title: String,
    private val viewModel: ProductListViewModel
) {
    fun track() {
        for (item in selectedItemList) {
            for (sub in item.subAttributesList) {
                // Only a title exactly equal to 品牌 picks the Brand type, but any title containing
                // it uses 品牌 instead of item.attrName as the text prefix.
                viewModel.openProductList(
                    eventName = "click_pageresult_popup",
                    title = title,
                    filterType = if (title == "品牌") ProductAttributeFilterType.Brand else ProductAttributeFilterType.Attribute,
                    filterText = (if (title.contains("品牌")) "品牌" else item.attrName) + "_" + sub.attrName
                )
            }
        }
    }
}
