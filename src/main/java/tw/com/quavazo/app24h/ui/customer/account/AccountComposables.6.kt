package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.AppColors
import theme.AppShapes
import theme.AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.designWidth
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.product.BottomSheetDialog
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun InvoiceScreen(
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit
) {
    val viewModel = viewModel<AccountViewModel3>()
    val coroutineScope = rememberCoroutineScope()
    val normalAddressState = viewModel.normalAddressesState.collectAsState()
    val cvsAddressState = viewModel.cvsAddressesState.collectAsState()
    val showDialog = rememberSaveable { mutableStateOf(false) }
    val isCombine = rememberSaveable { mutableStateOf(false) }
    val isValid = remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        // Only load once per composition entry
        if (isValid.value) {
            // The flag is cleared before loading, so a second run of this effect in the same
            // composition skips the load. The flag uses remember, not rememberSaveable, so it
            // resets when the screen is recreated.
            isValid.value = false
            viewModel.load()
        }
    }

    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            // Leaves room for the bottom button
            contentPadding = PaddingValues(bottom = scaleWidthFactor(64, designWidth))
        ) {
            items(normalAddressState.value) { item ->
                Text(text = item.toString())
            }
            items(cvsAddressState.value) { item ->
                Text(text = item.toString())
            }
        }
        // Declared after the list, so the Box draws it on top of the list, pinned to the bottom
        // edge.
        Button(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(
                    horizontal = scaleWidthFactor(16, designWidth),
                    vertical = scaleWidthFactor(8, designWidth)
                ),
            shape = AppShapes.button,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.buttonBackground,
                contentColor = Color.White
            ),
            onClick = { onNavigateTo("invoice_add") }
        ) {
            Text(text = stringResource(R.string.invoice_manage))
        }
    }
}

@Composable
fun CloseDialog(
    showDialog: Boolean,
    onCloseClick: () -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    BottomSheetDialog(
        visible = showDialog,
        maxHeight = (LocalConfiguration.current.screenHeightDp * 0.5f).dp,
        onDismissRequest = onCloseClick
    ) {
        // The box spans the full screen width, so a tap anywhere across the sheet closes it, the
        // same as dismissing.
        Box(
            modifier = Modifier
                .width(screenWidthDp.dp)
                .clickable(onClick = onCloseClick)
        )
    }
}

@Composable
fun BrandList(
    list: List<Any>,
    onDelete: (Any) -> Unit
) {
    // Starts folded. It uses remember, so it returns to folded when the list leaves composition.
    var isFoldUp by remember {
        mutableStateOf(false)
    }
    // The local copy is rebuilt only when a different list instance is passed in. Its size and
    // emptiness drive the toggle and the empty hint below.
    val brandVoList = remember(list) {
        mutableStateListOf<Any>().apply {
            addAll(list)
        }
    }

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .drawBehind {
                    // drawBehind comes before padding, so the line is drawn at the bottom edge of
                    // the whole padded row and acts as a divider.
                    drawLine(
                        color = Color.LightGray,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height)
                    )
                }
                .padding(
                    start = scaleWidthFactor(16, designWidth),
                    top = scaleWidthFactor(10, designWidth),
                    bottom = scaleWidthFactor(10, designWidth),
                    end = scaleWidthFactor(12, designWidth)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.invoice_manage),
                color = AppColors.titleText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
                style = AppTypography.typography.body2
            )
            // The toggle only shows when there are more entries than the folded view holds
            if (brandVoList.size > 3) {
                Icon(
                    painter = painterResource(if (isFoldUp) R.drawable.ic_action_less else R.drawable.ic_action_add),
                    contentDescription = null,
                    modifier = Modifier
                        .size(scaleWidthFactor(20, designWidth))
                        .clickable(
                            interactionSource = remember { NoRippleInteractionSource },
                            indication = null
                        ) {
                            isFoldUp = isFoldUp.not()
                        },
                    tint = AppColors.iconTint
                )
            }
        }
        LazyColumn {
            // Folded shows at most the first three entries. With five entries, folded shows 3 and
            // unfolded shows all 5, matching the size > 3 check above.
            items(if (isFoldUp) brandVoList else brandVoList.take(3)) { item ->
                Text(
                    text = item.toString(),
                    modifier = Modifier.clickable { onDelete(item) }
                )
            }
        }
        // The hint shows under the empty list only when there are no entries.
        if (brandVoList.isEmpty()) {
            Text(
                modifier = Modifier.padding(
                    top = scaleWidthFactor(16, designWidth),
                    start = scaleWidthFactor(16, designWidth)
                ),
                text = stringResource(R.string.invoice_no_tax_no),
                color = AppColors.hintText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
                style = AppTypography.typography.body2
            )
        }
    }
}

/**
 * Maps known bind error codes to their messages. Any other code falls back to the generic busy
 * message.
 */
fun getErrorStringRes(code: String): Int = when (code) {
    "400-011" -> R.string.platform_bind_error_400_011
    "400-012" -> R.string.platform_bind_error_400_012
    "400-013" -> R.string.platform_bind_error_400_013
    "400-003" -> R.string.platform_bind_error_400_003
    "400-004" -> R.string.platform_bind_error_400_004
    "400-005" -> R.string.platform_bind_error_400_005
    else -> R.string.system_is_busy
}
