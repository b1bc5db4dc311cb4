package tw.com.quavazo.app24h.ui.customer.cs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.DetailDestination
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.CommonTabRow
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import tw.com.quavazo.app24h.util.adaptiveDp

/**
 * The FAQ page (route faq): one tab per FAQ category and a pager of their question lists. The
 * tabs load once; [defaultTabItemId] (the route's tabItemId) picks the first tab shown, the first
 * category when it is null or blank. A question opens the faq/detail route through [onNavigate].
 */
@Composable
fun FaqScreen(
    onBack: () -> Unit,
    onNavigate: (NavigationVo) -> Unit,
    defaultTabItemId: String?,
    faqViewModel: FaqViewModel = viewModel(),
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val tabsLoading = faqViewModel.tabsLoadingState.collectAsState()
    val contentLoading by faqViewModel.contentLoadingState.collectAsState()
    val faqTabItems = faqViewModel.tabItemsState.collectAsState()
    val selectedTabId = faqViewModel.selectedTabIdState.collectAsState()
    // TabContentLoader fills tabContents in place, so the lists are copied out whenever a load ends: the
    // version counts the loads, as the loading flag may turn on and off between two frames unseen.
    val contentVersion by faqViewModel.contentVersionState.collectAsState()
    val tabContents = remember { mutableStateOf<List<List<FAQVo>?>>(emptyList()) }
    LaunchedEffect(contentLoading, faqTabItems.value, contentVersion) {
        tabContents.value = faqViewModel.tabContents.value.toList()
    }
    LaunchedEffect(Unit) {
        DefaultTabLoader(faqViewModel, defaultTabItemId, tabsLoading)
    }
    val pagerState = rememberPagerState { faqTabItems.value.size }
    LaunchedEffect(pagerState.settledPage) {
        if (faqTabItems.value.isNotEmpty()) FaqTabSelectionSync(pagerState, faqViewModel, faqTabItems, selectedTabId)
    }
    LaunchedEffect(selectedTabId.value, faqTabItems.value.size) {
        if (faqTabItems.value.isNotEmpty()) FaqTabScrollEffect(pagerState, faqTabItems, selectedTabId).run()
    }
    Column(Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        // No FAQ title string is known; the customer service title stands in (guessed).
        CommonTopBar(title = stringResource(R.string.customer_service), onBackClicked = onBack)
        if (tabsLoading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        // With no categories there is nothing to show (a tab row needs at least one tab).
        if (faqTabItems.value.isEmpty()) return@Column
        CommonTabRow(
            tabs = faqTabItems.value.map { FixedTabItem(id = it.itemId, title = it.itemName, content = {}) },
            pagerState = pagerState,
            onTabClick = { faqViewModel.selectTab(it.id) },
        )
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            Box(Modifier.fillMaxSize()) {
                if (page < tabContents.value.size) {
                    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                        CardListContent(page, tabContents, { faqVo: FAQVo ->
                            onNavigate(
                                DetailDestination.INSTANCE.buildDestination(
                                    mapOf("title" to faqVo.title, "content" to faqVo.content)
                                )
                            )
                        }, screenWidthDp).Content()
                    }
                }
                if (contentLoading && page == pagerState.currentPage) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

/**
 * One FAQ answer (route faq/detail): the question [title] over the answer [content], an HTML
 * text whose links open through the platform's link handling. [onNavigate] is taken as the route
 * passes it.
 */
@Composable
fun FaqDetailScreen(
    onBack: () -> Unit,
    onNavigate: (NavigationVo) -> Unit,
    title: String,
    content: String,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(Modifier.fillMaxSize().background(AppColors.white)) {
        CommonTopBar(title = stringResource(R.string.customer_service), onBackClicked = onBack)
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(adaptiveDp(16, screenWidthDp))
        ) {
            Text(text = title, style = AppTextStyles.emphasized(AppTextStyles.body), modifier = Modifier.fillMaxWidth())
            Text(
                text = AnnotatedString.fromHtml(content),
                style = AppTextStyles.body,
                modifier = Modifier.fillMaxWidth().padding(top = adaptiveDp(12, screenWidthDp)),
            )
        }
    }
}
