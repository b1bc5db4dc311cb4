/*
 * Renders one fixed composable fragment chosen by lambdaIndex: button labels, a centered text
 * field slot, loading indicators and overlays, empty states, tab titles, a divider, and two
 * skeleton placeholder cards. The index is set once at construction, so an instance draws the same
 * branch every time Content runs, while argument can change from call to call. Only indices 1 and
 * 4 read argument, and every other branch ignores it. Any index outside 0 to 28 reaches the else
 * branch and emits nothing.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTextStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.ui.common.LoadingIndicator
import tw.com.quavazo.app24h.ui.customer.eTicket.EmptyState
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundTabEnum
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.renderRefundDivider
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.renderTabTitle
import tw.com.quavazo.app24h.ui.customer.order.showEmptyMessage
import tw.com.quavazo.app24h.ui.customer.productreview.renderLoading
import tw.com.quavazo.app24h.ui.customer.productreview.renderSections
import tw.com.quavazo.app24h.ui.search.LoadingOverlay
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Holds only the branch selector. lambdaIndex is a val, so changing which fragment appears means
 * building a new instance, not mutating this one.
 */
class AccountBasicLambdas(val lambdaIndex: Int) {
  @Composable
  fun Content(argument: Any?) {
    // Branches are matched by exact value. Several indices share a body, such as 7, 8, 10, 12, 15,
    // 26 and 28 all showing LoadingOverlay(true), so they must be kept in step when one of them
    // changes.
    when (lambdaIndex) {
      0 -> {
        // White text on regularLabel with a 24.sp line height. The same styling is used by index
        // 2, so the two button labels differ only in their string resource.
        Text(
          text = stringResource(R.string.btn_submit),
          color = androidx.compose.ui.graphics.Color.White,
          lineHeight = 24.sp,
          style = AppTextStyle.regularLabel,
        )
      }

      1 -> {
        @Suppress("UNCHECKED_CAST")
        val innerTextField = argument as @Composable () -> Unit
        // fillMaxSize takes all the space the caller allows, and Center places the inner field in
        // the middle of it both horizontally and vertically.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.Center) {
          innerTextField()
        }
      }

      2 -> {
        Text(
          text = stringResource(R.string.btn_verify_check),
          color = androidx.compose.ui.graphics.Color.White,
          lineHeight = 24.sp,
          style = AppTextStyle.regularLabel,
        )
      }

      3 -> {
        LoadingIndicator()
      }

      4 -> {
        @Suppress("UNCHECKED_CAST")
        val innerTextField = argument as @Composable () -> Unit
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.Center) {
          innerTextField()
        }
      }

      5 -> {
        LoadingIndicator()
      }

      6 -> {
        // Unlike the other labels, this text is bold in titleText color. Its vertical padding
        // comes from scaleWidthFactor with 8 and AppScreen.designWidth, not from a fixed dp value.
        Text(
          text = "\u70ba\u4f60\u63a8\u85a6",
          modifier = Modifier.fillMaxWidth().padding(vertical = scaleWidthFactor(8, AppScreen.designWidth)),
          color = AppColors.titleText,
          fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
          lineHeight = 24.sp,
          style = AppTextStyle.regularLabel,
        )
      }

      7 -> {
        LoadingOverlay(true)
      }

      8 -> {
        LoadingOverlay(true)
      }

      9 -> {
        EmptyState()
      }

      10 -> {
        LoadingOverlay(true)
      }

      11 -> {
        LoadingIndicator()
      }

      12 -> {
        LoadingOverlay(true)
      }

      13 -> {
        LoadingIndicator()
      }

      14 -> {
        showEmptyMessage()
      }

      15 -> {
        LoadingOverlay(true)
      }

      16 -> {
        LoadingIndicator()
      }

      17 -> {
        // This label uses buttonText color, a 21.sp line height and an emphasized regular style,
        // which sets it apart from the white 24.sp button labels above.
        Text(
          text = stringResource(R.string.order_detail_info_button_refund_detail),
          color = AppColors.buttonText,
          lineHeight = 21.sp,
          style = AppTextStyle.emphasis(AppTextStyle.regular),
        )
      }

      18 -> {
        renderTabTitle(CancelRefundTabEnum.REFUND_HISTORY)
      }

      19 -> {
        // This index has the same body as index 18 and also shows the REFUND_HISTORY title.
        renderTabTitle(CancelRefundTabEnum.REFUND_HISTORY)
      }

      20 -> {
        renderRefundDivider()
      }

      21 -> {
        // Shows nothing for the given text
        Unit
      }

      22 -> {
        renderLoading()
      }

      23 -> {
        renderLoading()
      }

