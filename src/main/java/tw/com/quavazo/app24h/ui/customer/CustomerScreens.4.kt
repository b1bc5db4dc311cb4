package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.LabelContent
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.MaintenanceVo
import tw.com.quavazo.app24h.service.StatusBarStyle
import tw.com.quavazo.app24h.ui.categories.region.product.ClickTrackingAction
import tw.com.quavazo.app24h.util.ScreenScale

object CustomerScreens {

    @JvmStatic
    fun setStateValue(
        state: androidx.compose.runtime.e0_2,
        value: Boolean
    ) {
        state.setValue(value)
    }

    @JvmStatic
    fun updateStatusBarStyle(
        context: Context,
        state: androidx.compose.runtime.k1_2
    ) {
        // state must hold a MaintenanceVo; any other value, including null, makes the cast throw.
        // isShow selects DARK, and anything else selects LIGHT.
        val newStyle = if ((state.value as MaintenanceVo).isShow) StatusBarStyle.DARK else StatusBarStyle.LIGHT
        AppStartupManager.setStatusBarStyle(context, newStyle)
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var contentLambda: k0.a_2

    @JvmStatic
    fun showSpotlight(
        backgroundColor: Long,
        sizeClass: N0.j_2?,
        borderColor: Long,
        borderStroke: N0.h_2?,
        title: String?,
        subtitle: String?,
        hint: String?,
        closeSpotlight: () -> Unit,
        composer: androidx.compose.runtime.n_2?,
        changedFlags: Int,
        defaults: Int
    ) {
        val composer = composer as androidx.compose.runtime.s_2
        composer.d0(1947761194)
        var ms3 = sizeClass
        var msB = borderStroke
        var hintValue = hint
        // Bits of "defaults" mark the parameters that take their default value
        var dirty = changedFlags or (if (composer.f(backgroundColor)) 4 else 2)
        // Each default bit is 1 shl the parameter's position: sizeClass at position 1 gives 2,
        // borderStroke at 3 gives 8, and hint at 6 gives 0x40.
        val sizeClassDefault = defaults and 2
        dirty = if (sizeClassDefault != 0) {
            dirty or 0x30
        } else {
            dirty or (if (composer.g(sizeClass)) 32 else 16)
        }
        dirty = dirty or (if (composer.f(borderColor)) 256 else 128)
        val borderStrokeDefault = defaults and 8
        dirty = if (borderStrokeDefault != 0) {
            dirty or 0xc00
        } else {
            dirty or (if (composer.g(borderStroke)) 2048 else 1024)
        }
        dirty = dirty or (if (composer.g(title)) 16384 else 8192) or (if (composer.g(subtitle)) 131072 else 65536)
        val hintDefault = defaults and 0x40
        dirty = if (hintDefault != 0) {
            dirty or 0x180000
        } else {
            dirty or (if (composer.g(hint)) 1048576 else 524288)
        }
        dirty = dirty or (if (composer.i(closeSpotlight)) 8388608 else 4194304)
        // Each parameter owns a three-bit slot, and 0x492493 keeps bit 0 plus the low bit of every
        // slot (bits 1, 4, 7 … 22). The masked value equals 4793490 (0x492492) only when every
        // slot holds its low value (2, 16, 128 … 4194304) and bit 0 is clear. A defaulted slot
        // gets both bits (0x30, 0xc00, 0x180000), so it also counts as matching.
        if (composer.S(dirty and 1, (dirty and 0x492493) != 4793490)) {
            // Defaulted parameters become null only here, after the check. The restart block below
            // receives these nulled values together with the same defaults, so a rerun nulls them
            // again.
            if (sizeClassDefault != 0) {
                ms3 = null
            }
            if (borderStrokeDefault != 0) {
                msB = null
            }
            if (hintDefault != 0) {
                hintValue = null
            }
            val screenWidthDp = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp
            var targetStateObj = composer.P()
            if (targetStateObj == androidx.compose.runtime.m_2.a) {
                targetStateObj = androidx.compose.runtime.b_2.q(null)
                composer.m0(targetStateObj)
            }
            val targetState = targetStateObj as androidx.compose.runtime.e0_2
            val titleText = title ?: ""
            val subtitleText = subtitle ?: ""
            // A null title or subtitle counts as empty, so the content is enabled only when at
            // least one of them has text. Both null or both "" gives false.
            val isEnabled = titleText.length > 0 || subtitleText.length > 0
            var stateObj = composer.P()
            if (stateObj == androidx.compose.runtime.m_2.a) {
                stateObj = androidx.compose.runtime.b_2.q(o0.b_2.e)
                composer.m0(stateObj)
            }
            val state = stateObj as androidx.compose.runtime.e0_2
            androidx.compose.ui.window.v_2.b(
                null,
                0L,
                null,
                null,
                k0.b_2.e(
                    1763436557,
                    SpotlightContent(
                        borderColor, screenWidthDp, closeSpotlight, backgroundColor, ms3, msB, isEnabled,
                        state, targetState, hintValue, titleText, subtitleText
                    ),
                    composer
                ),
                composer,
                24576,
                15
            )
        } else {
            composer.V()
        }
        val recomposeScope = composer.u()
        if (recomposeScope != null) {
            // The restart block gets the raw title and subtitle, not the "" substitutes, so the
            // null handling above runs again on every rerun.
            recomposeScope.d = SpotlightRestartBlock(
                backgroundColor, ms3, borderColor, msB, title, subtitle, hintValue, closeSpotlight, changedFlags, defaults
            )
        }
    }

    @JvmStatic
    fun showLabel(
        modifi: String,
        titleText: Long,
        onClick: k0.a_2,
        composer: androidx.compose.runtime.n_2?,
        xFlag: Int
    ) {
        val composer = composer as androidx.compose.runtime.s_2
        composer.d0(-980251175)
        // Only modifi is compared here, because titleText and onClick add no bits of their own.
        // Reaching 146 under mask 0x93 therefore needs bits 4 and 7 to come from xFlag, with bit 0
        // clear.
        val dirty = (if (composer.g(modifi)) 4 else 2) or xFlag
        if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
            val screenWidthDp = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp
            // changedFlags 3120 (0xC30) marks the backgroundColor and subtitle slots, so they are
            // not compared again, and defaults 5 sets title to null, so this label row is never
            // clickable. The callee's dirty comes to 0xDB6, and masking that with 0x493 gives
            // 1170.
            showCloseableContainer(
                null,
                titleText,
                null,
                k0.b_2.e(
                    -325925140,
                    LabelContent(modifi, screenWidthDp, onClick),
                    composer
                ),
                composer,
                3120,
                5
            )
        } else {
            composer.V()
        }
        val recomposeScope = composer.u()
        recomposeScope?.d = androidx.compose.foundation.text.a_2(modifi, titleText, onClick, xFlag, 5)
    }

