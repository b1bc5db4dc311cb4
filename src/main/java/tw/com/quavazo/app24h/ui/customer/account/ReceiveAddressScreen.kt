package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.AddAddressRoute
import tw.com.quavazo.app24h.navigation.AddressDetailRoute
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

/*
 * The receiver-address list (setting/receiveAddress). The screen itself was lost; it is written
 * from its pieces: the swipe-to-delete cards AddressCard and AddressDialog (moved here from
 * AccountComposables.kt), MemberSettingViewModel's address lists and delete calls, and the routes the
 * list leads to (an address's detail page, the add page).
 */

/**
 * The member's home and convenience-store addresses, reloaded each time the list shows (so an
 * address added or changed on the next page shows on return). Swiping a card to the start deletes
 * it; tapping it opens its detail page; the button at the bottom opens the add page. Pages open
 * through [onNavigateTo].
 */
@Composable
fun ReceiveAddressScreen(
    onBackClicked: () -> Unit,
    onNavigateTo: (App24HScreen) -> Unit,
) {
    val viewModel: MemberSettingViewModel = viewModel()
    val scope = rememberCoroutineScope()
    val normalAddresses = viewModel.normalAddressesState.collectAsState()
    val cvsAddresses = viewModel.cvsAddressesState.collectAsState()
    LaunchedEffect(Unit) {
        viewModel.loadAddresses()
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.account_title_receive_address),
            onBack = onBackClicked,
        )
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, AppScreen.designWidth)),
        ) {
            item { AddressSectionTitle(stringResource(ReceiveAddrType.Normal.typeName)) }
            // Keys "<id>_<index>", as the list's key lambdas give them, after the kind (home and
            // store ids may be alike, and both lists share this column).
            itemsIndexed(normalAddresses.value, key = { index, address -> "${ReceiveAddrType.Normal}_${address.id}_$index" }) { _, address ->
                AddressCard(
                    addressVo = address,
                    deleteAddress = { scope.launch { viewModel.deleteNormalAddressUIAndDb(it) } },
                    onNavigateTo = onNavigateTo,
                )
            }
            item { AddressSectionTitle(stringResource(ReceiveAddrType.Cvs.typeName)) }
            itemsIndexed(cvsAddresses.value, key = { index, address -> "${ReceiveAddrType.Cvs}_${address.id}_$index" }) { _, address ->
                AddressDialog(
                    modifier = Modifier,
                    addressVo = address,
                    deleteAddress = { scope.launch { viewModel.deleteCvsAddressUIAndDb(it) } },
                    onNavigateTo = onNavigateTo,
                )
            }
        }
        Button(
            onClick = { onNavigateTo(AddAddressRoute.addAddressRoute.buildDestination()) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = scaleWidthFactor(16, AppScreen.designWidth),
                    vertical = scaleWidthFactor(8, AppScreen.designWidth),
                )
                .testTag("receive_address_add"),
            shape = AppShapes.button,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonBackground, contentColor = Color.White),
        ) {
            Text(text = stringResource(R.string.btn_address_add))
        }
    }
}

/** The title above one kind of address. */
@Composable
private fun AddressSectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(
            start = scaleWidthFactor(16, AppScreen.designWidth),
            top = scaleWidthFactor(16, AppScreen.designWidth),
        ),
        color = AppColors.secondaryText,
        style = AppTextStyles.caption,
    )
}

@Composable
fun AddressCard(
    modifier: Modifier = Modifier,
    addressVo: NormalAddress,
    deleteAddress: ((NormalAddress) -> Unit),
    onNavigateTo: ((App24HScreen) -> Unit),
) {
    // Swipe distance in pixels needed before the item counts as dismissed
    val positionalThreshold = with(LocalDensity.current) {
        // Computed once per card, from the density at first composition.
        remember {
            scaleWidthFactor(180, AppScreen.designWidth).toPx()
        }
    }

    // Returning false keeps the box from settling in the dismissed state, so the card springs back
    // and removal is left to deleteAddress. Only an end-to-start swipe deletes; a start-to-end
    // swipe does nothing.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            if (it == SwipeToDismissBoxValue.EndToStart) {
                deleteAddress(addressVo)
            }
            false
        },
        positionalThreshold = { positionalThreshold }
    )

    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            Box(modifier = Modifier.fillMaxSize().background(Color.Red))
        },
        modifier = modifier,
    ) {
        AddressItem(addressVo, onNavigateTo)
    }
}

