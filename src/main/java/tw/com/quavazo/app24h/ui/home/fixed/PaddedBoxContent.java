/*
 * Three-argument composable lambda that draws one Box whose modifier is built from the two stored
 * floats and the k8.a_2.u_2 and k8.b_2.c values. When Compose reports nothing to do, it skips to
 * the group end instead. The first argument is type-checked as an Integer and otherwise unused.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.y0_2;

public final class PaddedBoxContent implements Function3 {
    public final float horizontalPadding;
    public final float verticalPadding;

    public PaddedBoxContent(float f, float f5) {
        this.horizontalPadding = f;
        this.verticalPadding = f5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Integer) obj).getClass();
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // The Box is drawn unless the bits under 17 equal 16: flags 16 skip, while flags 17 or 0
        // run.
        boolean z = (intValue & 17) != 16;
        int i = intValue & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composerBase;
        if (composerImpl.shouldExecute(z, i)) {
            androidx.compose.foundation.layout.BoxKt.Box(androidx.compose.foundation.y_2.h(y0_2.h(y0_2.r(androidx.compose.ui.Modifier.Companion, this.horizontalPadding), this.verticalPadding), k8.a_2.u_2, k8.b_2.c), composerImpl, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
