package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import settings.SettingItemBase
import theme.AppTheme
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ScaleType
import tw.com.quavazo.app24h.ui.common.BasicHeader
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.common.UIDialog
import tw.com.quavazo.app24h.ui.common.UIToast
import tw.com.quavazo.app24h.util.scaledDp

object AccountVerifyScreen{

  @Composable
  fun SettingItemLabel(item: SettingItemBase) {
      val icon = item.icon
      Row(verticalAlignment = Alignment.CenterVertically) {
          // The icon is optional; without one, the row shows just the title.
          if (icon != null) {
              Icon(
                  painter = painterResource(id = icon),
                  contentDescription = null,
                  modifier = Modifier.size(scaledDp(16, ScaleType.Default)),
                  tint = Color.Unspecified
              )
          }
          Text(
              text = stringResource(id = item.title),
              fontWeight = if (item is SettingHorizontalItem) FontWeight.Medium else FontWeight.Normal,
              color = AppTheme.Color.DarkGrey9,
              style = AppTheme.Typography.fixedSize(AppTheme.Typography.body)
          )
      }
  }

  @Composable
  fun AccountBasicScreen(
      onBackClicked: () -> Unit,
      onNavigateTo: (Screen) -> Unit,
      navController: NavController,
  ) {
      val customerAccountViewModel: CustomerAccountViewModel = viewModel()
      val accountInfo: AccountUserInfo? by customerAccountViewModel.accountStateFlow.collectAsStateWithLifecycle()

      // Bind results handed back by the verify screens through the saved state handle
      val mobileBindingResult = navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("mobileBindingResult")
      val emailBindingResult = navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("emailBindingResult")

      var mobileBindSuccessState by remember { mutableStateOf(false) }
      var emailBindSuccessState by remember { mutableStateOf(false) }
      var unbindapp by remember{ mutableStateOf(false)}
      var fbErrorState by remember{ mutableStateOf(false)}
      var openSSOUnBindAlert by remember{ mutableStateOf(false) }
      // Google is only a placeholder until loginWay reports the chosen platform; the unbind
      // confirmation uses whatever value is current when Yes is pressed.
      var thirdPartyType by remember { mutableStateOf<ThirdPartyType>(ThirdPartyType.Google) }
      var isShowUnBindSuccessToast by remember { mutableStateOf(false) }
      var isAgreeFgPrivacy by remember { mutableStateOf(true) }

      val scope = rememberCoroutineScope()
      val context :Context  = LocalContext.current

      LaunchedEffect(Unit) {
          isAgreeFgPrivacy = customerAccountViewModel.isAgreeFgPrivacy()
      }

      // Keyed on the LiveData instance, so collection restarts only if a different handle is
      // obtained; a null handle means nothing is collected.
      LaunchedEffect(mobileBindingResult) {
          // Only a true result raises the toast; false or null values are ignored and left in the
          // saved state handle.
          mobileBindingResult?.asFlow()?.collect { isSuccess ->
              if (isSuccess == true) {
                  mobileBindSuccessState = true
                  // Removing the key after it is consumed stops the LiveData from replaying the
                  // stored true when this screen is returned to, which would show the success
                  // toast again.
                  navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>("mobileBindingResult")
              }
          }
      }

      LaunchedEffect(emailBindingResult) {
          emailBindingResult?.asFlow()?.collect { isSuccess ->
              if (isSuccess == true) {
                  emailBindSuccessState = true
                  // Removing the key after it is consumed stops the LiveData from replaying the
                  // stored true when this screen is returned to, which would show the success
                  // toast again.
                  navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>("emailBindingResult")
              }
          }
      }


      // The toast stays visible while the flag is true; onDismiss clears it so that a later result
      // can show it again.
      if(mobileBindSuccessState){
          UIToast(
              message = context.getString(R.string.contact_mobile_verify_success),
              type = ToastType.Success,
              onDismiss = {
                  mobileBindSuccessState = false
              })
      }
      if(emailBindSuccessState){
          UIToast(
              message = context.getString(R.string.contact_email_verify_success),
              type = ToastType.Success,
              onDismiss = {
                  emailBindSuccessState = false
              })
      }


      Column(
          modifier = Modifier
              .fillMaxSize()
              .testTag("setting_basic_page")
      ) {
          BasicHeader(
              isShowBack = true,
              title = stringResource(id = R.string.account_title_basic_setting),
              onBackClicked = onBackClicked)

          Column(
              modifier = Modifier
                  .verticalScroll(rememberScrollState())
                  .fillMaxSize()
                  .padding(
                      horizontal = scaledDp(12, ScaleType.Default),
                      vertical = scaledDp(16, ScaleType.Default)),
              verticalArrangement = Arrangement.spacedBy(scaledDp(16, ScaleType.Default))
          ) {
              Card(
                  modifier = Modifier
                      .fillMaxWidth()
                      .padding(bottom = scaledDp(8, ScaleType.Default))
                      .testTag("setting_basic_personal_block"),
                  shape = AppTheme.Shapes.small,
                  colors = CardDefaults.cardColors(Color.White)
              ) {
                  BasicPersonalBlock(
                      accountInfo = accountInfo,
                      onNavigateTo  = onNavigateTo)

              }

              Card(
                  modifier = Modifier
                      .fillMaxWidth()
                      .padding(bottom = scaledDp(8, ScaleType.Default))
                      .testTag("setting_basic_sso_block"),
                  shape = AppTheme.Shapes.small,
                  colors = CardDefaults.cardColors(Color.White)
              ) {
                  BasicSSOBlock(
                      openSSOUnBindAlert,
                      thirdPartyType,
                      fbErrorState,
                      accountInfo,
                      unbindapp = { openSSOUnBindAlert = true },
                      newPasswordRequired = { unbindapp = true },
                      errUnBind = { fbErrorState = true },
                      loginWay ={
                          thirdPartyType = it
                      },
                      onClicked={
                          scope.launch {
                              customerAccountViewModel.thirdPartyBind(context, it, onSuccess = {
                                  isShowUnBindSuccessToast = true
                              }){
                                  // A bind failure reuses the same dialog as errUnBind, so both
                                  // paths show the same fixed failure message.
                                  fbErrorState = true }
                          }
                      }
                  )
              }

          }

      }


      // The dialogs are declared after the page Column so that they are drawn above it.
      UIDialog(
          isShow = openSSOUnBindAlert,
          title = stringResource(id = R.string.account_unbind_alert),
          content = stringResource(id = R.string.account_unbind_alert_description),
          leftAction = { openSSOUnBindAlert = false },
          leftTitle = stringResource(id = R.string.btn_no),
          rightTitle = stringResource(id = R.string.btn_yes),
          rightAction = {
              openSSOUnBindAlert = false
              scope.launch {
                  customerAccountViewModel.thirdPartyUnBind(context, thirdPartyType)
              }
          }

      )


      UIDialog(
          isShow = unbindapp,
          title = stringResource(id = R.string.account_unbind_new_password),
          content = stringResource(id = R.string.account_unbind_new_password_description),
          leftTitle = stringResource(id = R.string.btn_cancel),
          leftAction = { unbindapp = false },
          rightAction = {
              unbindapp = false
              scope.launch { onNavigateTo(Screen.ChangePWD()) }
          },
          rightTitle = stringResource(id = R.string.btn_navigate_new_password)
      )

      UIDialog(
          isShow = fbErrorState , title = stringResource(id = R.string.platform_bind_fail),
          content = stringResource(id = R.string.account_bind_status_400_00_010),
          leftTitle = stringResource(id = R.string.btn_confirm),
          leftAction = {fbErrorState = false },
      )


  }
}