    @JvmStatic
    fun NotificationSettingsScreen(
        changedFlags: Int,
        composer: androidx.compose.runtime.n_2?,
        onClose: () -> Unit,
        onNavigateTo: (Int) -> Unit
    ) {
        val composer = composer as androidx.compose.runtime.s_2
        composer.d0(465604746)
        // The slot in bits 1–2 is filled by comparing the constant true, not a parameter. Each
        // comparison in this method runs only when the caller left that slot at zero.
        var dirty = if ((changedFlags and 6) == 0) {
            (if (composer.h(true)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.i(onNavigateTo)) 32 else 16)
        }
        if ((changedFlags and 0x180) == 0) {
            dirty = dirty or (if (composer.i(onClose)) 256 else 128)
        }
        // 0x93 masks bits 0, 1, 4 and 7, and 146 is 0x92. This branch is skipped only when
        // onNavigateTo's and onClose's slots and bit 1 hold their low values and bit 0 is clear.
        if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val localConfiguration = AndroidCompositionLocals_androidKt.a
            val screenWidthDp = (composer.k(localConfiguration) as Configuration).screenWidthDp
            val screenHeightDp = (composer.k(localConfiguration) as Configuration).screenHeightDp
            val phoneString = androidx.compose.runtime.b_2.e(AppState.phoneFlow, composer, 0)
            val emailString = androidx.compose.runtime.b_2.e(AppState.emailFlow, composer, 0)
            val onHomeActionFlow = com.google.android.gms.internal.mlkit_vision_common.n_2.a(AppState.homeActionFlow, composer)
            val isOverseaLogin = com.google.android.gms.internal.mlkit_vision_common.n_2.a(AppState.overseaLoginFlow, composer)
            val isSOW = com.google.android.gms.internal.mlkit_vision_common.n_2.a(AppState.sowFlow, composer)
            val isRegistered = com.google.android.gms.internal.mlkit_vision_common.n_2.a(AppState.registeredFlow, composer)
            // The local text states start as "" and the flags as false. They are separate from
            // phoneString and emailString, which come from AppState flows, and both sets are
            // passed on.
            val empty = androidx.compose.runtime.m_2.a
            var phone = composer.P()
            if (phone == empty) {
                phone = androidx.compose.runtime.b_2.q("")
                composer.m0(phone)
            }
            val phoneState = phone as androidx.compose.runtime.e0_2
            var email = composer.P()
            if (email == empty) {
                email = androidx.compose.runtime.b_2.q("")
                composer.m0(email)
            }
            val emailState = email as androidx.compose.runtime.e0_2
            var country = composer.P()
            if (country == empty) {
                country = androidx.compose.runtime.b_2.q("")
                composer.m0(country)
            }
            val countryState = country as androidx.compose.runtime.e0_2
            var country2 = composer.P()
            if (country2 == empty) {
                country2 = androidx.compose.runtime.b_2.q("")
                composer.m0(country2)
            }
            val country2State = country2 as androidx.compose.runtime.e0_2
            var region = composer.P()
            if (region == empty) {
                region = androidx.compose.runtime.b_2.q("")
                composer.m0(region)
            }
            val regionState = region as androidx.compose.runtime.e0_2
            var region2 = composer.P()
            if (region2 == empty) {
                region2 = androidx.compose.runtime.b_2.q("")
                composer.m0(region2)
            }
            val region2State = region2 as androidx.compose.runtime.e0_2
            var fetchingEmail = composer.P()
            if (fetchingEmail == empty) {
                fetchingEmail = androidx.compose.runtime.b_2.q(false)
                composer.m0(fetchingEmail)
            }
            val fetchingEmailState = fetchingEmail as androidx.compose.runtime.e0_2
            var fetchingEmail2 = composer.P()
            if (fetchingEmail2 == empty) {
                fetchingEmail2 = androidx.compose.runtime.b_2.q(false)
                composer.m0(fetchingEmail2)
            }
            val fetchingEmail2State = fetchingEmail2 as androidx.compose.runtime.e0_2
            var fetchingEmail3 = composer.P()
            if (fetchingEmail3 == empty) {
                fetchingEmail3 = androidx.compose.runtime.b_2.q(false)
                composer.m0(fetchingEmail3)
            }
            val fetchingEmail3State = fetchingEmail3 as androidx.compose.runtime.e0_2
            var fetchingEmail4 = composer.P()
            if (fetchingEmail4 == empty) {
                fetchingEmail4 = androidx.compose.runtime.b_2.q(false)
                composer.m0(fetchingEmail4)
            }
            val fetchingEmail4State = fetchingEmail4 as androidx.compose.runtime.e0_2
            val useCameraForScan = com.google.android.gms.internal.mlkit_vision_common.n_2.a(AppState.useCameraForScanFlow, composer)
            var showPasscodeScreen = composer.P()
            if (showPasscodeScreen == empty) {
                showPasscodeScreen = androidx.compose.runtime.b_2.q(false)
                composer.m0(showPasscodeScreen)
            }
            val showPasscodeScreenState = showPasscodeScreen as androidx.compose.runtime.e0_2
            val isAppleLoggedIn = com.google.android.gms.internal.mlkit_vision_common.n_2.a(LoginManager.appleLoggedInFlow, composer)
            val isGoogleLoggedIn = com.google.android.gms.internal.mlkit_vision_common.n_2.a(LoginManager.googleLoggedInFlow, composer)
            var scope = composer.P()
            if (scope == empty) {
                scope = androidx.compose.runtime.K_2.i(EmptyCoroutineContext, composer)
                composer.m0(scope)
            }
            val coroutineScope = scope as CoroutineScope
            val appleBannerList = com.google.android.gms.internal.mlkit_vision_common.n_2.a(AppState.appleBannerListFlow, composer)
            val googleBannerList = com.google.android.gms.internal.mlkit_vision_common.n_2.a(AppState.googleBannerListFlow, composer)
            val density = composer.k(androidx.compose.ui.platform.V0_2.e) as androidx.compose.ui.platform.P0_2
            // The arguments to NotificationSettingsContent are not in the order the states were
            // created; for example phoneState is followed by fetchingEmail4State. Match them by
            // name, not by position.
            androidx.compose.ui.window.v_2.b(
                androidx.compose.ui.c_2.f,
                0L,
                null,
                androidx.compose.ui.window.S_2(14),
                k0.b_2.e(
                    1102150151,
                    NotificationSettingsContent(
                        screenWidthDp, screenHeightDp, onClose, onNavigateTo, context,
                        isAppleLoggedIn, density, onHomeActionFlow, showPasscodeScreenState,
                        phoneState, fetchingEmail4State, emailState, countryState,
                        isGoogleLoggedIn, country2State, fetchingEmail2State,
                        fetchingEmailState, coroutineScope, regionState, fetchingEmail3State,
                        region2State, phoneString, emailString, isOverseaLogin,
                        isSOW, isRegistered, useCameraForScan, appleBannerList, googleBannerList
                    ),
                    composer
                ),
                composer,
                0x6C06,
                6
            )
        } else {
            composer.V()
        }
        val recomposeScope = composer.u()
        if (recomposeScope != null) {
            recomposeScope.d = androidx.compose.animation.core.o0_2(onNavigateTo, onClose, changedFlags, 16)
        }
    }

    @JvmStatic
    fun showCloseableContainer(
        modifier: androidx.compose.ui.s_2?,
        backgroundColor: Long,
        title: (() -> Unit)?,
        subtitle: k0.a_2,
        composer: androidx.compose.runtime.n_2?,
        changedFlags: Int,
        defaults: Int
    ) {
        val composer = composer as androidx.compose.runtime.s_2
        composer.d0(-1211927717)
        var backgroundColorValue = backgroundColor
        var titleValue = title
        // The modifier slot (6) is always set, so modifier is never compared. Setting both bits of
        // a slot makes it count as unchanged in the mask check below.
        var dirty = changedFlags or 6
        val backgroundColorDefault = defaults and 2
        if (backgroundColorDefault != 0) {
            // 0x36 equals changedFlags or 6 or 0x30, so this gives the same result as or-ing 0x30
            // into dirty.
            dirty = changedFlags or 0x36
        } else if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.f(backgroundColor)) 32 else 16)
        }
        val titleDefault = defaults and 4
        if (titleDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changedFlags and 0x180) == 0) {
            dirty = dirty or (if (composer.i(title)) 256 else 128)
        }
        if ((changedFlags and 0xc00) == 0) {
            dirty = dirty or (if (composer.i(subtitle)) 2048 else 1024)
        }
        val resultModifier: androidx.compose.ui.s_2?
        if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
            if (backgroundColorDefault != 0) {
                backgroundColorValue = androidx.compose.ui.graphics.u.h
            }
            if (titleDefault != 0) {
                titleValue = null
            }
            val screenWidthDp = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp
            val companion = androidx.compose.ui.p_2.a
            val background = androidx.compose.foundation.y_2.h(
                androidx.compose.foundation.layout.y0_2.j(
                    androidx.compose.foundation.layout.y0_2.f(companion, 1.0f),
                    ScreenScale.scaledDp(44, screenWidthDp),
                    0.0f,
                    2
                ),
                backgroundColorValue,
                androidx.compose.ui.graphics.z_2.a
            )
            // Only clickable when a click handler was given
            val clickable: androidx.compose.ui.s_2
            if (titleValue != null) {
                composer.b0(-726383374)
                // A value of 256 in bits 7–9 means title's slot holds the "changed" value. In that
                // case the click action is rebuilt around the new titleValue; otherwise the stored
                // one is reused.
                val changed = (dirty and 0x380) == 256
                var onClickObj = composer.P()
                if (changed || onClickObj == androidx.compose.runtime.m_2.a) {
                    onClickObj = ClickTrackingAction(22, titleValue)
                    composer.m0(onClickObj)
                }
                clickable = androidx.compose.foundation.y_2.n(companion, false, null, null, onClickObj as () -> Unit, 15)
                composer.q(false)
            } else {
                composer.b0(-726382461)
                composer.q(false)
                clickable = companion
            }
            val rowModifier = androidx.compose.foundation.layout.e_2.G(
                background.c(clickable),
                ScreenScale.scaledDp(12, screenWidthDp),
                0.0f,
                2
            )
            val arrangement = androidx.compose.foundation.layout.k_2.g
            val alignment = androidx.compose.ui.c_2.z
            // The shift and mask move subtitle's slot from bits 10–12 to bits 4–6 and drop the
            // 0x1b0 part, because 0x1b0 shr 6 is 6 and 6 and 0x70 is 0. For a subtitle slot of
            // 0x800 the content receives 0x20 or 6, which is 0x26.
            val contentFlags = (dirty and 0x1c00) or 0x1b0
            val measurePolicy = androidx.compose.foundation.layout.t0_2.a(arrangement, alignment, composer, 54)
            // Emit the row's layout node
            val hashCode = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = androidx.compose.ui.a_2.c(composer, rowModifier)
            val constructor = androidx.compose.ui.node.m_2.b
            composer.f0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, measurePolicy)
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, localMap)
            val setHash = androidx.compose.ui.node.m_2.g
            if (composer.S || composer.P() != hashCode) {
                androidx.appcompat.widget.A_2.u(hashCode, composer, hashCode, setHash)
            }
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, materialized)
            subtitle.invoke(androidx.compose.foundation.layout.x0_2.a, composer, ((contentFlags shr 6) and 0x70) or 6)
            composer.q(true)
            // After a full run the restart block receives companion instead of the caller's
            // modifier. After a skip it receives the caller's modifier unchanged.
            resultModifier = companion
        } else {
            composer.V()
            resultModifier = modifier
        }
        val recomposeScope = composer.u()
        if (recomposeScope != null) {
            recomposeScope.d = androidx.compose.material.N0_2(
                resultModifier, backgroundColorValue, titleValue, subtitle, changedFlags, defaults
            )
        }
    }

    @JvmStatic
    fun showCenteredColumn(
        modifier: androidx.compose.ui.s_2?,
        content: k0.a_2,
        composer: androidx.compose.runtime.n_2?,
        xFlag: Int
    ) {
        var modifierValue = modifier
        val composer = composer as androidx.compose.runtime.s_2
        composer.d0(-2123873623)
        val dirty = xFlag or 6
        // dirty always carries 6, so this check depends only on xFlag. Bit 4 must be set and bit 0
        // clear for the masked value to equal 18 (0x12).
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            val screenWidthDp = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp
            val companion = androidx.compose.ui.p_2.a
            val columnModifier = androidx.compose.foundation.layout.e_2.E(
                androidx.compose.foundation.y_2.h(
                    androidx.compose.foundation.layout.y0_2.f(companion, 1.0f),
                    k8.a_2.t,
                    androidx.compose.ui.graphics.z_2.a
                ),
                ScreenScale.scaledDp(8, screenWidthDp)
            )
            val measurePolicy = androidx.compose.foundation.layout.x_2.a(
                androidx.compose.foundation.layout.k_2.h(ScreenScale.scaledDp(8, screenWidthDp)),
                androidx.compose.ui.c_2.H,
                composer,
                0
            )
            // Emit the column's layout node
            val hashCode = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
            val constructor = androidx.compose.ui.node.m_2.b
            composer.f0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, measurePolicy)
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, localMap)
            val setHash = androidx.compose.ui.node.m_2.g
            if (composer.S || composer.P() != hashCode) {
                androidx.appcompat.widget.A_2.u(hashCode, composer, hashCode, setHash)
            }
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, materialized)
            content.invoke(androidx.compose.foundation.layout.B_2.a, composer, 54)
            composer.q(true)
            modifierValue = companion
        } else {
            composer.V()
        }
        val recomposeScope = composer.u()
        recomposeScope?.d = androidx.compose.foundation.text.selection.G_2(modifierValue, content, xFlag, 2)
    }

    @JvmStatic
    fun showStatusMessage(
        path: String,
        isEnabled: Boolean,
        backgroundColor: Long,
        title: () -> Unit,
        composer: androidx.compose.runtime.n_2?,
        changedFlags: Int
    ) {
        val composer = composer as androidx.compose.runtime.s_2
        composer.d0(2063183631)
        // Only isEnabled is compared, so the slots for path, backgroundColor and title come solely
        // from changedFlags.
        val dirty = (if (composer.h(isEnabled)) 32 else 16) or changedFlags
        if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
            // changedFlags 3504 (0xDB0) marks the backgroundColor, title and subtitle slots so
            // none of them is compared again. defaults 1 leaves backgroundColor and title as
            // given, so this row is clickable through title.
            showCloseableContainer(
                null,
                backgroundColor,
                title,
                k0.b_2.e(-1890621022, StatusMessageContent(path, isEnabled, title), composer),
                composer,
                3504,
                1
            )
        } else {
            composer.V()
        }
        val recomposeScope = composer.u()
        recomposeScope?.d = StatusMessageRestartBlock(path, isEnabled, backgroundColor, title, changedFlags)
    }
}
