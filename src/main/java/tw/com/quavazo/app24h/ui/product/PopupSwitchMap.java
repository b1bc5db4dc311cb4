/*
 * Builds a static table indexed by PopupEnum ordinal that maps NONE, IMAGE and WEB_IMAGE to 1, 2
 * and 3. Any other constant keeps 0, and a constant that cannot be resolved has its
 * NoSuchFieldError caught so the remaining entries still fill.
 */
package tw.com.quavazo.app24h.ui.product;

public abstract class PopupSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$PopupEnum;

    static {
        int[] popupMap = new int[PopupEnum.values().length];
        try {
            popupMap[PopupEnum.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            popupMap[PopupEnum.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            popupMap[PopupEnum.WEB_IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$PopupEnum = popupMap;
    }
}
