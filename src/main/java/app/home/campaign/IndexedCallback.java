/*
 * Zero-argument callback that passes the stored HighLightVo and index to action. Kind 0 returns
 * from inside the switch; every other kind falls through to the identical call after it.
 */
package app.home.campaign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedCallback implements Function0 {
    public final int kind;
    public final HighLightVo target;
    public final int index;
    public final Function2 action;

    public IndexedCallback(Function2 function2, HighLightVo highLightVo, int n, int n2) {
        this.kind = n2;
        this.action = function2;
        this.target = highLightVo;
        this.index = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.action.invoke(this.target, this.index);
                return Unit.INSTANCE;
            }
        }
        this.action.invoke(this.target, this.index);
        return Unit.INSTANCE;
    }
}
