/*
 * Replays one of two composable calls with stored arguments, reusing the same untyped Object
 * fields for both. The constructor taking an AnnotatedString sets kind 0, which invoke sends to
 * CommonComposables.confirmDialog. The constructor taking an ETicketVo sets kind 1, which invoke
 * routes to R7_2.a. Because the fields are shared, each slot's real type depends on kind, and the
 * casts in invoke must match the matching constructor's assignments or a ClassCastException
 * follows.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.R7_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo;
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketStatement;
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardState;
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.TransferClaimInfo;

public final class ETicketLambda implements Function2 {

    /**
     * 0 selects the confirm-dialog layout and 1 the e-ticket layout; invoke treats any value other
     * than 0 as the latter.
     */
    public final int kind;
    public final Object ticket;
    /**
     * For kind 0, flagsA is the flag word and flagsB is passed as stored. For kind 1, flagsA is a
     * plain int sent as the second argument of R7_2.a, and flagsB is the flag word.
     */
    public final int flagsA;
    public final Object forwardParams;
    public final Object forwardOptions;
    public final Object eTicketState;
    public final Object onSelect;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final Object onCancel;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final Object onEvent;
    public final int flagsB;

    /**
     * Kind 1 layout: ticket, forwardParams, forwardOptions and eTicketState hold the ETicketVo,
     * ForwardState, TransferClaimInfo and ETicketStatement, while onSelect, onCancel and onEvent
     * hold Function1 callbacks.
     */
    public ETicketLambda(ETicketVo eTicketVo, int i, ForwardState forwardState, TransferClaimInfo transferClaimInfo, ETicketStatement eTicketStatement, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function1 onCancel, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onEvent, int i2) {
        this.kind = 1;
        this.ticket = eTicketVo;
        this.flagsA = i;
        this.forwardParams = forwardState;
        this.forwardOptions = transferClaimInfo;
        this.eTicketState = eTicketStatement;
        this.onSelect = onClick;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.onEvent = onEvent;
        this.flagsB = i2;
    }

    /**
     * Kind 0 layout: ticket holds the AnnotatedString, forwardParams through eTicketState hold the
     * three Strings, onCancel and onEvent hold AnalyticsEventVo values, and onSelect holds the
     * String onBack.
     */
    public ETicketLambda(androidx.compose.ui.text.AnnotatedString eticketRuleContent, String str, String str2, String str3, kotlin.jvm.functions.Function0 onReboot, AnalyticsEventVo onHome,
                  String onBack, kotlin.jvm.functions.Function0 onRetry, AnalyticsEventVo onNext, int i, int p) {
        this.kind = 0;
        this.ticket = eticketRuleContent;
        this.forwardParams = str;
        this.forwardOptions = str2;
        this.eTicketState = str3;
        this.onConfirm = onReboot;
        this.onCancel = onHome;
        this.onSelect = onBack;
        this.onDismiss = onRetry;
        this.onEvent = onNext;
        this.flagsA = i;
        this.flagsB = p;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        switch (this.kind) {
            case 0:

                androidx.compose.ui.text.AnnotatedString eticketRuleContent = (androidx.compose.ui.text.AnnotatedString) this.ticket;
                String str = (String) this.forwardParams;
                String str2 = (String) this.forwardOptions;
                String str3 = (String) this.eTicketState;
                AnalyticsEventVo onReboot1 = (AnalyticsEventVo) this.onCancel;
                String onClick = (String) this.onSelect;
                AnalyticsEventVo onNext = (AnalyticsEventVo) this.onEvent;
                Composer composerBase = (Composer) composer;
                ((Integer) i).intValue();
                // Bit 0 is set on flagsA only, and flagsB goes to confirmDialog untouched.
                int combinedHash0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
                CommonComposables.confirmDialog(eticketRuleContent, str, str2, str3, this.onConfirm , onReboot1, onClick, this.onDismiss,
                        onNext, composerBase, combinedHash0, this.flagsB);
                break;
            default:
                ETicketVo eTicketVo = (ETicketVo) this.ticket;
                int visible = this.flagsA;
                ForwardState forwardState = (ForwardState) this.forwardParams;
                TransferClaimInfo aver = (TransferClaimInfo) this.forwardOptions;
                ETicketStatement onEvent = (ETicketStatement) this.eTicketState;
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.onSelect;
                kotlin.jvm.functions.Function1 onCancel1 = (kotlin.jvm.functions.Function1) this.onCancel;
                kotlin.jvm.functions.Function1 onReboot0 = (kotlin.jvm.functions.Function1) this.onEvent;
                Composer onClick0 = (Composer) composer;
                ((Integer) i).intValue();
                // The roles swap in this branch: flagsB | 1 goes through updateChangedFlags, so 8
                // becomes 9, and flagsA is sent as the visible value.
                int combinedHash = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsB | 1);
                R7_2.a(eTicketVo, visible, forwardState, aver, onEvent, onSelect, this.onConfirm, onCancel1,
                        this.onDismiss, onReboot0, onClick0, combinedHash);
                break;
        }
        return Unit.INSTANCE;
    }
}
