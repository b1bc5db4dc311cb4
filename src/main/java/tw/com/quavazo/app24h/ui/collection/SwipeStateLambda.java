/*
 * Runs one of three actions on the swipe controller, chosen by the variant: 0 sets the state to
 * SUCCESS and returns Unit, 1 reports a positive offset, and any other value reports a negative
 * offset.
 */
package tw.com.quavazo.app24h.ui.collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tw.com.quavazo.app24h.ui.common.SmartSwipeController;
import tw.com.quavazo.app24h.ui.common.SmartSwipeStateFlag;

public final class SwipeStateLambda implements Function0 {
    public final int variant;
    public final SmartSwipeController controller;

    public SwipeStateLambda(SmartSwipeController smartSwipeController, int i) {
        this.variant = i;
        this.controller = smartSwipeController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.controller.setSwipeState(SmartSwipeStateFlag.SUCCESS);
                return Unit.INSTANCE;
            case 1:
                // Float.compare puts -0.0 below 0 and NaN above it, so an offset of -0.0 counts as
                // negative in the default branch, and NaN counts as positive here.
                return Boolean.valueOf(Float.compare(this.controller.getOffset(), 0) > 0);
            default:
                return Boolean.valueOf(Float.compare(this.controller.getOffset(), 0) < 0);
        }
    }
}
