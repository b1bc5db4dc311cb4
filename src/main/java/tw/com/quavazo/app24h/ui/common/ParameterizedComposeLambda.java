package tw.com.quavazo.app24h.ui.common;

import tw.com.quavazo.app24h.service.event.AnalyticsEventVo;

/**
 * Replays a ConfirmDialog call with the arguments captured at construction.
 */
public final class ParameterizedComposeLambda implements h7.p_2 {
    public final boolean $isShowing;
    public final C0.i_2 $message;
    public final String $title;
    public final String $subMessage;
    public final String $hint;
    public final h7.a_2 $onDismiss;
    public final AnalyticsEventVo $eventCancel;
    public final String $titleConfirm;
    public final h7.a_2 $onConfirm;
    public final AnalyticsEventVo $eventConfirm;
    public final h7.a_2 $onCancel;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Argument order must match ConfirmDialog exactly. Several Strings, lambdas and events sit
     * side by side, so a swap still compiles.
     */
    public ParameterizedComposeLambda(boolean isShowing, C0.i_2 message, String title, String subMessage, String hint, h7.a_2 onDismiss, AnalyticsEventVo eventCancel, String titleConfirm, h7.a_2 onConfirm, AnalyticsEventVo eventConfirm, h7.a_2 onCancel, int changed, int changed1, int defaults) {
        this.$isShowing = isShowing;
        this.$message = message;
        this.$title = title;
        this.$subMessage = subMessage;
        this.$hint = hint;
        this.$onDismiss = onDismiss;
        this.$eventCancel = eventCancel;
        this.$titleConfirm = titleConfirm;
        this.$onConfirm = onConfirm;
        this.$eventConfirm = eventConfirm;
        this.$onCancel = onCancel;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerObj;
        ((Number) changedObj).intValue();
        // Only the first flag word gets its low bit set. The second passes as stored, $$default is
        // forwarded untouched, and the incoming changed value is ignored.
        int changed = androidx.compose.runtime.b_2.y(this.$$changed | 1);
        int changed1 = androidx.compose.runtime.b_2.y(this.$$changed1);
        CommonComposables.ConfirmDialog(this.$isShowing, this.$message, this.$title, this.$subMessage, this.$hint, this.$onDismiss, this.$eventCancel, this.$titleConfirm, this.$onConfirm, this.$eventConfirm, this.$onCancel, composer, changed, changed1, this.$$default);
        return U6.u.a;
    }
}
