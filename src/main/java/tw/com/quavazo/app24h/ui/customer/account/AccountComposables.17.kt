package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.gms.internal.mlkit_vision_common.n_2
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.U_2
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.rememberLoginPromptState
import tw.com.quavazo.app24h.ui.categories.region.RegionPagerContent
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import tw.com.quavazo.app24h.ui.customer.LoginPromptDialog

@Composable
fun MemberBindingScreen(
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit,
) {
    val loginStatusState = LoginManager.loginStatusFlow.collectAsState()
    // Login prompt is shown while the user is not logged in
    val isButtonEnabled = rememberLoginPromptState(!loginStatusState.value)
    // The dialog is composed before the early return so it can still appear while logged out.
    LoginPromptDialog(
        remember(isButtonEnabled) {
            {
                // The flag is cleared before the callback so the dialog is already hidden when
                // navigation runs.
                isButtonEnabled.value = false
                onBackClicked()
            }
        },
        remember(isButtonEnabled, onNavigateTo) {
            { route: String ->
                isButtonEnabled.value = false
                onNavigateTo(route)
            }
        },
        isButtonEnabled.value
    )
    // Everything below is composed only while logged in. Logging out drops the remembered state
    // below, and logging in again recreates it and restarts the initial load.
    if (!loginStatusState.value) return

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val viewModel: AccountViewModel = viewModel()

    val isActivityReady = remember { mutableStateOf(true) }
    // The Unit key runs the load once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) { viewModel.startInitialLoad(isActivityReady) }

    val pointsInfo = n_2.a(viewModel.pointsInfo)
    val pointsAccounts = n_2.a(viewModel.pointsAccounts)
    val brandBindings = n_2.a(viewModel.brandBindings)
    val pointsOptions = n_2.a(viewModel.pointsOptions)
    val pointsStatus = n_2.a(viewModel.pointsStatus)

    val isBound = remember { mutableStateOf(false) }
    val bindingStatus = remember { mutableStateOf(false) }
    val memberName = remember { mutableStateOf("") }
    val memberEmail = remember { mutableStateOf("") }

    // Kept without keys, so the titles and the captured context and view model stay as they were
    // on the first composition.
    val tabTitles = remember {
        listOf(
            FixedTabItem(
                context.getString(R.string.member_binding_points_disc_title),
                content = {
                    PointsBindingTab(
                        coroutineScope, viewModel, context, onNavigateTo, pointsStatus, pointsOptions,
                        pointsInfo, pointsAccounts, isBound, memberName, memberEmail, bindingStatus
                    )
                }
            ),
            FixedTabItem(
                context.getString(R.string.member_binding_brand_title),
                content = { BrandBindingTab(onNavigateTo, brandBindings) }
            )
        )
    }
    // The page count follows the tab list, which is two here.
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })

    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        CommonComposables.TitleBar(
            titleText = stringResource(R.string.member_binding_title),
            onBackClicked = onBackClicked
        )

        CommonComposables.FixedTabRow(
            tabTitles = tabTitles, pagerState = pagerState
        )

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            pageSpacing = 12.dp,
            verticalAlignment = Alignment.Top
        ) { page ->
            RegionPagerContent(page = page, tabTitles = tabTitles)
        }
    }


    // Both dismiss paths reset isBound first; the route path then navigates.
    U_2.c(
        "https://vip.shop.example/web/pages/pointdiscinfo.htm",
        stringResource(R.string.points_description_title),
        isBound.value,
        remember { { isBound.value = false } },
        remember(onNavigateTo) {
            { route: String ->
                isBound.value = false
                onNavigateTo(route)
            }
        },
        false
    )

    // Shown while bindingStatus is true; the confirm button is the only path here that sets it
    // back to false.
    CommonComposables.MessageDialog(
        isChecked = bindingStatus.value,
        memberId = memberName.value,
        email = memberEmail.value,
        buttonText = stringResource(R.string.btn_confirm),
        onButtonClicked = remember { { bindingStatus.value = false } },
    )
}

lateinit var titleStyle: ComposableLambda

lateinit var ButtonColors: ComposableLambda
