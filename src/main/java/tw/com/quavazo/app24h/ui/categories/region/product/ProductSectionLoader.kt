/*
 * Loads the data for a product list screen into the view model's state. Three independent fetches
 * run concurrently in the caller's scope, and all three are awaited before any state is written.
 * The filter results become a category tree and a brand list. The other two results become
 * attribute groups that replace categories, with each field's other options placed before its
 * category options.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.ui.search.CategoryAllVo

suspend fun CoroutineScope.loadProductSections(
    productList: ProductListViewModel
) {
    val fetchProductsCoroutine = async { FetchProductsCoroutine(productList).invoke(this) }
    val productSearchCoroutine = async { ProductSearchCoroutine(productList) }
    val productListCoroutine = async { ProductListLoader(productList).load() }
    val fetchProducts = fetchProductsCoroutine.await()
    val productFields = productSearchCoroutine.await()
    val filterItems = productListCoroutine.await()
    // brands is read from the new filterTree value, so it must be set after filterTree. When no
    // filter items arrive, both keep their previous values.
    if (!filterItems.isNullOrEmpty()) {
        productList.filterTree.value = CategoryAllVo(
            0, null, "", "商品分類",
            subCategories = filterItems.map { ProductListViewModel.buildFilterTree(it, "0", 0) }
        )
        productList.brands.value = ProductListViewModel.getFilterItems(
            productList.filterTree.value,
            productList.queryFlow.value
        )
    }
    val tempList = ArrayList<AttributesVo>()
    // 品牌
    val brandItems = fetchProducts.map { AttributesItemVo(it.id, it.name?:"") }
    val attributesListVo = AttributesListVo(subAttributesList = brandItems)
    // The brand group, with an empty id, is added only when brands exist, and it always comes
    // first.
    if (brandItems.isNotEmpty())
        tempList.add(AttributesVo("", listOf(attributesListVo), "品牌"))
    // 其他
    productFields.forEach { field ->
        tempList.add(
            AttributesVo(
                field.id,
                field.otherOptions.map {
                    AttributesListVo(field.id, it.categoryId, it.categoryName, it.options.map{AttributesItemVo(field.id, it.id, it.name)})
                } + field.categoryOptions.map {
                    AttributesListVo(field.id, it.categoryId, it.categoryName, it.options.map{AttributesItemVo(field.id, it.id, it.name)})
                },
                field.name
            )
        )
    }
    productList.categories.value = tempList
}
