/*
 * Composable content lambda for the coupon serial-number popup. It draws a Card of the given
 * height, gives the card a test tag and a click action built from the current FocusManager, and
 * puts a CouponPopupBody inside it. The body receives all of the shared form state: submitted
 * flag, serial number, verify code, and error type, message, time and count. It also receives the
 * context, the media player and the dismiss and submit callbacks. This class only passes these
 * state objects on, so the body and every other holder of them read and write the same values.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.compose.material3.f3_2;
import androidx.compose.runtime.MutableState;

import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource;
import tw.com.quavazo.app24h.ui.common.FocusRequestAction;
import tw.com.quavazo.app24h.ui.customer.account.basic.BasicAccountLambda;

public final class CouponPopupContent implements kotlin.jvm.functions.Function2 {
    public final float height;
    public final int popupType;
    public final boolean requiresCode;
    public final MutableState submitted;
    public final MutableState serialNumber;
    public final MutableState verifyCode;
    public final MutableState errorTypeState;
    public final MutableState errorMessageState;
    public final Context context;
    public final MutableState errorTimeState;
    public final androidx.compose.runtime.MutableIntState errorCount;
    public final MediaPlayer mediaPlayer;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function2 onSubmit;

    public CouponPopupContent(float height, int popupType, boolean requiresCode, MutableState submitted, MutableState serialNumber, MutableState verifyCode, MutableState errorTypeState, MutableState errorMessageState, Context context, MutableState errorTimeState, androidx.compose.runtime.MutableIntState errorCount, MediaPlayer mediaPlayer, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function2 onSubmit) {
        this.height = height;
        this.popupType = popupType;
        this.requiresCode = requiresCode;
        this.submitted = submitted;
        this.serialNumber = serialNumber;
        this.verifyCode = verifyCode;
        this.errorTypeState = errorTypeState;
        this.errorMessageState = errorMessageState;
        this.context = context;
        this.errorTimeState = errorTimeState;
        this.errorCount = errorCount;
        this.mediaPlayer = mediaPlayer;
        this.onDismiss = onDismiss;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        int changed = (Integer) obj2;
        // When the low two bits of changed equal 2, shouldExecute may skip this whole card. For
        // example, changed 2 gives shouldCompose false and flag 0, while changed 3 gives
        // shouldCompose true and flag 1.
        boolean shouldCompose = (changed & 3) != 2;
        int flag = changed & 1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerBase;
        if (composer.shouldExecute(shouldCompose, flag)) {
            // The FocusManager is read from the composition local on each run. changedInstance
            // below notices when a different instance arrives.
            androidx.compose.ui.focus.FocusManager focusManager = (androidx.compose.ui.focus.FocusManager) composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalFocusManager());
            androidx.compose.ui.Modifier sizedModifier = androidx.compose.foundation.layout.y0_2.r(androidx.compose.ui.Modifier.Companion, this.height);
            // rememberedValue returns Composer.Empty on the first composition. Each remembered
            // slot below is created then and reused on later runs. Slots are matched by position,
            // so their order must stay the same.
            Object objP = composer.rememberedValue();
            java.lang.Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (objP == empty) {
                objP = EmptyInteractionSource.INSTANCE;
                composer.updateRememberedValue(objP);
            }
            androidx.compose.foundation.interaction.MutableInteractionSource interactionSource = (androidx.compose.foundation.interaction.MutableInteractionSource) objP;
            boolean focusChanged = composer.changedInstance(focusManager);
            Object objP2 = composer.rememberedValue();
            // Rebuilt whenever the FocusManager instance changes, so the click action never holds
            // an old manager.
            if (focusChanged || objP2 == empty) {
                objP2 = new FocusRequestAction(focusManager, 13);
                composer.updateRememberedValue(objP2);
            }
            // The card's click handler is the remembered FocusRequestAction, and it uses the
            // remembered interaction source.
            androidx.compose.ui.Modifier clickableModifier = androidx.compose.foundation.y_2.m(sizedModifier, interactionSource, null, false, null, (kotlin.jvm.functions.Function0) objP2, 28);
            Object objP3 = composer.rememberedValue();
            if (objP3 == empty) {
                // Remembered once with no keys, because BasicAccountLambda(4) takes nothing from
                // this composition.
                objP3 = new BasicAccountLambda(4);
                composer.updateRememberedValue(objP3);
            }
            // Semantics are applied before the "mycoupon_popup_serialno" test tag, which lets UI
            // tests find the card. The body is wrapped by rememberComposableLambda under a fixed
            // key, so recompositions update the existing group instead of creating a new one.
            androidx.compose.material3.CardKt.Card(androidx.compose.ui.platform.TestTagKt.testTag(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(clickableModifier, false, (kotlin.jvm.functions.Function1) objP3), "mycoupon_popup_serialno"), null,
                    f3_2.i(androidx.compose.ui.graphics.u.d, composer), f3_2.j(62, 8), null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-918246241, true, new CouponPopupBody(this.popupType, this.requiresCode, this.submitted, this.serialNumber, this.verifyCode, this.errorTypeState, this.errorMessageState, this.context, this.errorTimeState, this.errorCount, this.mediaPlayer, this.onDismiss, this.onSubmit), composer, 0), composer, 196608, 18);
        } else {
            // When skipping, the card drawn earlier and all remembered slots stay as they were.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
