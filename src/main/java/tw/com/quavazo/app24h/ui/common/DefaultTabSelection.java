/*
 * Supplies a zero-argument callback that passes a tab index and a destination to onSelect,
 * choosing the pair by mode.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DefaultTabSelection implements Function0 {
    public final int mode;
    public final Function2 onSelect;

    public DefaultTabSelection(int mode, Function2 onSelect) {
        this.mode = mode;
        this.onSelect = onSelect;
    }

    @Override public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Mode 0 passes tab 0 with a SearchDestination built with no arguments.
                Integer tabIndex = 0;
                tw.com.quavazo.app24h.service.NavigationVo navigation = tw.com.quavazo.app24h.navigation.NavRoute.buildDestination(tw.com.quavazo.app24h.navigation.SearchDestination.INSTANCE, null, null, null, false, 31);
                this.onSelect.invoke(tabIndex, navigation);
                break;
            }
            default: {
                tw.com.quavazo.app24h.service.NavigationVo navigation = tw.com.quavazo.app24h.navigation.NavRoute.buildDestination(tw.com.quavazo.app24h.navigation.HomeDest.INSTANCE, null, null, null, false, 31);
                // Any other mode passes tab 1 with HomeDest. needPopupToFirst is set on the built
                // NavigationVo before it is passed on, so onSelect receives it already set.
                navigation.setNeedPopupToFirst(true);
                Integer tabIndex = 1;
                this.onSelect.invoke(tabIndex, navigation);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
