package tw.com.quavazo.app24h.ui.customer.order;

public final class OrderContentLambda implements h7.p_2 {
    public final int kind;

    public final InstallInfoVo content;

    public OrderContentLambda(InstallInfoVo installInfoVo, int changed, int kind) {
        this.kind = kind;
        this.content = installInfoVo;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerObject;
        // Only kind 0 renders showInstallInfo. Any other value, not just 1, renders
        // InstallInfoSection, and both pass the same content and the fixed value 1.
        switch (kind) {
            case 0: {
                OrderBlocksKt.showInstallInfo(content, composer, androidx.compose.runtime.b_2.y(1));
                break;
            }
            default: {
                OrderBlocksKt.InstallInfoSection(content, composer, androidx.compose.runtime.b_2.y(1));
                break;
            }
        }
        return U6.u.a;
    }
}
