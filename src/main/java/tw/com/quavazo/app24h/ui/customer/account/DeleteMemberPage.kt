/*
 * Builds the account-deletion request page as one composable, whose remembered flags drive a form
 * and four dialogs. The member picks a reason by index, types text and may tick the agreement. The
 * submit button checks only that the text is non-empty before it raises the confirm dialog.
 * Confirming launches DeleteCheckLambda with the reason index, the text and the two result flags,
 * and those flags decide whether the success or the failure dialog shows. The notice links and the
 * back handler share showNotice, so back closes the notice before it leaves the page.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.FormTextField
import tw.com.quavazo.app24h.util.scaledDp

/*
 * The page where the member applies to delete the account (setting/applyDeleteMember).
 * Its screen (deleteMemberScreen in AccountComposables.kt) asks a view model member that exists
 * nowhere (AccountViewModel.deleteMember) and draws through pieces that can't compile (the notice
 * panel's animation, the agreement section); so this is the plainest page written from its pieces:
 * the notice text, the reasons with the text field (DeleteMemberForm: the first reason chosen, at
 * most 30 characters, the empty-text error), the agreement, the button (an empty text shows the
 * error, else the confirm dialog), and the check through DeleteMemberViewModel / DeleteCheckLambda,
 * which opens the success dialog (its dismiss goes to the main page) or the failure dialog.
 * The recovered view model sends no request: its check answers false, so the failure dialog shows.
 */

