/*
 * A two-argument Compose callback that redraws install information. Kind 0 calls showInstallInfo
 * and any other kind calls InstallInfoSection. Both receive the stored InstallInfoVo and a fixed
 * changed mask of 1, passed through updateChangedFlags.
 */
package tw.com.quavazo.app24h.ui.customer.order;

public final class OrderContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public final InstallInfoVo content;

    public OrderContentLambda(InstallInfoVo installInfoVo, int changed, int kind) {
        this.kind = kind;
        this.content = installInfoVo;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        switch (kind) {
            case 0: {
                OrderBlocksKt.showInstallInfo(content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            default: {
                OrderBlocksKt.InstallInfoSection(content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