      24 -> {
        // Placeholder card: header bars, sections, then three rows separated by dividers
        Column {
          // The horizontal 16.dp padding insets the header bars, and the 12.dp vertical padding
          // spaces them from what follows.
          Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            // Padding comes before background in the chain, so only the 16dp bar is painted and
            // the 8dp gap below it stays clear.
            Box(
              modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth().height(16.dp)
                .background(AppColors.placeholder, AppShapes.bar)
            )
            Box(modifier = Modifier.width(137.dp).height(16.dp).background(AppColors.placeholder, AppShapes.bar))
          }
          renderSections()
          // spacedBy adds 12.dp between each pair of children. With three rows and two dividers
          // there are five children, which gives four 12dp gaps.
          Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
          ) {
            // The row height is set by the 72dp thumbnail. The text column takes 8+16 plus 12+16,
            // which is 52dp, so it never grows the row.
            Row {
              // The end padding of 12.dp sits outside the painted thumbnail and separates it from
              // the text bars.
              Box(
                modifier = Modifier.padding(end = 12.dp).size(72.dp)
                  .background(AppColors.placeholder, AppShapes.thumbnail)
              )
              Column {
                Box(
                  modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth().height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
                Box(
                  modifier = Modifier.padding(bottom = 12.dp).width(109.dp).height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
              }
            }
            // The divider sits inside the padded column, so it is inset 16dp on each side.
            // zIndex(1f) draws it after its lower siblings in this column.
            Divider(
              modifier = Modifier.fillMaxWidth().zIndex(1f),
              color = AppColors.placeholder,
              thickness = 1.dp,
            )
            Row {
              Box(
                modifier = Modifier.padding(end = 12.dp).size(72.dp)
                  .background(AppColors.placeholder, AppShapes.thumbnail)
              )
              Column {
                Box(
                  modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth().height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
                Box(
                  modifier = Modifier.padding(bottom = 12.dp).width(109.dp).height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
              }
            }
            Divider(
              modifier = Modifier.fillMaxWidth().zIndex(1f),
              color = AppColors.placeholder,
              thickness = 1.dp,
            )
            Row {
              Box(
                modifier = Modifier.padding(end = 12.dp).size(72.dp)
                  .background(AppColors.placeholder, AppShapes.thumbnail)
              )
              Column {
                Box(
                  modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth().height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
                Box(
                  modifier = Modifier.padding(bottom = 12.dp).width(109.dp).height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
              }
            }
          }
        }
      }

      25 -> {
        // Placeholder card: header bars, a divider, then three rows separated by sections
        Column {
          Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            Box(
              modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth().height(16.dp)
                .background(AppColors.placeholder, AppShapes.bar)
            )
            Box(modifier = Modifier.width(137.dp).height(16.dp).background(AppColors.placeholder, AppShapes.bar))
          }
          // This divider is a child of the unpadded outer column, so unlike the dividers in index
          // 24 it spans the full width with no 16dp inset.
          Divider(
            modifier = Modifier.fillMaxWidth().zIndex(1f),
            color = AppColors.placeholder,
            thickness = 1.dp,
          )
          // Here the separators between rows are renderSections calls. spacedBy still adds 12.dp
          // on both sides of each of them.
          Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
          ) {
            Row {
              Box(
                modifier = Modifier.padding(end = 12.dp).size(72.dp)
                  .background(AppColors.placeholder, AppShapes.thumbnail)
              )
              Column {
                Box(
                  modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth().height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
                Box(
                  modifier = Modifier.padding(bottom = 12.dp).width(109.dp).height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
              }
            }
            // This call sits inside the padded column, so whatever it draws is inset 16dp
            // horizontally, unlike the renderSections call in index 24.
            renderSections()
            Row {
              Box(
                modifier = Modifier.padding(end = 12.dp).size(72.dp)
                  .background(AppColors.placeholder, AppShapes.thumbnail)
              )
              Column {
                Box(
                  modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth().height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
                Box(
                  modifier = Modifier.padding(bottom = 12.dp).width(109.dp).height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
              }
            }
            renderSections()
            Row {
              Box(
                modifier = Modifier.padding(end = 12.dp).size(72.dp)
                  .background(AppColors.placeholder, AppShapes.thumbnail)
              )
              Column {
                Box(
                  modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth().height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
                Box(
                  modifier = Modifier.padding(bottom = 12.dp).width(109.dp).height(16.dp)
                    .background(AppColors.placeholder, AppShapes.bar)
                )
              }
            }
          }
        }
      }

      26 -> {
        LoadingOverlay(true)
      }

      27 -> {
        LoadingIndicator()
      }

      // This is the last handled index; any value past 28 falls through to the else branch below.
      28 -> {
        LoadingOverlay(true)
      }

      else -> {
        // Product id callback; its arguments are ignored
        Unit
      }
    }
  }
}
