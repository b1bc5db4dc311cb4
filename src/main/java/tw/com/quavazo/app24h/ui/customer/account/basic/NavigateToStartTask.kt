package tw.com.quavazo.app24h.ui.customer.account.basic

import tw.com.quavazo.app24h.navigation.BasicSettingDest
import tw.com.quavazo.app24h.navigation.NavRoute

/** 導航至 BasicSetting 頁面 */internal suspend fun navigateToStartTask(onNavigateTo: (String) -> Unit) {    onNavigateTo(BasicSettingDest.INSTANCE.route)}
