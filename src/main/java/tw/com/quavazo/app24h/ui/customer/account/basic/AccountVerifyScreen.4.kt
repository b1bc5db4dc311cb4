package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.u2_2
import androidx.compose.material3.f3_2
import androidx.compose.material3.w4_2
import androidx.compose.runtime.k1_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.V0_2
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.R.string
import tw.com.quavazo.app24h.ScaleMode
import tw.com.quavazo.app24h.service.LayoutPolicyHelper
import tw.com.quavazo.app24h.ui.collection.RestartComposeLambda
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.FocusRequestAction
import tw.com.quavazo.app24h.ui.customer.account.AccountStateUpdater
import tw.com.quavazo.app24h.ui.customer.account.VerifyAuthCodeAction
import tw.com.quavazo.app24h.util.UiUtil

object AccountVerifyScreen {
    /**
     * Every lateinit lambda here must be assigned before it is read. verifyButtonContent is read
     * when the confirm button is built, and reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var `lambda-1`: k0.a_2
    lateinit var `lambda-2`: k0.a_2

    // Content of the confirm button on the email account verify screen
    lateinit var verifyButtonContent: k0.a_2
    lateinit var `lambda-4`: k0.a_2
    lateinit var `lambda-5`: k0.a_2
    lateinit var `lambda-6`: k0.a_2
    lateinit var `lambda-7`: k0.a_2
    lateinit var `lambda-8`: k0.a_2
    lateinit var `lambda-9`: k0.a_2

    /**
     * Composes the email verify screen for the given email: top bar, description, email, auth code
     * input with resend, confirm button and result dialog. onNavigateTo is only handed to the
     * verify action, and onBackClicked only to the top bar.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun EmailAccountVerifyScreen(
        changed: Int,
        composer: androidx.compose.runtime.n_2,
        onBackClicked: () -> Unit,
        onNavigateTo: (String) -> Unit,
        email: String
    ) {
        val composerImpl = composer as androidx.compose.runtime.s_2
        composerImpl.d0(1963737532)
        // The caller's changed value gets flags for each argument. email adds 4 when its check is
        // true and 2 otherwise, and onNavigateTo adds 256 or 128. onBackClicked adds no bits here.
        val dirty = changed or (if (composerImpl.g(email)) 4 else 2) or (if (composerImpl.i(onNavigateTo)) 256 else 128)
        // 0x93 keeps bits 1, 2, 16 and 128 of dirty. The second argument is false only when they
        // read 146. For example, the email check gave 2, the onNavigateTo check gave 128, changed
        // carried 16, and bit 1 is clear. Any other pattern makes it true, such as an email check
        // giving 4.
        if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
            val storeOwner = J1.a_2.a(composerImpl)
            // The view model cannot be looked up without a store owner, so the screen fails with
            // IllegalStateException instead of composing a form with no view model.
            if (storeOwner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }
            val creationExtras: I1.c_2 =
                if (storeOwner is androidx.lifecycle.j_2) storeOwner.c() else I1.a_2.b
            val viewModel = com.google.android.gms.internal.mlkit_vision_barcode.F0_2.a(
                storeOwner,
                EmailAccountVerifyViewModel::class, null, creationExtras
            ) as EmailAccountVerifyViewModel
            // This slot pattern repeats throughout. A value is built only when the stored slot is
            // emptySlot, and is then stored. Otherwise the earlier object is reused, so the scope,
            // the text holders and the actions keep their identity across recompositions.
            var scopeSlot: Any? = composerImpl.P()
            val emptySlot = androidx.compose.runtime.m_2.a
            if (scopeSlot === emptySlot) {
                scopeSlot = androidx.compose.runtime.K_2.i(EmptyCoroutineContext, composerImpl)
                composerImpl.m0(scopeSlot)
            }
            // Reusing one scope means that actions rebuilt later still capture the same
            // CoroutineScope object.
            val scope = scopeSlot as CoroutineScope
            val focusManager = composerImpl.k(V0_2.i) as androidx.compose.ui.focus.g_2
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            var inputErrorSlot: Any? = composerImpl.P()
            if (inputErrorSlot === emptySlot) {
                // Starts as an empty string. The done, resend and verify actions all hold this
                // same holder, and its value is the error text given to the input field, so
                // replacing the holder would split them apart.
                inputErrorSlot = androidx.compose.runtime.b_2.q("")
                composerImpl.m0(inputErrorSlot)
            }
            val inputError = inputErrorSlot as androidx.compose.runtime.e0_2
            var authCodeSlot: Any? = composerImpl.P()
            if (authCodeSlot === emptySlot) {
                // This is the single holder for the typed code. The change handler, the done
                // action, the verify action and the enabled state all use this one object.
                authCodeSlot = androidx.compose.runtime.b_2.q("")
                composerImpl.m0(authCodeSlot)
            }
            val authCode = authCodeSlot as androidx.compose.runtime.e0_2
            var confirmEnabledSlot: Any? = composerImpl.P()
            if (confirmEnabledSlot === emptySlot) {
                // The enabled state is worked out from authCode and created only once, because it
                // closes over this authCode holder.
                confirmEnabledSlot = androidx.compose.runtime.b_2.h(BasicSettingStateLambda(authCode, 11))
                composerImpl.m0(confirmEnabledSlot)
            }
            val confirmEnabledState = confirmEnabledSlot as k1_2
            var showDialogSlot: Any? = composerImpl.P()
            if (showDialogSlot === emptySlot) {
                // The dialog starts hidden. showDialog and dialogMessage are handed to the verify
                // and dismiss actions rather than set on this screen.
                showDialogSlot = androidx.compose.runtime.b_2.q(false)
                composerImpl.m0(showDialogSlot)
            }
            val showDialog = showDialogSlot as androidx.compose.runtime.e0_2
            var dialogMessageSlot: Any? = composerImpl.P()
            if (dialogMessageSlot === emptySlot) {
                dialogMessageSlot = androidx.compose.runtime.b_2.q("")
                composerImpl.m0(dialogMessageSlot)
            }
            val dialogMessage = dialogMessageSlot as androidx.compose.runtime.e0_2
            // The init effect captures viewModel and context, so it is rebuilt whenever either one
            // differs from the stored check.
            val effectChanged = composerImpl.i(viewModel) or composerImpl.i(context)
            var effect: Any? = composerImpl.P()
            if (effectChanged || effect === emptySlot) {
                effect = EmailVerifyInitEffect(viewModel, context, null)
                composerImpl.m0(effect)
            }
            androidx.compose.runtime.K_2.d(
                composerImpl,
                effect as Function2<CoroutineScope, Continuation<Unit>, Any?>,
                Unit
            )

            // Screen root: top bar above the content
            val verticalTop = androidx.compose.foundation.layout.k_2.c
            val alignStart = androidx.compose.ui.c_2.H
            val rootPolicy = androidx.compose.foundation.layout.x_2.a(verticalTop, alignStart, composerImpl, 0)
            // Every layout node below follows the same steps: policy, locals and the materialized
            // modifier are applied. The hash is written only when composerImpl.S is set or the
            // stored value differs from it.
            val rootHash = composerImpl.T.hashCode()
            val rootLocals = composerImpl.m()
            val emptyModifier = androidx.compose.ui.p_2.a
            val rootModifier = androidx.compose.ui.a_2.c(composerImpl, emptyModifier)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, rootPolicy)
            val setLocals = androidx.compose.ui.node.m_2.e
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, rootLocals)
            val setKeyHash = androidx.compose.ui.node.m_2.g
            if (composerImpl.S || composerImpl.P() != rootHash) {
                androidx.appcompat.widget.A_2.u(rootHash, composerImpl, rootHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, rootModifier)
            // The title comes from the email account verify string, and the back action goes
            // straight to onBackClicked.
            CommonComposables.TopBar(
                null, 0L, 0L, true, T2.g_2.m(composerImpl, string.basic_setting_email_account_verify_title), onBackClicked,
                null, null, null, null, composerImpl, 199680, 967
            )

            // Content area; tapping it clears the focus
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.y0_2.c
            val surfaceColor = androidx.compose.ui.graphics.u.d
            val backgroundModifier = androidx.compose.foundation.y_2.h(fillMaxSize, surfaceColor, androidx.compose.ui.graphics.z_2.a)
            var interactionSlot: Any? = composerImpl.P()
            if (interactionSlot === emptySlot) {
                interactionSlot = EmptyInteractionSource
                composerImpl.m0(interactionSlot)
            }
            val interactionSource = interactionSlot as androidx.compose.foundation.interaction.j_2
            val focusChanged = composerImpl.i(focusManager)
            var clearFocus: Any? = composerImpl.P()
            if (focusChanged || clearFocus === emptySlot) {
                // Rebuilt when focusManager changes, so a tap never clears focus through a manager
                // that is no longer current.
                clearFocus = FocusRequestAction(focusManager, 7)
                composerImpl.m0(clearFocus)
            }
            val contentModifier = androidx.compose.foundation.y_2.m(
                backgroundModifier, interactionSource, null, false, null,
                clearFocus as () -> Unit, 28
            )
            val contentPolicy = androidx.compose.foundation.layout.x_2.a(
                androidx.compose.foundation.layout.k_2.g,
                alignStart, composerImpl, 6
            )
            val contentHash = composerImpl.T.hashCode()
            val contentLocals = composerImpl.m()
            val contentMaterialized = androidx.compose.ui.a_2.c(composerImpl, contentModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, contentPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, contentLocals)
            if (composerImpl.S || composerImpl.P() != contentHash) {
                androidx.appcompat.widget.A_2.u(contentHash, composerImpl, contentHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, contentMaterialized)

            // Form column: description and input sections
            val verticalPadding = UiUtil.scaledDp(12, ScaleMode.STANDARD)
            val paddedModifier = androidx.compose.foundation.layout.e_2.F(
                emptyModifier,
                UiUtil.scaledDp(16, ScaleMode.STANDARD), verticalPadding
            )
            val formPolicy = androidx.compose.foundation.layout.x_2.a(
                androidx.compose.foundation.layout.k_2.h(32),
                alignStart, composerImpl, 6
            )
            val formHash = composerImpl.T.hashCode()
            val formLocals = composerImpl.m()
            val formMaterialized = androidx.compose.ui.a_2.c(composerImpl, paddedModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, formPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, formLocals)
            if (composerImpl.S || composerImpl.P() != formHash) {
                androidx.appcompat.widget.A_2.u(formHash, composerImpl, formHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, formMaterialized)
            val description = T2.g_2.m(composerImpl, string.email_account_verify_description)
            val typography: u2_2 = k8.e_2.n
            val descriptionStyle = k8.e_2.f(typography)
            val lineHeight = R4_2.b(21)
            val textColor = k8.a_2.y
            w4_2.b(
                description, null, textColor, 0L, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null,
                descriptionStyle, composerImpl, 384, 1572870, 64506
            )
            // The email and auth code sections are spaced 24 apart; inside each section, title and
            // value are spaced 12 apart.
            val sectionsPolicy = LayoutPolicyHelper.spacedColumnPolicy(
                24,
                ScaleMode.STANDARD, alignStart, composerImpl, 0
            )
            val sectionsHash = composerImpl.T.hashCode()
            val sectionsLocals = composerImpl.m()
            val sectionsMaterialized = androidx.compose.ui.a_2.c(composerImpl, emptyModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, sectionsPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, sectionsLocals)
            if (composerImpl.S || composerImpl.P() != sectionsHash) {
                androidx.appcompat.widget.A_2.u(sectionsHash, composerImpl, sectionsHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, sectionsMaterialized)

            // Email section
            val emailPolicy = LayoutPolicyHelper.spacedColumnPolicy(
                12,
                ScaleMode.STANDARD, alignStart, composerImpl, 0
            )
            val emailHash = composerImpl.T.hashCode()
            val emailLocals = composerImpl.m()
            val emailMaterialized = androidx.compose.ui.a_2.c(composerImpl, emptyModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, emailPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, emailLocals)
            if (composerImpl.S || composerImpl.P() != emailHash) {
                androidx.appcompat.widget.A_2.u(emailHash, composerImpl, emailHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, emailMaterialized)
            val emailTitle = T2.g_2.m(composerImpl, string.email_account_input_title)
            val emailTitleStyle = k8.e_2.f(typography)
            w4_2.b(
                emailTitle, null, textColor, 0L, null, null, null, 0L, null, null, R4_2.b(21), 0, false, 0, 0, null,
                emailTitleStyle, composerImpl, 384, 1572870, 64506
            )
            val emailStyle = k8.e_2.f(typography)
            val emailLineHeight = R4_2.b(21)
            val fontWeight = androidx.compose.ui.text.font.t_2.p
            // The flag keeps dirty's email bits (0xe) and ors in 0x30180, so a change to email is
            // passed on to the text call. With the email check giving 4, the value is 0x30184.
            w4_2.b(
                email, null, k8.a_2.s, 0L, null, fontWeight, null, 0L, null, null, emailLineHeight, 0, false, 0, 0, null,
                emailStyle, composerImpl,
                (dirty and 0xe) or 0x30180, 1572870, 64474
            )
            composerImpl.q(true)

            // Auth code section
            val authSectionPolicy = LayoutPolicyHelper.spacedColumnPolicy(
                12,
                ScaleMode.STANDARD, alignStart, composerImpl, 0
            )
            val authSectionHash = composerImpl.T.hashCode()
            val authSectionLocals = composerImpl.m()
            val authSectionMaterialized = androidx.compose.ui.a_2.c(composerImpl, emptyModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, authSectionPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, authSectionLocals)
            if (composerImpl.S || composerImpl.P() != authSectionHash) {
                androidx.appcompat.widget.A_2.u(authSectionHash, composerImpl, authSectionHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, authSectionMaterialized)
            val authTitle = T2.g_2.m(composerImpl, string.new_mobile_input_auth_code_title)
            val authTitleStyle = k8.e_2.f(typography)
            w4_2.b(
                authTitle, null, textColor, 0L, null, null, null, 0L, null, null, R4_2.b(21), 0, false, 0, 0, null,
                authTitleStyle, composerImpl, 384, 1572870, 64506
            )

            // Row with the auth code input and the resend action
            val rowModifier = androidx.compose.foundation.layout.y0_2.f(emptyModifier, 1.0f)
            // Items in this row are centered vertically and spaced 16 apart, scaled with
            // ScaleMode.STANDARD.
            val centerVertically = androidx.compose.ui.c_2.y
            val rowPolicy = com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(
                16,
                ScaleMode.STANDARD, centerVertically, composerImpl, 48
            )
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.m()
            val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, rowPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, rowLocals)
            if (composerImpl.S || composerImpl.P() != rowHash) {
                androidx.appcompat.widget.A_2.u(rowHash, composerImpl, rowHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, rowMaterialized)
            // The weight must be greater than zero; the fixed 1.0 passes, so the error branch is
            // not taken.
            if (!(1.0f > 0.0)) {
                T.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1.0 with fill lets the input take all the row width left over after the
            // resend box.
            val element = LayoutWeightElement(1.0f, true)
            val inputBoxPolicy = androidx.compose.foundation.layout.p_2.d(
                androidx.compose.ui.c_2.a,
                false
            )
            val inputBoxHash = composerImpl.T.hashCode()
            val inputBoxLocals = composerImpl.m()
            val inputBoxMaterialized = androidx.compose.ui.a_2.c(composerImpl, element)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, inputBoxPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, inputBoxLocals)
            if (composerImpl.S || composerImpl.P() != inputBoxHash) {
                androidx.appcompat.widget.A_2.u(inputBoxHash, composerImpl, inputBoxHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, inputBoxMaterialized)
            val authCodeText = authCode.value as String
            val placeholder = T2.g_2.m(composerImpl, string.new_mobile_input_auth_code_placeholder)
            val errorText = inputError.value as String
            var onAuthCodeChange: Any? = composerImpl.P()
            if (onAuthCodeChange === emptySlot) {
                onAuthCodeChange = AccountStateUpdater(authCode, 14)
                composerImpl.m0(onAuthCodeChange)
            }
            val contextChanged = composerImpl.i(context)
            var onAuthCodeDone: Any? = composerImpl.P()
            if (contextChanged || onAuthCodeDone === emptySlot) {
                // Rebuilt when context changes. It holds both authCode and inputError; neither
                // holder is ever replaced.
                onAuthCodeDone = AuthCodeDoneAction(context, authCode, inputError, 0)
                composerImpl.m0(onAuthCodeDone)
            }
            CommonComposables.InputField(
                authCodeText, onAuthCodeChange as (String) -> Unit, 0.0f, null, placeholder, false, 0, 0, null, false, false, 3,
                onAuthCodeDone as (String) -> Unit, errorText, false, false,
                false, null, null, null, null, composerImpl, 48, 48, 0, 2082796
            )
            composerImpl.q(true)

            // Resend auth code
            val resendModifier = androidx.compose.foundation.layout.y0_2.h(
                emptyModifier,
                UiUtil.scaledDp(40, ScaleMode.STANDARD)
            )
            val resendBoxPolicy = androidx.compose.foundation.layout.p_2.d(
                androidx.compose.ui.c_2.f,
                false
            )
            val resendBoxHash = composerImpl.T.hashCode()
            val resendBoxLocals = composerImpl.m()
            val resendBoxMaterialized = androidx.compose.ui.a_2.c(composerImpl, resendModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, resendBoxPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, resendBoxLocals)
            if (composerImpl.S || composerImpl.P() != resendBoxHash) {
                androidx.appcompat.widget.A_2.u(resendBoxHash, composerImpl, resendBoxHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, resendBoxMaterialized)
            var resendInteractionSlot: Any? = composerImpl.P()
            if (resendInteractionSlot === emptySlot) {
                resendInteractionSlot = EmptyInteractionSource
                composerImpl.m0(resendInteractionSlot)
            }
            val resendInteraction = resendInteractionSlot as androidx.compose.foundation.interaction.j_2
            // The resend action holds scope, viewModel, context and inputError. A change in any of
            // the first three rebuilds it, so it never keeps an object that was replaced.
            val resendChanged = composerImpl.i(scope) or composerImpl.i(viewModel) or composerImpl.i(context)
            var resendAction: Any? = composerImpl.P()
            if (resendChanged || resendAction === emptySlot) {
                val action = androidx.compose.animation.core.P_2(
                    scope, viewModel, context,
                    inputError, 17
                )
                composerImpl.m0(action)
                resendAction = action
            }
            val resendClickModifier = androidx.compose.foundation.y_2.m(
                emptyModifier, resendInteraction, null, false, null, resendAction as () -> Unit,
                28
            )
            val resendText = T2.g_2.m(composerImpl, string.new_mobile_resend_auth_code)
            val resendStyle = k8.e_2.f(typography)
            val resendLineHeight = R4_2.b(21)
            w4_2.b(
                resendText, resendClickModifier, k8.a_2.i, 0L, null, fontWeight, null, 0L, null, null, resendLineHeight, 0, false, 0, 0, null,
                resendStyle, composerImpl, 196992,
                1572870, 64472
            )
            androidx.datastore.preferences.protobuf.e_2.x(composerImpl, true, true, true, true)
            composerImpl.q(true)

            // Footer with the confirm button
            val footerModifier = androidx.compose.foundation.layout.e_2.F(
                UiUtil.borderLine(emptyModifier, k8.a_2.u_2, 1),
                UiUtil.scaledDp(32, ScaleMode.STANDARD),
                UiUtil.scaledDp(12, ScaleMode.STANDARD)
            )
            val footerPolicy = androidx.compose.foundation.layout.x_2.a(verticalTop, alignStart, composerImpl, 0)
            val footerHash = composerImpl.T.hashCode()
            val footerLocals = composerImpl.m()
            val footerMaterialized = androidx.compose.ui.a_2.c(composerImpl, footerModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, footerPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setLocals, footerLocals)
            if (composerImpl.S || composerImpl.P() != footerHash) {
                androidx.appcompat.widget.A_2.u(footerHash, composerImpl, footerHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, footerMaterialized)
            val buttonModifier = androidx.compose.foundation.layout.y0_2.f(emptyModifier, 1.0f)
            val buttonContentPadding = androidx.compose.material3.E_2.a
            val buttonColors = androidx.compose.material3.E_2.a(k8.a_2.a, surfaceColor, 0L, composerImpl, 12)
            // Read on every composition, so the button follows the state computed from authCode.
            val confirmEnabled = confirmEnabledState.value as Boolean
            val buttonShape = k8.b_2.c
            // The same rule applies to the verify action. It also captures authCode, inputError,
            // dialogMessage and showDialog, but those holders are created once and never replaced,
            // so they need no check.
            val verifyChanged = composerImpl.i(scope) or composerImpl.i(viewModel) or composerImpl.i(context) or
                ((dirty and 0x380) == 256)
            var verifyAction: Any? = composerImpl.P()
            if (verifyChanged || verifyAction === emptySlot) {
                val action = VerifyAuthCodeAction(
                    scope,
                    viewModel, context, authCode, inputError, onNavigateTo, dialogMessage, showDialog
                )
                composerImpl.m0(action)
                verifyAction = action
            }
            f3_2.g(
                verifyAction as () -> Unit, buttonModifier, confirmEnabled, buttonShape, buttonColors, null, null, null, null,
                verifyButtonContent, composerImpl, 805309488, 480
            )
            composerImpl.q(true)
            composerImpl.q(true)
            composerImpl.q(true)

            // Result dialog
            val dialogVisible = showDialog.value as Boolean
            val dialogText = dialogMessage.value as String
            val confirmText = T2.g_2.m(composerImpl, string.btn_confirm)
            var dismissAction: Any? = composerImpl.P()
            if (dismissAction === emptySlot) {
                // showDialog never changes identity, so the dismiss action is built once and kept.
                dismissAction = BasicSettingStateLambda(showDialog, 12)
                composerImpl.m0(dismissAction)
            }
            CommonComposables.MessageDialog(
                dialogVisible, null, dialogText, null, confirmText, dismissAction as () -> Unit, null, null, null, null, null,
                composerImpl, 196608, 0, 4042
            )
        } else {
            composerImpl.V()
        }
        val restartScope = composerImpl.u()
        if (restartScope != null) {
            // The restart lambda gets the caller's changed value, not dirty, along with the same
            // email and callbacks, so a rerun works the flags out again from scratch.
            restartScope.d = RestartComposeLambda(email, onBackClicked, onNavigateTo, changed, 1)
        }
    }
}
