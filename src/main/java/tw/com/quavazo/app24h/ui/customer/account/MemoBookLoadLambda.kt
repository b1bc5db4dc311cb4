package tw.com.quavazo.app24h.ui.customer.account

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.CoroutineScope

class MemoBookLoadLambda(
    private val viewModel: AccountViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Null responses become "" or an empty list, so neither state is ever set to null.
            viewModel.searchTextState.value = viewModel.client.fetchInvoiceDriver() ?: ""
            viewModel.itemsState.value = viewModel.client.fetchPaymentList()?.map {
                MemoBookVo(it.mebId, it.mebTaxNo)
            } ?: emptyList()
        } catch (e: Exception) {
            // A failure in fetchPaymentList leaves the new searchText already written.
            n0_2.C(k_2.a, scope.javaClass, e)
        }
    }
}
