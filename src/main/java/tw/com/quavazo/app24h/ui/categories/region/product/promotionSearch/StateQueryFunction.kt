package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.snapshots.SnapshotStateList
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberProfileVo
import tw.com.quavazo.app24h.ui.search.SearchFilter

// Zero-arg query over two Compose states; branch picks the result:
//   1 = filterState's number when the user in listState is logged in, else 0
//   2 = the county in listState whose name matches the member profile's county
//   others = the list is not empty or the filter is not the default one
class StateQueryFunction(
    listState: androidx.compose.runtime.MutableState<*>,
    val filterState: androidx.compose.runtime.State<*>,
    val branch: Int
) : () -> Any? {
    val listState: androidx.compose.runtime.State<*> = listState

    override fun invoke(): Any? {
        return when (branch) {
            // Branches 0, 3, 4 and the default compute the same test. The filter side is not read
            // when the list is non-empty.
            0 -> !(listState.value as SnapshotStateList<*>).isEmpty() || !(filterState.value as SearchFilter).isDefaultFilter()
            // A logged-out user yields 0 whatever filterState holds.
            1 -> if ((listState.value as App24hUser).isLogin) (filterState.value as Number).toInt() else 0
            // This is null when the list is empty or no name matches. With duplicate names, the
            // first match wins.
            2 -> (listState.value as List<*>).firstOrNull { (it as CountyVo).countyName == (filterState.value as MemberProfileVo).county.value } as CountyVo?
            3 -> !(listState.value as SnapshotStateList<*>).isEmpty() || !(filterState.value as SearchFilter).isDefaultFilter()
            4 -> !(listState.value as SnapshotStateList<*>).isEmpty() || !(filterState.value as SearchFilter).isDefaultFilter()
            else -> !(listState.value as SnapshotStateList<*>).isEmpty() || !(filterState.value as SearchFilter).isDefaultFilter()
        }
    }
}
