/*
 * Draws a horizontally padded Card whose inner content comes from an AppComposeLambda built from
 * the stored id, the onBack state and the title. It follows Compose's skip protocol: when the
 * changed bits allow it and the composer agrees, the body is skipped through skipToGroupEnd.
 */
package tw.com.quavazo.app24h.ui.common;

import tw.com.quavazo.app24h.AppComposeLambda;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class SurfaceContentLambda implements kotlin.jvm.functions.Function2 {
    public final float $horizontalPadding;
    public final int $id;
    public final androidx.compose.runtime.State $onBack;
    public final String $title;

    public SurfaceContentLambda(float horizontalPadding, int id, androidx.compose.runtime.State onBack, String title) {
        this.$horizontalPadding = horizontalPadding;
        this.$id = id;
        this.$onBack = onBack;
        this.$title = title;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        int changed = (Integer) changedObj;
        // For changed = 2, shouldRun is false and forceFlag is 0, which lets the composer skip.
        // For changed = 3, shouldRun is true and forceFlag is 1.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.y0_2.r(androidx.compose.ui.Modifier.Companion, this.$horizontalPadding);
            androidx.compose.material3.CardColors colors = androidx.compose.material3.f3_2.i(androidx.compose.ui.graphics.u.d, composerImpl);
            int id = this.$id;
            // rememberComposableLambda keeps the inner content lambda across recompositions. id
            // feeds both scaleWidthFactor and the inner lambda.
            androidx.compose.material3.CardKt.Card(modifier, null, colors, androidx.compose.material3.f3_2.j(62, NavUtilsKt.scaleWidthFactor(8, id)), null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-924153234, true, new AppComposeLambda(id, this.$onBack, this.$title, 3), composerImpl, 0), composerImpl, 196614, 18);
        } else {
            // Skipping must still close the group so that the composer's slot structure stays
            // aligned.
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
