/*
 * Draws the account section of the settings screen: a white, shadowed card listing the account
 * items allowed for the member type, followed by an optional line naming the login type. Each row
 * is clickable and passes its item to onItemClick. Rows come from MyAccountItem in declaration
 * order, filtered by memberType, with dividers between them but not after the last. Spacing,
 * padding and divider thickness all go through scaleWidthFactor against AppScreen.designWidth, so
 * the layout scales with the design width.
 */
package tw.com.quavazo.app24h.ui.customer.setting

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.cardShadow as bottomShadow
import tw.com.quavazo.app24h.util.clickableWithTracking
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * context is used only by clickableWithTracking on each row. A blank loginType hides the trailing
 * description.
 */
@Composable
fun AccountSectionComposable(
    memberType: MemberAccountType,
    loginType: String,
    context: Context,
    onItemClick: (MyAccountItem) -> Unit
) {
    SettingSectionCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, AppScreen.designWidth))
        ) {
            // This inner card carries the shadow, offset downward by 8 scaled units, inside the
            // section card.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .bottomShadow(offsetY = scaleWidthFactor(8, AppScreen.designWidth)),
                shape = AppShapes.card,
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Column(
                    modifier = Modifier.padding(vertical = scaleWidthFactor(16, AppScreen.designWidth)),
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, AppScreen.designWidth))
                ) {
                    // Only the two password entries vary. ThirdPartyUnset sees NewPassword but not
                    // ModifyPassword, ThirdParty sees neither, and every other member type sees
                    // ModifyPassword but not NewPassword. The when is the lambda's result, so it
                    // must cover every MemberAccountType, and a new type will not compile until it
                    // is given a rule.
                    val items = MyAccountItem.entries.filter { item ->
                        when (memberType) {
                            MemberAccountType.Normal -> item != MyAccountItem.NewPassword
                            MemberAccountType.ThirdParty -> item != MyAccountItem.NewPassword && item != MyAccountItem.ModifyPassword
                            MemberAccountType.ThirdPartyUnset -> item != MyAccountItem.ModifyPassword
                            MemberAccountType.EntUnit -> item != MyAccountItem.NewPassword
                            MemberAccountType.EntAdmin -> item != MyAccountItem.NewPassword
                        }
                    }
                    // Each row calls onItemClick with its own item, and the index feeds both the
                    // test tags and the divider check.
                    items.forEachIndexed { index, item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = scaleWidthFactor(16, AppScreen.designWidth))
                                .clickableWithTracking(context) { onItemClick(item) },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, AppScreen.designWidth))
                            ) {
                                // Tags use the position in the filtered list, not the enum
                                // ordinal. For example, the first visible item is tagged
                                // setting_account_item_0 whichever items were removed.
                                Text(
                                    text = stringResource(item.itemName),
                                    modifier = Modifier.testTag("setting_account_item_%s".format(index)),
                                    lineHeight = 21.sp,
                                    style = AppTextStyles.emphasized(AppTextStyles.body)
                                )
                                // Only NewPassword shows its itemInfo as a second, muted line.
                                if (listOf(MyAccountItem.NewPassword).contains(item)) {
                                    Text(
                                        text = stringResource(item.itemInfo),
                                        modifier = Modifier.testTag("setting_account_item_%s_desc".format(index)),
                                        color = AppColors.secondaryText,
                                        lineHeight = 18.sp,
                                        style = AppTextStyles.caption
                                    )
                                }
                            }
                            // Arrow size follows the screen width relative to a 375dp reference, capped at 1.4x
                            val screenWidth = AppScreen.designWidth
                            // Example: a design width of 414 gives 414 / 375 ≈ 1.10, and 600 gives
                            // 1.6, capped to 1.4. A width of 320 gives about 0.85, since only the
                            // upper bound is capped. Zero, negative or exactly 375 keep 1.
                            val arrowScale = if (screenWidth > 0 && screenWidth != 375) {
                                val factor = screenWidth / 375f
                                if (factor >= 1.4f) 1.4f else factor
                            } else {
                                1f
                            }
                            // The up-arrow drawable is rotated 90 degrees clockwise so it points
                            // right, and it has no content description.
                            Icon(
                                painter = painterResource(R.drawable.ic_arrow_up),
                                contentDescription = null,
                                modifier = Modifier
                                    .rotate(90f)
                                    .scale(arrowScale),
                                tint = AppColors.iconTint
                            )
                        }
                        // Dividers go only between rows, so a single item draws none.
                        if (index != items.lastIndex) {
                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = scaleWidthFactor(1, AppScreen.designWidth),
                                color = AppColors.divider
                            )
                        }
                    }
                    // The login-type block adds its own divider above it, because the row loop
                    // leaves none after the last item.
                    if (loginType.isNotBlank()) {
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = scaleWidthFactor(1, AppScreen.designWidth),
                            color = AppColors.divider
                        )
                        // The description string formats loginType into its text.
                        Text(
                            text = stringResource(
                                R.string.account_login_type_description,
                                loginType
                            ),
                            modifier = Modifier
                                .padding(horizontal = scaleWidthFactor(16, AppScreen.designWidth))
                                .fillMaxWidth(),
                            color = AppColors.secondaryText,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Left,
                            lineHeight = 18.sp,
                            style = AppTextStyles.muted(AppTextStyles.body)
                        )
                    }
                }
            }
        }
    }
}