@Composable
fun AddressDialog(
    modifier: Modifier,
    addressVo: CvsAddressVo,
    deleteAddress: (CvsAddressVo) -> Unit,
    onNavigateTo: (App24HScreen) -> Unit,
) {
    val density = LocalDensity.current
    // 滑動門檻：180 設計單位換算為像素
    val swipeThreshold = remember {
        with(density) { scaleWidthFactor(180, AppScreen.designWidth).toPx() }
    }
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) {
                deleteAddress(addressVo)
            }
            false
        },
        positionalThreshold = { swipeThreshold },
    )

    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = { AddressDeleteBackground() },
        modifier = modifier,
        content = { AddressItem(addressVo, onNavigateTo) },
    )
}

/** What a swiped address card uncovers: red, as AddressCard's own background. */
@Composable
fun AddressDeleteBackground() {
    Box(modifier = Modifier.fillMaxSize().background(Color.Red))
}

/**
 * A home address: receiver (with the default mark), mobile and address; a tap opens its detail
 * page.
 */
@Composable
fun AddressItem(addressVo: NormalAddress, onNavigateTo: (App24HScreen) -> Unit) {
    AddressItemBox({
        onNavigateTo(
            AddressDetailRoute.addressDetailRoute.buildDestination(
                mapOf(
                    "addressId" to addressVo.id, "name" to addressVo.name, "storeName" to "", "mobile" to addressVo.mobile,
                    "address" to addressVo.address, "default" to addressVo.isDefault,
                    "addressType" to ReceiveAddrType.Normal.name, "cvsType" to "",
                ),
            ),
        )
    }) {
        AddressReceiverLine(addressVo.name, addressVo.isDefault)
        AddressDetailLine(addressVo.mobile)
        AddressDetailLine(addressVo.address)
    }
}

/**
 * A convenience-store address: the chain's logo with the store, the receiver (with the default
 * mark), mobile and the store's address; a tap opens its detail page.
 */
@Composable
fun AddressItem(addressVo: CvsAddressVo, onNavigateTo: (App24HScreen) -> Unit) {
    AddressItemBox({
        onNavigateTo(
            AddressDetailRoute.addressDetailRoute.buildDestination(
                mapOf(
                    "addressId" to addressVo.id, "name" to addressVo.name, "storeName" to addressVo.storeName.orEmpty(),
                    "mobile" to addressVo.mobile, "address" to addressVo.address, "default" to addressVo.isDefault,
                    "addressType" to ReceiveAddrType.Cvs.name, "cvsType" to addressVo.cvsType.name,
                ),
            ),
        )
    }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(addressVo.cvsType.imgSrc),
                contentDescription = null,
                modifier = Modifier.size(scaleWidthFactor(24, AppScreen.designWidth)),
            )
            Text(
                text = addressVo.storeName.orEmpty(),
                modifier = Modifier.padding(start = scaleWidthFactor(8, AppScreen.designWidth)),
                style = AppTextStyles.emphasized(AppTextStyles.body),
            )
        }
        AddressReceiverLine(addressVo.name, addressVo.isDefault)
        AddressDetailLine(addressVo.mobile)
        AddressDetailLine(addressVo.address)
    }
}

/** The white, full-width block of one address, tappable as a whole. */
@Composable
private fun AddressItemBox(onClick: () -> Unit, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(scaleWidthFactor(16, AppScreen.designWidth)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, AppScreen.designWidth)),
    ) {
        content()
    }
}

@Composable
private fun AddressReceiverLine(name: String, isDefault: Boolean) {
    Text(
        text = if (isDefault) name + stringResource(R.string.address_default) else name,
        style = AppTextStyles.emphasized(AppTextStyles.body),
    )
}

@Composable
private fun AddressDetailLine(text: String) {
    Text(text = text, color = AppColors.secondaryText, style = AppTextStyles.caption)
}
