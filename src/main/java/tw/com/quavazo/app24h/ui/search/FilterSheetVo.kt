/*
 * Holds the choices made in the search filter sheet and turns them into the enum values and lists
 * that ProductSearchServiceClient takes. Each conversion method reads only its own fields, so
 * callers can call just the ones a request needs, in any order. isDefaultFilter tells whether
 * anything beyond the keyword is set.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.ProductSearchServiceClient

data class FilterSheetVo(
    val searchKeyWord: String = ""
    ,val searchAdvancedType: AdvancedSearchType = AdvancedSearchType.Exclude
    ,val searchIncludeKeyword: String = ""
    ,val searchExcludeKeyword: String = ""
    ,val searchMinPrice:String = ""
    ,val searchMaxPrice:String = ""
    ,val searchIsSaleOnly:Boolean = false
    ,val searchSource: PChomeSource = PChomeSource.All
    ,val searchPickUp:List<PickupType> = listOf()
){
    companion object{
        /**
         * Maps string keys to pickup types; a key not listed here gives null on lookup.
         */
        val PICKUP_TYPE_BY_KEY = mapOf(
            "cvs" to PickupType.Cvs,
            "ipost" to PickupType.Post,
            "cvsExpress" to PickupType.CvsExpress,
            "quickSet" to PickupType.QuickSet
        )
    }

    /**
     * Picks the client's include or exclude operator from the advanced type alone; neither keyword
     * field is read here.
     */
    fun toFilterOpValue(): ProductSearchServiceClient.SearchFilterOpValue {
        return when(searchAdvancedType){
            AdvancedSearchType.Exclude -> ProductSearchServiceClient.SearchFilterOpValue.OP_EXCLUDE
            AdvancedSearchType.Include -> ProductSearchServiceClient.SearchFilterOpValue.OP_INCLUDE
        }
    }

    /**
     * Returns null, not an empty list, when no pickup type is chosen; otherwise one method per
     * chosen type in selection order, with Cvs becoming CVS_ALL and CvsExpress becoming
     * EXPRESS_711.
     */
    fun toPickupMethods():ArrayList<ProductSearchServiceClient.PICKUP_METHOD>?{
        return if(searchPickUp.isEmpty()){
            null
        }else{
            searchPickUp.map {
                when(it){
                    PickupType.Cvs->{ ProductSearchServiceClient.PICKUP_METHOD.CVS_ALL}
                    PickupType.CvsExpress->{ ProductSearchServiceClient.PICKUP_METHOD.EXPRESS_711}
                    PickupType.QuickSet-> { ProductSearchServiceClient.PICKUP_METHOD.QUICK_SET}
                    PickupType.Post-> { ProductSearchServiceClient.PICKUP_METHOD.IPOST}
                }
            }.toCollection(ArrayList())
        }
    }

    /**
     * Unlike toPickupMethods, an empty selection gives an empty list. Pickup conditions come first
     * in selection order and SALEABLE is appended last, e.g. [Post] with sale-only set gives
     * [IPOST, SALEABLE].
     */
    fun toSearchConditions():ArrayList<ProductSearchServiceClient.SEARCH_CONDITION> {
        return buildList {
            searchPickUp.forEach {
                add(
                    when(it){
                        PickupType.Cvs->{ ProductSearchServiceClient.SEARCH_CONDITION.CVS}
                        PickupType.CvsExpress->{ ProductSearchServiceClient.SEARCH_CONDITION.EXPRESS_711}
                        PickupType.QuickSet-> { ProductSearchServiceClient.SEARCH_CONDITION.QUICK_SET}
                        PickupType.Post-> { ProductSearchServiceClient.SEARCH_CONDITION.IPOST}
                    }
                )
            }
            if(searchIsSaleOnly) { add(ProductSearchServiceClient.SEARCH_CONDITION.SALEABLE)}

        }.toCollection(ArrayList())
    }

    fun toSearchScope():ProductSearchServiceClient.SearchScope{
        return when(searchSource){
            PChomeSource.All->{ ProductSearchServiceClient.SearchScope.ALL}
            PChomeSource.PChome24h->{ ProductSearchServiceClient.SearchScope.H24}
        }
    }
    // True when no filter besides the search keyword is set
    fun isDefaultFilter(): Boolean{
        // Only the keyword field that matches the advanced type is checked: with type Include, a
        // non-blank exclude keyword and nothing else set, the filter still counts as default.
        return (searchPickUp.isEmpty() && searchSource == PChomeSource.All && !searchIsSaleOnly && searchMaxPrice.isBlank() && searchMinPrice.isBlank() &&
                (if(searchAdvancedType == AdvancedSearchType.Exclude) searchExcludeKeyword.isBlank() else searchIncludeKeyword.isBlank())
                )
    }
}
