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

class ProductReviewDetailViewModel(
    val reviewItem: ProductReviewItemVo
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        EvaluateVo(
            productRate = mutableIntStateOf(0),
            sellerRate = mutableIntStateOf(0),
            message = mutableStateOf(""),
            tags = mutableStateOf(emptyMap()),
            photoList = mutableStateOf(emptyList()),
            anonymousChecked = mutableStateOf(false)
        )
    )
    val uiState = _uiState.asStateFlow()

    // Submit 結果封裝
    private val _submitResult = MutableStateFlow<ProductReviewRequestVo?>(null)
    val submitResult = _submitResult.asStateFlow()

    private val _reviewTags = MutableStateFlow<Map<String, String>>(emptyMap())
    val reviewTags = _reviewTags.asStateFlow()

    private val _additionalText = MutableStateFlow("")

    private val orderClient = OrderClient()
    private val productRepository = ProductRepository()

    private val ioScope = CoroutineScope(
        viewModelScope.coroutineContext + Dispatchers.IO
    )


    init {
        // Items still waiting for review have no saved review, so only product info is built for
        // them; other items load the saved review and also fill the form state.
        if (reviewItem.status == ProductReviewTabStatusEnum.WAIT_REVIEW) reviewItem.combineReviewData()
        else reviewItem.loadDetail()
    }

    private fun ProductReviewItemVo.combineReviewData() {
        viewModelScope.launch(Dispatchers.IO) {

            // With no evaluation data the coroutine stops and reviewItem keeps its current fields.
            val reviewData = orderClient.getEvaluationData(this@ProductReviewDetailViewModel.reviewItem.seqNo).firstOrNull()
                ?: return@launch

            // The product id is stored before the spec lookup, so it is kept even when that lookup
            // returns nothing.
            this@ProductReviewDetailViewModel.reviewItem.updateProductId(reviewData.productNo)

            val productSpec = productRepository.getRequiredProductSpec(productNo = reviewData.productNo).firstOrNull()
                ?: return@launch

            val infoList: MutableMap<String, String> = mutableMapOf()
            // Only the first spec key and the first colour code are kept; a missing value leaves
            // its key out of the map.
            productSpec.data.spec.key.firstOrNull()?.let { infoList["規格"] = it }
            productSpec.data.spec.value["colorHexCode"]?.firstOrNull()?.let { infoList["顏色"] =  it }
            this@ProductReviewDetailViewModel.reviewItem.updateProductImg(productSpec.data.imgUrl)
            this@ProductReviewDetailViewModel.reviewItem.updateProductName(productSpec.prodName)
            this@ProductReviewDetailViewModel.reviewItem.updateProductData(infoList)

        }
    }

    private fun ProductReviewItemVo.loadDetail() {

        viewModelScope.launch(Dispatchers.IO) {

            val reviewData = orderClient.getReviewData(this@ProductReviewDetailViewModel.reviewItem.seqNo)

            val infoList = mutableMapOf<String, String>()
            reviewData.productData.spec.key.firstOrNull()?.let { infoList["規格"] = it }
            reviewData.productData.spec.value["colorHexCode"]?.firstOrNull()?.let { infoList["顏色"] =  it }
            // Size is the first non-empty entry and is only added when loading a saved review.
            reviewData.productData.spec.value["size"]?.firstOrNull { it.isNotEmpty() }?.let { infoList["尺寸"] = it }

            this@ProductReviewDetailViewModel.reviewItem.updateProductImg(reviewData.productData.imgUrl)
            this@ProductReviewDetailViewModel.reviewItem.updateProductName(reviewData.productData.prodName)
            this@ProductReviewDetailViewModel.reviewItem.updateProductData(infoList)

            // New state holders replace the initial ones, so the UI has to read them again from
            // uiState instead of keeping the old ones.
            _uiState.update {
                it.copy(
                    productRate = mutableIntStateOf(reviewData.rate.prodRate),
                    sellerRate = mutableIntStateOf(reviewData.rate.sellerRate),
                    tags = mutableStateOf(reviewData.tags.associate { tag -> tag.tag to tag.id }),
                    message = mutableStateOf(reviewData.content.content),
                    anonymousChecked = mutableStateOf(reviewData.content.isAnonymousReview),
                    photoList = mutableStateOf(reviewData.content.photos.values.toList())
                )
            }
        }
    }

    suspend fun submitReview(): ProductReviewRequestVo {
        val dto = uiState.value
        val tags = dto.tags.value.map {
            ReviewTagsInfo(
                tag = it.key,
                id = it.value
            )
        }
        // Runs under viewModelScope's job and dispatcher, so clearing the ViewModel cancels the
        // request.
        val resp = withContext(viewModelScope.coroutineContext) {
            // Photos are keyed by list position, e.g. ["a", "b"] becomes {"0": "a", "1": "b"}.
            val reviewRequest = ReviewRequest(
                seqNo = reviewItem.seqNo,
                prodRate = ProdRate(
                    prodRate = dto.productRate.intValue,
                    sellerRate = dto.sellerRate.intValue
                ),
                tags = tags,
                content = ReviewContent(
                    content = dto.message.value,
                    photos = dto.photoList.value.mapIndexed { index, item ->
                        index.toString() to item
                    }.toMap(),
                    isAnonymousReview = dto.anonymousChecked.value
                )
            )

            orderClient.createReview(reviewRequest)
        }
        return if (resp.isSuccess()) ProductReviewRequestVo(isSuccess = true)
        else {

            // Only this code maps to SENSITIVE_WORDS; every other failure is reported as
            // NET_ERROR.
            if (resp.code == "400-01-010") {
                ProductReviewRequestVo(
                    isSuccess = false,
                    resultEnum = ProductReviewRequestFAILEnum.SENSITIVE_WORDS
                )
            } else {
                ProductReviewRequestVo(
                    isSuccess = false,
                    resultEnum = ProductReviewRequestFAILEnum.NET_ERROR
                )
            }
        }
    }

    suspend fun addImages(context: Context, uriList: List<Uri>) {
        // Uri.EMPTY entries are skipped; if none remain, nothing changes.
        val uris = uriList.filter { it != Uri.EMPTY }
        if (uris.isEmpty()) return

        // Photos before the placeholders; the uploaded URLs are appended to this list
        val newList = uiState.value.photoList.value.toMutableList()

        // 先暫時用空字串補 URL（代表上傳中）
        _uiState.value.photoList.value = _uiState.value.photoList.value + uris.map { "" }

        // Upload and return the real URLs
        val uploadedList = withContext(viewModelScope.coroutineContext) {
            // mapNotNull drops failed uploads, so uploadedList can be shorter than uris.
            uris.mapNotNull { uri ->
                val file = createTempImageFile(
                    context = context,
                    uri = uri
                )

                orderClient.uploadCustomerPhoto(file)
                    .onFailure {
                        it.printStackTrace()
                    }
                    .getOrNull()?.url
            }
        }

        uploadedList.forEach { uploadedUrl ->
            newList.add(uploadedUrl)
        }

        // Replaces the placeholder list, so the empty entries disappear and failed uploads leave
        // no entry.
        _uiState.update { oldState ->
            oldState.copy(
                photoList = mutableStateOf(newList)
            )
        }
    }
}
