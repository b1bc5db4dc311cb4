/*
 * Renders the placeholder for an empty product review list in one of two ways, chosen by which
 * public constructor built it: one hands everything to ProductReviewEmptyView, the other draws an
 * image, a title, a body text and an action button in a centred column. The texts depend on the
 * tab status and on hasReview, and the button passes its click to the caller's onButtonClick.
 * Sizes go through adaptiveDp with the design width, so spacing scales with that width.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen.Companion.designWidth as screenWidthDp
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.adaptiveDp

// 商品評價列表沒有資料時顯示的內容
class ReviewEmptyStateContent private constructor(
        private val variant: Int,
        private val tabStatus: ProductReviewTabStatusEnum,
        private val hasReview: Boolean,
        private val onButtonClick: () -> Unit
) {
    /**
     * Selects the column layout (variant 1); this constructor and the next differ only in
     * parameter order, and that order is what chooses the variant.
     */
    constructor(
            tabStatus: ProductReviewTabStatusEnum,
            hasReview: Boolean,
            onButtonClick: () -> Unit
    ) : this(1, tabStatus, hasReview, onButtonClick)

    /**
     * Starting with hasReview selects variant 0, which delegates to ProductReviewEmptyView.
     */
    constructor(
            hasReview: Boolean,
            tabStatus: ProductReviewTabStatusEnum,
            onButtonClick: () -> Unit
    ) : this(0, tabStatus, hasReview, onButtonClick)

    /**
     * Only variant 0 delegates; any other value, which from the public constructors means 1, draws
     * the column below.
     */
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> ProductReviewEmptyView(hasReview, tabStatus, onButtonClick)

            else -> Column(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                    horizontal = adaptiveDp(16, screenWidthDp),
                                    vertical = adaptiveDp(20, screenWidthDp)
                            ),
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is decorative, so accessibility services get no content description
                // for it.
                Image(
                        painter = painterResource(R.drawable.boxman_empty),
                        contentDescription = null,
                        modifier = Modifier.size(adaptiveDp(92, screenWidthDp))
                )
                // Spacings of 4, 4 and 20 design units separate the image, title, body and button.
                Spacer(Modifier.height(adaptiveDp(4, screenWidthDp)))
                // The title depends only on the tab: WAIT_REVIEW gets the waiting title, and every
                // other status gets the already-reviewed title.
                Text(
                        text = stringResource(
                                if (tabStatus == ProductReviewTabStatusEnum.WAIT_REVIEW)
                                        R.string.product_wait_review_empty_title
                                else R.string.product_already_review_empty_title
                        ),
                        modifier = Modifier.testTag("coupon_notfound_title"),
                        textAlign = TextAlign.Center,
                        style = AppTypography.headlineBase.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 0.sp,
                                lineHeight = 27.sp
                        )
                )
                Spacer(Modifier.height(adaptiveDp(4, screenWidthDp)))
                // The tab is checked first, so hasReview matters only off the WAIT_REVIEW tab; for
                // example, a non-waiting tab with hasReview false shows the no-review text.
                Text(
                        text = stringResource(
                                if (tabStatus == ProductReviewTabStatusEnum.WAIT_REVIEW)
                                        R.string.product_wait_review_empty_context
                                else if (hasReview)
                                        R.string.product_already_have_review_empty_context
                                else R.string.product_already_no_review_empty_context
                        ),
                        modifier = Modifier
                                .padding(horizontal = adaptiveDp(4, screenWidthDp))
                                .testTag("coupon_notfound_text"),
                        textAlign = TextAlign.Center,
                        style = AppTypography.body.copy(
                                fontWeight = FontWeight.Normal,
                                letterSpacing = 0.sp,
                                lineHeight = 21.sp
                        )
                )
                Spacer(Modifier.height(adaptiveDp(20, screenWidthDp)))
                // The label follows hasReview alone, not the tab, so the waiting tab with
                // hasReview true still shows the already-reviewed button label.
                CommonComposables.ActionButtonWithLabel(
                        buttonLabel = stringResource(
                                if (hasReview) R.string.product_already_review_empty_button
                                else R.string.product_wait_review_empty_button
                        ),
                        testTag = "coupon_notfound_button",
                        onClick = onButtonClick
                )
            }
        }
    }
}
