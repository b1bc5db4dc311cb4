package tw.com.quavazo.shared24h.client

import app.category.model.CategoryData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import sign.model.CategoryGroup
import sign.model.CategoryNodeVo
import sign.model.SortedCategoryListVo
import sign.model.SortedCategoryVo
import tw.com.quavazo.shared24h.network.api.CategoryApi
import tw.com.quavazo.shared24h.network.api.RegionApiService

class CategoryServiceClient : BaseClient() {

    private val categoryApi: CategoryApi by lazy { CategoryApiFactory(this).invoke() as CategoryApi }

    private val regionApi: RegionApiService by lazy { RegionApiService(networkClient) }

    /**
     * Loads the category list (in the personalized order of userId, when given) and the enterprise
     * region ids for dateTime concurrently. Either part is null when its request fails.
     */
    suspend fun loadCategoriesAndTimestamp(
        userId: String?,
        dateTime: String
    ): Pair<SortedCategoryListVo?, List<String>?> = coroutineScope {
        val categories = async {
            val list = categoryApi.fetchCategories() ?: return@async null
            val personalized = categoryApi.fetchPersonalizedCategory(userId)
            SortedCategoryListVo(
                recommendedCount = personalized?.recommendedCount ?: 0,
                categoryVoList = categoryApi.applyCategoryOrder(list, personalized).map { toSortedCategory(it) }
            )
        }
        val enterpriseIds = async { regionApi.fetchRegionEnterpriseData(dateTime) }
        categories.await() to enterpriseIds.await()
    }

    /**
     * Groups a category's nodes by node type; each block takes the smallest sort of its nodes, and
     * the nodes of a block keep their own sort order. A node without a type counts as type 0.
     */
    private fun toSortedCategory(category: CategoryData): SortedCategoryVo {
        val blocks = ArrayList<CategoryGroup>()
        category.nodes.orEmpty()
            .groupBy { it.type ?: 0 }
            .forEach { (type, nodes) ->
                val sortedNodes = nodes.sortedBy { it.sort }.map { node ->
                    // The list data has no flag for the region activity page, so it is shown.
                    CategoryNodeVo(node.id, node.name, node.sort, node.url, node.icon, node.isClothing, node.isEBook, true)
                }
                blocks.add(CategoryGroup(sortedNodes.first().sort, type, sortedNodes))
            }
        return SortedCategoryVo(category.sort, category.id, category.name, category.url, "", blocks)
    }
}
