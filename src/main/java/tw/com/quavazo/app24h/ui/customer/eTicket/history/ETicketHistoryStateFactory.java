package tw.com.quavazo.app24h.ui.customer.eTicket.history;

import E7.d_2;
import E7.e0_2;

import androidx.compose.runtime.b_2;

import com.google.android.gms.internal.mlkit_vision_barcode.r0_2;

import java.util.ArrayList;

import tw.com.quavazo.app24h.ui.customer.order.LightBoxType;
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo;
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVoSerializer;
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewPageCompanion;
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewTabStatusEnum;
import tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVoSerializer;
import tw.com.quavazo.app24h.ui.customer.productreview.detail.ProductReviewRequestFAILEnum;
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerLambdas;
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeClosingStatusEnum;
import tw.com.quavazo.app24h.ui.product.PicsVoSerializer;

/**
 * Zero-argument factory that returns an initial value chosen by classId, for the caller to keep.
 */
public final class ETicketHistoryStateFactory implements h7.a_2 {
    // selects which of the merged lambda bodies runs
    public final int classId;

    public ETicketHistoryStateFactory(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Return types differ by id. Most go through b_2.q, and 13 goes through b_2.m with
                // a float. Ids 16, 18 and 19 build d_2 objects, while 17, 22 and 25 pass an enum
                // name and its values() to e0_2.f. Id 20 returns the boxed Integer 2, and 28
                // returns a new ArrayList.
                return b_2.q(null);
            case 1:
                return b_2.q(false);
            case 2:
                return b_2.q(kotlin.collections.w_2.a);
            case 3:
                return b_2.q(false);
            case 4:
                return b_2.q("");
            case 5:
                return b_2.q(false);
            case 6:
                return b_2.q(false);
            case 7:
                return b_2.q(false);
            case 8:
                return b_2.q(false);
            case 9:
                return b_2.q(LightBoxType.None);
            case 10:
                return b_2.q("");
            case 11:
                return b_2.q(null);
            case 12:
                return b_2.q(false);
            case 13:
                return b_2.m(0.0f);
            case 14:
                return b_2.q(true);
            case 15:
                return b_2.q(false);
            case 16:
                return new d_2(ProductReviewItemVoSerializer.INSTANCE, 0);
            case 17: {
                // The companion is read but not used; the reference only touches
                // ProductReviewItemVo before the call.
                ProductReviewPageCompanion companion = ProductReviewItemVo.Companion;
                return e0_2.f("tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewTabStatusEnum", ProductReviewTabStatusEnum.values());
            }
            case 18: {
                ProductReviewPageCompanion companion = ProductReviewItemVo.Companion;
                return new d_2(PicsVoSerializer.instance, 0);
            }
            case 19: {
                ProductReviewPageCompanion companion = ProductReviewItemVo.Companion;
                return new d_2(TagInfoVoSerializer.INSTANCE, 0);
            }
            case 20:
                return 2;
            case 21:
                return b_2.q(true);
            case 22:
                return e0_2.f("tw.com.quavazo.app24h.ui.customer.productreview.detail.ProductReviewRequestFAILEnum", ProductReviewRequestFAILEnum.values());
            case 23:
                return r0_2.a(new ScannerLambdas(16));
            case 24:
                return b_2.q(true);
            case 25:
                return e0_2.f("tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeClosingStatusEnum", SubscribeClosingStatusEnum.values());
            case 26:
                // Ids 26 and 27 build a new z_2 on each call, so their results never share one
                // instance.
                return b_2.q(new androidx.compose.ui.text.input.z_2(null, 7, 0L));
            case 27:
                return b_2.q(new androidx.compose.ui.text.input.z_2(null, 7, 0L));
            case 28:
                return new ArrayList();
            // Ids outside 0 to 28 fall back to b_2.q(false), the same as several boolean ids.
            default:
                return b_2.q(false);
        }
    }
}
