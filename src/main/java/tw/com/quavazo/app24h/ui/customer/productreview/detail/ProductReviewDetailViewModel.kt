/*
 * Holds the review form for one product review item and drives its loading, photo upload and
 * submission. The form is a StateFlow of EvaluateVo whose fields are Compose states, so most edits
 * change those states in place rather than emitting a new value. On creation it either fills the
 * form for a fresh review or loads an existing review and marks it as an edit. submitReview sends
 * the form through ReviewSubmitter, and addImages shows placeholders while ReviewImageUploader
 * runs and then swaps in a fresh photo list.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewTabStatusEnum
import tw.com.quavazo.shared24h.client.OrderClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.network.model.order.review.ReviewTagsInfo
import app.serialization.ApiResponse
import tw.com.quavazo.app24h.ui.customer.productreview.RewardInfoVo

class ProductReviewDetailViewModel(
    val reviewItem: ProductReviewItemVo
) : ViewModel() {

    /**
     * Starts as an empty form, with zero scores, no text, tags or photos, and not in edit mode.
     */
    private val _uiState = MutableStateFlow(
        EvaluateVo(
            quality = mutableIntStateOf(0),
            logistics = mutableIntStateOf(0),
            comments = mutableStateOf(""),
            tags = mutableStateOf(emptyMap()),
            photoList = mutableStateOf(emptyList()),
            isEdit = mutableStateOf(false)
        )
    )
    val uiState = _uiState.asStateFlow()

    /** The form state as the loaders write it. */
    val mutableState: MutableStateFlow<EvaluateVo> get() = _uiState

    /** The tags the product offers: name -> hint. */
    val mutableImageUris = MutableStateFlow<Map<String, String>>(emptyMap())

    /** The review list's token, sent with the review and its pictures. */
    val mutableAdditionalText = MutableStateFlow("")

    /** The review reward campaign, once loaded. */
    val mutableSubmitResult = MutableStateFlow<RewardInfoVo?>(null)

    // Submit 結果封裝
    private val _submitResult = MutableStateFlow<ProductReviewRequestVo?>(null)
    val submitResult = _submitResult.asStateFlow()

    private val _reviewTags = MutableStateFlow<Map<String, String>>(emptyMap())
    val reviewTags = _reviewTags.asStateFlow()

    private val _additionalText = MutableStateFlow("")

    internal val orderClient = OrderClient()
    internal val productRepository = ProductRepository()

    private val ioScope = CoroutineScope(
        viewModelScope.coroutineContext + Dispatchers.IO
    )


    init {
        // Only items still waiting for a review start from this path. Any other status is treated
        // as already reviewed and is loaded for editing.
        if (reviewItem.status == ProductReviewTabStatusEnum.WAIT_REVIEW) reviewItem.combineReviewData()
        else reviewItem.loadDetail()
    }

    private fun ProductReviewItemVo.combineReviewData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The list's token, the reward campaign and the product's tags.
            combineReviewData(this@ProductReviewDetailViewModel)
        }
    }

    private fun ProductReviewItemVo.loadDetail() {

        viewModelScope.launch(Dispatchers.IO) {
            // A reviewed item is changed rather than posted again.
            _uiState.value.isEdit.value = true
            ProductReviewDetailLoader(this@ProductReviewDetailViewModel).load(this)
        }
    }

    /**
     * Reads the form as it stands when called, so edits made while the call runs are not sent.
     * Each tag entry becomes a ReviewTagsInfo with the same key and value. A success gives (true,
     * null), the code 400-01-010 gives SENSITIVE_WORDS, and any other failure gives NET_ERROR,
     * including a result that is not an ApiResponse.
     */
    suspend fun submitReview(): ProductReviewRequestVo {
        val dto = uiState.value
        val tags = dto.tags.value.map {
            ReviewTagsInfo(
                it.key,
                it.value
            )
        }
        val resp = withContext(viewModelScope.coroutineContext) {
            ReviewSubmitter(dto, this@ProductReviewDetailViewModel, tags).submit() as? ApiResponse
        }
        return if (resp?.isSuccess() == true) ProductReviewRequestVo(true, null)
        else {

            if (resp?.code == "400-01-010") {
                ProductReviewRequestVo(
                    false,
                    ProductReviewRequestFAILEnum.SENSITIVE_WORDS
                )
            } else {
                ProductReviewRequestVo(
                    false,
                    ProductReviewRequestFAILEnum.NET_ERROR
                )
            }
        }
    }

    suspend fun addImages(context: Context, uriList: List<Uri>) {
        // Uri.EMPTY entries are dropped. If nothing is left, the method returns before the form is
        // touched.
        val uris = uriList.filter { it != Uri.EMPTY }
        if (uris.isEmpty()) return

        // Photos before the placeholders; the uploaded URLs are appended to this list
        val newList = uiState.value.photoList.value.toMutableList()

        // 先暫時用空字串補 URL（代表上傳中）
        _uiState.value.photoList.value = _uiState.value.photoList.value + uris.map { "" }

        // Upload and return the new pictures' ids; failed files leave no entry.
        val uploadedList = withContext(viewModelScope.coroutineContext) {
            // An upload exception is printed and treated as an empty result, so only the
            // placeholders are removed.
            runCatching { ReviewImageUploader(context, uris, this@ProductReviewDetailViewModel).upload() }
                .onFailure { it.printStackTrace() }
                .getOrDefault(emptyList())
        }

        uploadedList.forEach { uploadedUrl ->
            newList.add(uploadedUrl)
        }

        // newList was copied before the placeholders were added, so replacing the list drops them.
        // For example, 2 photos plus 3 picked files show 5 entries while uploading, and if 2
        // uploads succeed the list ends with 4. A new EvaluateVo holding a new MutableState is
        // emitted, so readers must take it from the fresh uiState value.
        _uiState.update { oldState ->
            oldState.copy(
                photoList = mutableStateOf(newList)
            )
        }
    }
}
