/*
 * A two-argument Compose callback that redraws OrderTitle from a stored WarehouseDetail and
 * string. It passes a fixed changed mask of 49 through updateChangedFlags.
 */
package tw.com.quavazo.app24h.ui.customer.order;

public final class OrderStateLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public final WarehouseDetail state;

    public final String text;

    public OrderStateLambda(WarehouseDetail warehouseDetail, String str, int changed, int kind) {
        this.kind = kind;
        this.state = warehouseDetail;
        this.text = str;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // Both branches make the identical call, so every kind value, 0 or any other, renders the
        // same title.
        switch (kind) {
            case 0: {
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                OrderBlocksKt.OrderTitle(state, text, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                OrderBlocksKt.OrderTitle(state, text, composer, updateChangedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
