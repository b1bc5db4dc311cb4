package tw.com.quavazo.app24h.ui.customer.account;

import android.content.Context;

/**
 * Per-status content body for one brand platform. It forwards its captured state and callbacks,
 * together with the status of each call, to AccountActionContent.
 */
public final class BrandPlatformContent implements h7.r_2 {
    public final Context $context;
    public final androidx.compose.runtime.e0_2 $loading$delegate;
    public final androidx.compose.runtime.k1_2 $visible$delegate;
    public final androidx.compose.runtime.e0_2 $status$delegate;
    public final androidx.compose.runtime.k1_2 $error$delegate;
    public final androidx.compose.runtime.e0_2 $enabled$delegate;
    public final androidx.compose.runtime.e0_2 $processing$delegate;
    public final MemberBrandProfileVo $callbacks;
    public final BrandPlatform $platform;

    public BrandPlatformContent(BrandPlatform brandPlatform, androidx.compose.runtime.e0_2 status, MemberBrandProfileVo memberBrandProfileVo, Context context, androidx.compose.runtime.e0_2 loading, androidx.compose.runtime.e0_2 enabled, androidx.compose.runtime.k1_2 visible, androidx.compose.runtime.e0_2 processing, androidx.compose.runtime.k1_2 error) {
        this.$platform = brandPlatform;
        this.$status$delegate = status;
        this.$callbacks = memberBrandProfileVo;
        this.$context = context;
        this.$loading$delegate = loading;
        this.$enabled$delegate = enabled;
        this.$visible$delegate = visible;
        this.$processing$delegate = processing;
        this.$error$delegate = error;
    }

    @Override
    public final Object invoke(Object scopeParam, Object statusParam, Object composerParam, Object changedParam) {
        androidx.compose.animation.u animationScope = (androidx.compose.animation.u) scopeParam;
        // statusParam must be a MemberBrandStatus. It is forwarded alongside $status$delegate, so
        // the per-call status and the stored one can differ.
        MemberBrandStatus status = (MemberBrandStatus) statusParam;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerParam;
        ((Integer) changedParam).getClass();
        AccountComposables.AccountActionContent(
                this.$platform,
                this.$status$delegate,
                this.$callbacks,
                this.$context,
                this.$loading$delegate,
                this.$enabled$delegate,
                this.$visible$delegate,
                this.$processing$delegate,
                this.$error$delegate,
                animationScope,
                status,
                composer);
        return U6.u.a;
    }
}
