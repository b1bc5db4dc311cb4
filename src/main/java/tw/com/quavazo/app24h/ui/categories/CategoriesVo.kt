/*
 * Holds one top-level category as buildCategories produces it, with its items split into category
 * and brand lists and a sort that defaults to CATEGORY.
 */
package tw.com.quavazo.app24h.ui.categories

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesVo(
    val id: String = "",         //分類id
    val title: String = "",      //分類名稱
    val categoryItem: List<CategoriesItemVo>, //小分類項目清單
    val url: String?,                     // 大分類url
    val brandItems: List<CategoriesItemVo>,  //品牌項目清單
    val sort: CategorySortEnum = CategorySortEnum.CATEGORY,
)
