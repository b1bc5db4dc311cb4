/*
 * Stores every argument of one ConfirmDialog call and replays that call when Compose invokes it
 * with a composer. The arguments include the title, the messages, three callbacks and two
 * analytics events. The two changed words and the defaults mask of the original call travel with
 * it, so the replay receives the original flags with only the first word forced.
 */
package tw.com.quavazo.app24h.ui.common;

import tw.com.quavazo.app24h.service.event.AnalyticsEventVo;

public final class ParameterizedComposeLambda implements kotlin.jvm.functions.Function2 {
    public final boolean $isShowing;
    public final androidx.compose.ui.text.AnnotatedString $message;
    public final String $title;
    public final String $subMessage;
    public final String $hint;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    /**
     * eventCancel and eventConfirm are passed to ConfirmDialog unchanged; this class only carries
     * them.
     */
    public final AnalyticsEventVo $eventCancel;
    public final String $titleConfirm;
    public final kotlin.jvm.functions.Function0 $onConfirm;
    public final AnalyticsEventVo $eventConfirm;
    public final kotlin.jvm.functions.Function0 $onCancel;
    public final int $$changed;
    public final int $$changed1;
    /**
     * $$default is the defaults mask of the original call and is passed on as is, after both
     * changed words.
     */
    public final int $$default;

    public ParameterizedComposeLambda(boolean isShowing, androidx.compose.ui.text.AnnotatedString message, String title, String subMessage, String hint, kotlin.jvm.functions.Function0 onDismiss, AnalyticsEventVo eventCancel, String titleConfirm, kotlin.jvm.functions.Function0 onConfirm, AnalyticsEventVo eventConfirm, kotlin.jvm.functions.Function0 onCancel, int changed, int changed1, int defaults) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Number) changedObj).intValue();
        // The first word gets its lowest bit set before normalising; changed1 is normalised
        // without it.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // Many neighbouring arguments are Strings or Function0s, so the order must follow
        // ConfirmDialog's parameter list exactly, because a swap would still compile.
        CommonComposables.ConfirmDialog(this.$isShowing, this.$message, this.$title, this.$subMessage, this.$hint, this.$onDismiss, this.$eventCancel, this.$titleConfirm, this.$onConfirm, this.$eventConfirm, this.$onCancel, composer, changed, changed1, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
