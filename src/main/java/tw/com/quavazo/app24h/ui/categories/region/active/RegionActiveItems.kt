package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import model.SearchResultPage
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun emptyState(
   screenWidthDp: Int,
   onCloseClick: (() -> Unit)?
) {
   Box(
      Modifier
         .fillMaxWidth()
         .padding(vertical = scaleWidthFactor(12, screenWidthDp)),
      contentAlignment = Alignment.Center
   ) {
      // Every size is a design value scaled to the screen width through scaleWidthFactor, so the
      // layout keeps its proportions across widths.
      Column(
         Modifier
            .width(scaleWidthFactor(319, screenWidthDp))
            .height(scaleWidthFactor(145, screenWidthDp))
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp)),
         verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
         horizontalAlignment = Alignment.CenterHorizontally
      ) {
         Image(
            painter = painterResource(id = R.drawable.boxman_failure),
            contentDescription = null,
            modifier = Modifier.size(scaleWidthFactor(92, screenWidthDp)),
            contentScale = ContentScale.Fit
         )
         Text(
            text = stringResource(R.string.voucher_contact_empty),
            color = AppColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            style = AppTextStyles.primary.title
         )
         val title = stringResource(R.string.voucher_contact_title)
         val service = stringResource(R.string.voucher_contact_service)
         // Without a callback, the service line is not shown at all, not just left unlinked.
         if (onCloseClick != null) {
            // The title inside the service text becomes an underlined, clickable link
            val text = buildAnnotatedString {
               // indexOf returns -1 when the title is not inside the service text, and then the
               // text is shown plain with no link.
               val start = service.indexOf(title)
               if (start >= 0) {
                  append(service.substring(0, start))
                  // Tapping the linked title calls onCloseClick; only the title span is clickable.
                  withLink(LinkAnnotation.Clickable("CONTACT_ACTION", linkInteractionListener = { onCloseClick() })) {
                     withStyle(
                        SpanStyle(
                           color = AppColors.highlight,
                           fontWeight = FontWeight.Bold,
                           textDecoration = TextDecoration.Underline
                        )
                     ) {
                        append(title)
                     }
                  }
                  // Skip past the title to append the rest. For service "Call Support now" and
                  // title "Support", start is 5 and length 7, so substring(12) gives " now".
                  append(service.substring(title.length + start))
               } else {
                  append(service)
               }
            }
            Text(
               text = text,
               style = AppTextStyles.caption.copy(
                  color = AppColors.textPrimary,
                  fontSize = 12.sp,
                  fontWeight = FontWeight.Normal,
                  lineHeight = 18.sp
               )
            )
         }
      }
   }
}

@Composable
fun contactSection(data: SearchResultPage?, onActionClick:(String?) -> Unit){
   var configuration = LocalConfiguration.current
   var screenWidthDp = configuration.screenWidthDp
   var buttonText = data?.buttonText
   var actionKey = data?.actionKey

   // Nothing is drawn when buttonText is null or empty. buttonText is passed as the image URL.
   if (buttonText.isNullOrEmpty() == false){
      ProductImage(
         modifier = Modifier
            .clip(shape = AppShapes.imageShape)
            .fillMaxWidth(fraction = 1f)
            .height(scaleWidthFactor(44, screenWidthDp))
            .clickable(
               interactionSource = remember { EmptyInteractionSource },
               indication = null,
               role = Role.Button,
               onClick = {
                  onActionClick(actionKey)
               }
            ),
         imageUrl = buttonText,
         contentScale = ContentScale.FillWidth
      )
   }
}
