/*
 * Shows the review form of one ordered product: the product header, an optional reward line, two
 * star ratings, one text field per tag, a comment box, the picked photos and a submit button. The
 * view model is built from the review item and owns the form state. The composables read and write
 * that state directly, and star taps and text edits change its mutable values. Picked images go to
 * ProductReviewImageUpload, and submitting goes to handleSubmitResult. The button stays disabled
 * until both ratings are above zero.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import theme.AppColors
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonTopAppBar
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo

/**
 * The customer/productReview/detail page: the review form of one ordered product [reviewItem]
 * (a reviewed one is changed, a waiting one gets its first review). Its top composable is lost;
 * written from the pieces: ProductReviewDetailViewModel's form state (EvaluateVo), the product's
 * tags, the reward campaign, setInitQuality (the route's [quality]), ProductReviewImageUpload and
 * handleSubmitResult, which reports the result and runs [onSubmitted] when the review is stored.
 */
@Composable
fun ProductReviewDetailScreen(
    reviewItem: ProductReviewItemVo?,
    quality: Int,
    onBack: () -> Unit,
    onSubmitted: () -> Unit,
) {
    // The header is composed before the null check, so the top bar and back action still show when
    // there is no item.
    Column(modifier = Modifier.fillMaxSize()) {
        CommonTopAppBar(title = stringResource(R.string.product_review_title), onBackClick = onBack)
        // The item rides in the entry's saved state; without it there is nothing to review.
        if (reviewItem == null) return@Column
        // The factory is consulted only when the store has no ProductReviewDetailViewModel yet.
        // After that, the existing instance is returned even if a different item is passed.
        val viewModel: ProductReviewDetailViewModel = viewModel(factory = ProductReviewDetailViewModelFactory(reviewItem))
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val state by viewModel.uiState.collectAsState()
        // Used as a map from tag name to hint: its keys add tag fields, and its values become
        // placeholders.
        val tagHints by viewModel.mutableImageUris.collectAsState()
        // The reward line below reads isActive, slogan and title from this value.
        val reward by viewModel.mutableSubmitResult.collectAsState()
        // Index 0 titles the quality row and index 1 the logistics row. A shorter array leaves a
        // title empty instead of failing.
        val rateTitles = stringArrayResource(R.array.product_review_detail_quality_title)
        // The picker returns a list that is empty when the user cancels. The upload runs in the
        // composition's scope with whatever list came back.
        val pickImages = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            scope.launch { ProductReviewImageUpload(viewModel, context, uris).upload() }
        }
        // The key is the quality state object, not its number, so star taps don't restart this
        // effect. It runs on entry and again only if the view model swaps in a new state object.
        LaunchedEffect(state.quality) { setInitQuality(quality, state.quality) }

        // The scrolling column takes weight 1f, so the submit button below stays at the bottom of
        // the screen rather than scrolling away.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(model = reviewItem.prodPic, contentDescription = null, modifier = Modifier.size(64.dp))
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    Text(text = reviewItem.prodName)
                    // The spec line appears only when the spec name is not blank.
                    if (reviewItem.specName.isNotBlank()) Text(text = reviewItem.specName, color = AppColors.textSecondary)
                }
            }
            // Shows only for a loaded, active campaign. The slogan is used, falling back to the
            // title when the slogan is blank.
            reward?.takeIf { it.isActive }?.let { Text(text = it.slogan.ifBlank { it.title }, color = AppColors.accent) }
            // Quality and logistics, 1 to 5 stars each.
            listOf(state.quality, state.logistics).forEachIndexed { index, rate ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Star N is filled when N is at most the rating; with rating 3, stars 1 to 3
                    // show ★ and 4 to 5 show ☆. Tapping star 4 sets the rating to 4, and a rating
                    // can't be cleared back to 0 here.
                    Text(text = rateTitles.getOrElse(index) { "" }, modifier = Modifier.weight(1f))
                    (1..5).forEach { star ->
                        Text(
                            text = if (star <= rate.intValue) "★" else "☆",
                            color = AppColors.accent,
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .clickable { rate.intValue = star },
                        )
                    }
                }
            }
            // One field per tag: the review's own tags, or the product's tags with their hints.
            (state.tags.value.keys + tagHints.keys).distinct().forEach { name ->
                OutlinedTextField(
                    value = state.tags.value[name] ?: "",
                    onValueChange = { state.tags.value = state.tags.value + (name to it) },
                    label = { Text(text = name) },
                    placeholder = { Text(text = tagHints[name] ?: "") },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // The comment box starts at four lines tall and puts no length limit on what is typed.
            OutlinedTextField(
                value = state.comments.value,
                onValueChange = { state.comments.value = it },
                placeholder = { Text(text = stringResource(R.string.product_review_detail_form_placeholder)) },
                modifier = Modifier.fillMaxWidth(),
                minLines = 4,
            )
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Blank entries in the photo list are skipped, so only real image addresses get a
                // thumbnail.
                state.photoList.value.filter { it.isNotBlank() }.forEach { photo ->
                    AsyncImage(model = photo, contentDescription = null, modifier = Modifier.size(56.dp))
                }
                // The add icon opens the picker for any image type, and the picked images go
                // through the upload launched above.
                Icon(
                    painter = painterResource(R.drawable.ic_action_add),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clickable { pickImages.launch("image/*") },
                )
            }
        }
        // Enabled only when both ratings are set; with quality 4 and logistics 0 the button stays
        // disabled. Each tap launches a separate submit in the composition's scope.
        Button(
            onClick = { scope.launch { handleSubmitResult(viewModel, context, reviewItem, onSubmitted) } },
            enabled = state.quality.intValue > 0 && state.logistics.intValue > 0,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Text(text = stringResource(R.string.btn_submit))
        }
    }
}
