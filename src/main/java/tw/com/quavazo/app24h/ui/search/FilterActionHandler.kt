package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.State
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

/**
 * Handler for filter actions in the search result page.
 *
 * Kind 0 starts the filter job unless one is already active and resets a boolean state;
 * any other kind logs a filter item check change.
 *
 * @param viewModel The SearchViewModel used for actions.
 * @param userState The current user state.
 * @param attrTypeState The category state (kind 0) or the attribute key state (other kinds).
 * @param nodeNameState The boolean state reset to false (kind 0) or the node name state (other kinds).
 * @param kind The kind of filter action to handle.
 */
internal class FilterActionHandler(
    private val viewModel: SearchViewModel,
    private val userState: State<App24hUser>,
    private val attrTypeState: androidx.compose.runtime.MutableState<Any>,
    private val nodeNameState: androidx.compose.runtime.MutableState<Any>,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * The meaning of p1 and p2 depends on kind. The unchecked casts below throw if the caller
     * passes the wrong types.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Apply the confirmed attribute items
                val actualAttrItems = p1 as List<*>
                val filterVo = p2 as SearchFilter

                // xid and attrType are read before the launch, so the job keeps the values from
                // the moment of confirmation.
                val xid = userState.value.xid
                // This cast runs even when a job is already active, so it throws if the state does
                // not hold a CategoryAllVo.
                val attrType: Int = (attrTypeState.value as CategoryAllVo).attrType
                // A repeated confirm does not start a second load while the previous job is still
                // active. The boolean state below is reset either way.
                if (viewModel.loadJob?.isActive != true) {
                    viewModel.loadJob = viewModel.scope.launch {
                        FilterConfirmLambda(
                            viewModel = viewModel,
                            brands = actualAttrItems,
                            keyWord = filterVo,
                            xid = xid,
                            attrType = attrType
                        ).invoke()
                    }
                }

                nodeNameState.value = false
            }
            else -> {
                // Log a checked or unchecked filter item
                val clickCateName = p1 as String
                val isChecked = p2 as Boolean

                val xid = userState.value.xid
                val attrTypeValue = attrTypeState.value as AttributeKey
                // Brand logs as "brand"; every other attribute key is logged as "attr".
                val attr = if (attrTypeValue == AttributeKey.Brand) "brand" else "attr"
                val nodeName = nodeNameState.value as String

                val param = TextUtils2.pairStringBundle(
                    "user_id", xid,
                    "location_page", "searchresult"
                )
                param.putString("sign", viewModel.currentSign.U("h24/"))
                param.putString("location_block", attr)
                param.putString("location_node", "pcategory_$nodeName")
                param.putString("name", clickCateName)
                param.putString("item_name", if (isChecked) "checked" else "unchecked")
                AnalyticsTracker.logEvent2("click_searchresult_filter", param)
            }
        }
    }
}