/** The deletion request: reason, text, agreement; [onBackToMain] after a granted request. */
@Composable
fun ApplyDeleteMemberScreen(onBackToMain: () -> Unit, onBackClicked: () -> Unit) {
    // viewModel() ties the model to the nearest ViewModelStoreOwner, so it survives recomposition.
    // Here it is only handed on to DeleteCheckLambda.
    val deleteMemberModel: DeleteMemberViewModel = viewModel()
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // Reasons keep resource order, and their indices are what clickIndex stores and hands to
    // DeleteCheckLambda, so reordering the array changes which reason an index means.
    val reasons = stringArrayResource(R.array.delete_member_radio_button_list)
    // Starts at 0, so the first reason is already chosen before any tap. With an empty array no
    // row is marked, but index 0 is still handed on.
    val clickIndex = remember { mutableIntStateOf(0) }
    val textValue = remember { mutableStateOf("") }
    val isAgreeDeleteMember = remember { mutableStateOf(false) }
    // Any reason tap or text edit clears it, so the error shows only until the next change.
    val showTextEmptyAlert = remember { mutableStateOf(false) }
    val showDeleteMemberDialog = remember { mutableStateOf(false) }
    // This composable only ever clears these two flags. They are set through DeleteCheckLambda,
    // which receives the state objects themselves rather than their values.
    val isPopupDeleteDialog = remember { mutableStateOf(false) }
    val isNetworkErrorDialog = remember { mutableStateOf(false) }
    // Shared by both notice texts and the back handler.
    val showNotice = remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize().background(Color.White).testTag("delete_member_page")) {
        CommonComposables.TopBarWithBack(title = stringResource(R.string.delete_member_title), onBack = onBackClicked)
        // weight(1f) gives the scroll area only the space left after the top bar, the agreement
        // row and the button, so those three stay on screen while the reasons scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(scaledDp(16, AppScreen.designWidth)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(16, AppScreen.designWidth)),
        ) {
            // The three pieces are joined, so the whole text is tappable, not only the middle
            // piece. Focus is cleared first, taking it off the text field before the notice opens.
            Text(
                text = stringResource(R.string.delete_member_content_top) + stringResource(R.string.delete_member_click_content) +
                    stringResource(R.string.delete_member_content_bottom),
                modifier = Modifier.clickable { focusManager.clearFocus(); showNotice.value = true },
                style = AppTextStyles.body,
                color = AppColors.textPrimary,
            )
            // Tags follow the index, e.g. the third reason gets delete_member_reason_2.
            reasons.forEachIndexed { index, text ->
                Row(
                    modifier = Modifier
                        .testTag("delete_member_reason_$index")
                        .selectable(selected = index == clickIndex.intValue, onClick = {
                            clickIndex.intValue = index
                            showTextEmptyAlert.value = false
                        }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null, so the tap is handled by the Row's selectable and each row
                    // has a single click target.
                    RadioButton(selected = index == clickIndex.intValue, onClick = null)
                    Text(text = text, color = if (index == clickIndex.intValue) AppColors.primary else AppColors.secondaryText, style = AppTextStyles.body)
                }
            }
            // Each edit also clears the empty-text error. The error text is passed only while
            // showTextEmptyAlert is set.
            FormTextField(
                value = textValue.value,
                onValueChange = {
                    textValue.value = it
                    showTextEmptyAlert.value = false
                },
                placeholder = stringResource(R.string.delete_member_text_input_placeholder),
                error = if (showTextEmptyAlert.value) stringResource(R.string.delete_member_text_input_error) else "",
                singleLine = false,
                limit = 30,
                height = scaledDp(60, AppScreen.designWidth),
                testTag = "delete_member_text",
            )
        }
        // The agreement row sits outside the scrolling column, so it stays visible however long
        // the reasons list is.
        Row(
            modifier = Modifier.padding(horizontal = scaledDp(16, AppScreen.designWidth)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = isAgreeDeleteMember.value,
                onCheckedChange = { isAgreeDeleteMember.value = it },
                modifier = Modifier.testTag("delete_member_agree"),
            )
            // Opens the same notice as the upper text but leaves focus where it is.
            Text(
                text = stringResource(R.string.delete_member_content_agree_top) + stringResource(R.string.delete_member_click_content) +
                    stringResource(R.string.delete_member_content_agree_bottom),
                modifier = Modifier.clickable { showNotice.value = true },
                style = AppTextStyles.caption,
            )
        }
        // As deleteMemberScreen: the agreement only colours the button; an empty text shows the error.
        Button(
            onClick = {
                if (textValue.value.isEmpty()) showTextEmptyAlert.value = true else showDeleteMemberDialog.value = true
            },
            modifier = Modifier.fillMaxWidth().padding(scaledDp(16, AppScreen.designWidth)).testTag("delete_member_submit"),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isAgreeDeleteMember.value) AppColors.primary else AppColors.secondaryText,
                contentColor = Color.White,
            ),
        ) {
            Text(stringResource(R.string.delete_member_content_button))
        }
    }

    // Notice lines are joined with newlines, so a three-item array shows as three lines.
    CommonComposables.ConfirmDialog(
        show = showNotice.value,
        content = stringArrayResource(R.array.delete_member_notice_content).joinToString("\n"),
        onDismiss = { showNotice.value = false },
    )
    // Confirm hides this dialog before launching the check. The launched coroutine belongs to
    // rememberCoroutineScope and is cancelled if the page leaves composition.
    CommonComposables.ConfirmDialog(
        show = showDeleteMemberDialog.value,
        title = stringResource(R.string.delete_member_dialog_title),
        dismissText = stringResource(R.string.delete_member_dialog_no),
        onDismiss = { showDeleteMemberDialog.value = false },
        confirmText = stringResource(R.string.btn_yes),
        onConfirm = {
            showDeleteMemberDialog.value = false
            scope.launch {
                // DeleteCheckLambda returns a function that is invoked at once. Because it holds
                // the state objects, it reads the reason and text as they stand at confirm time.
                DeleteCheckLambda(deleteMemberModel, clickIndex, textValue, isPopupDeleteDialog, isNetworkErrorDialog)()
            }
        },
    )
    // Has only a dismiss button. Dismissing it is the only path here to onBackToMain.
    CommonComposables.ConfirmDialog(
        show = isPopupDeleteDialog.value,
        title = stringResource(R.string.delete_member_dialog_delete_title),
        dismissText = stringResource(R.string.btn_confirm),
        onDismiss = {
            isPopupDeleteDialog.value = false
            onBackToMain()
        },
    )
    // Only closes, leaving the chosen reason and the text in place for another try.
    CommonComposables.ConfirmDialog(
        show = isNetworkErrorDialog.value,
        title = stringResource(R.string.platform_bind_error_400_005),
        dismissText = stringResource(R.string.btn_confirm),
        onDismiss = { isNetworkErrorDialog.value = false },
    )
    // Back closes the notice first.
    BackHandler(enabled = true) {
        // The handler is always enabled, so it takes every back press on this page. Without the
        // notice open it does the same as the top bar's back.
        if (showNotice.value) showNotice.value = false else onBackClicked()
    }
}
