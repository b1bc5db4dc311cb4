/*
 * Builds two ordinal-to-case tables in one static initializer. CameraPermissionState WAIT, GRANTED
 * and NOT_GRANTED map to 1, 2 and 3. NavDestEnum HOME, REGION and WEB_VIEW also map to 1, 2 and 3.
 */
package tw.com.quavazo.app24h.ui.customer.scanner;

import tw.com.quavazo.app24h.service.NavDestEnum;

public abstract class PermissionSwitchMap {

    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$scanner$CameraPermissionState;

    /**
     * This table is separate from the one in NavDestSwitchMap, which has no WEB_VIEW entry. The
     * two give different results for WEB_VIEW: 3 here and 0 there.
     */
    public static final int[] $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum;

    static {
        int[] iArr = new int[CameraPermissionState.values().length];
        try {
            iArr[CameraPermissionState.WAIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CameraPermissionState.GRANTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CameraPermissionState.NOT_GRANTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$scanner$CameraPermissionState = iArr;
        int[] iArr2 = new int[NavDestEnum.values().length];
        try {
            iArr2[NavDestEnum.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[NavDestEnum.REGION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[NavDestEnum.WEB_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum = iArr2;
    }
}
