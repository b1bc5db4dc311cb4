/*
 * Holds eighteen int values built by the serialization constructor from a presence bitmask. The
 * constructor fails when any required field is missing and sets each absent optional field to 0.
 * equals, hashCode and toString then use every field in the same order, so two instances are equal
 * exactly when all eighteen values match. The static Companion reaches OrderPaySerializer through
 * Cart.serializer().
 */
package tw.com.quavazo.shared24h.network.model.order;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import app.callbacks.AttrKeyFormatter;

@Serializable
public final class OrderPay {
    /**
     * Static companion instance. Its serializer() returns OrderPaySerializer.INSTANCE, so callers
     * reach the serializer through OrderPay.Companion.
     */
    public static final Cart Companion = new Cart();
    public final int bonus;
    public final int brokerFee;
    public final int creditBonusAmt;
    public final int creditBonusPoint;
    public final int creditFee;
    public final int deposit;
    public final int globalFee;
    public final int greenAmt;
    public final int greenPoint;
    public final int intlFee;
    public final int isCreditCash;
    public final int pPoint;
    public final int voucher;
    public final int hamiAmt;
    public final int hamiPoint;
    public final int piPayPoint;
    public final int openAmt;
    public final int openPoint;

    // Deserialization constructor: the first 13 fields are required, the rest default to 0 when absent.
    public OrderPay(int seen, int bonus, int brokerFee, int creditBonusAmt, int creditBonusPoint, int creditFee, int deposit, int globalFee, int greenAmt, int greenPoint, int intlFee, int pPoint, int voucher, int isCreditCash, int hamiAmt, int hamiPoint, int piPayPoint, int openAmt, int openPoint) {
        // 0x1FFF covers bits 0 to 12, one per required field, and every one must be set. Example:
        // seen 8190 has bit 0 clear, so 8190 & 0x1FFF is 8190, not 8191, and construction fails.
        if (8191 != (seen & 0x1FFF)) {
            // throwMissingFieldException checks seen against the required mask and throws
            // MissingFieldException, using the descriptor to name the absent fields.
            PluginExceptionsKt.throwMissingFieldException(seen, 8191, OrderPaySerializer.INSTANCE.getDescriptor());
            // Not reached once the helper throws. It ends this path for Java, so the final fields
            // below need no assignment here.
            throw null;
        }
        this.bonus = bonus;
        this.brokerFee = brokerFee;
        this.creditBonusAmt = creditBonusAmt;
        this.creditBonusPoint = creditBonusPoint;
        this.creditFee = creditFee;
        this.deposit = deposit;
        this.globalFee = globalFee;
        this.greenAmt = greenAmt;
        this.greenPoint = greenPoint;
        this.intlFee = intlFee;
        this.pPoint = pPoint;
        this.voucher = voucher;
        this.isCreditCash = isCreditCash;
        // Bits 13 to 17 (8192, 16384, 32768, 65536, 131072) each gate one optional field. A clear
        // bit stores 0 and ignores the passed argument. Example: seen = 8191 | 16384 = 24575 keeps
        // hamiPoint as passed and sets hamiAmt, piPayPoint, openAmt and openPoint to 0.
        if ((seen & 8192) == 0) {
            this.hamiAmt = 0;
        } else {
            this.hamiAmt = hamiAmt;
        }
        if ((seen & 16384) == 0) {
            this.hamiPoint = 0;
        } else {
            this.hamiPoint = hamiPoint;
        }
        if ((32768 & seen) == 0) {
            this.piPayPoint = 0;
        } else {
            this.piPayPoint = piPayPoint;
        }
        if ((65536 & seen) == 0) {
            this.openAmt = 0;
        } else {
            this.openAmt = openAmt;
        }
        if ((seen & 131072) == 0) {
            this.openPoint = 0;
            return;
        }
        this.openPoint = openPoint;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderPay)) {
            return false;
        }
        OrderPay that = (OrderPay) other;
        if (this.bonus != that.bonus) {
            return false;
        }
        if (this.brokerFee != that.brokerFee) {
            return false;
        }
        if (this.creditBonusAmt != that.creditBonusAmt) {
            return false;
        }
        if (this.creditBonusPoint != that.creditBonusPoint) {
            return false;
        }
        if (this.creditFee != that.creditFee) {
            return false;
        }
        if (this.deposit != that.deposit) {
            return false;
        }
        if (this.globalFee != that.globalFee) {
            return false;
        }
        if (this.greenAmt != that.greenAmt) {
            return false;
        }
        if (this.greenPoint != that.greenPoint) {
            return false;
        }
        if (this.intlFee != that.intlFee) {
            return false;
        }
        if (this.pPoint != that.pPoint) {
            return false;
        }
        if (this.voucher != that.voucher) {
            return false;
        }
        if (this.isCreditCash != that.isCreditCash) {
            return false;
        }
        if (this.hamiAmt != that.hamiAmt) {
            return false;
        }
        if (this.hamiPoint != that.hamiPoint) {
            return false;
        }
        if (this.piPayPoint != that.piPayPoint) {
            return false;
        }
        if (this.openAmt != that.openAmt) {
            return false;
        }
        return this.openPoint == that.openPoint;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain over the same fields as equals. Integer.hashCode returns the
        // value itself, and int overflow wraps. Example: with only openAmt = 2 and all else 0,
        // hash16 is 62 and the result is 62.
        int hash = Integer.hashCode(this.bonus) * 31;
        int hash1 = (hash + Integer.hashCode(this.brokerFee)) * 31;
        int hash2 = (hash1 + Integer.hashCode(this.creditBonusAmt)) * 31;
        int hash3 = (hash2 + Integer.hashCode(this.creditBonusPoint)) * 31;
        int hash4 = (hash3 + Integer.hashCode(this.creditFee)) * 31;
        int hash5 = (hash4 + Integer.hashCode(this.deposit)) * 31;
        int hash6 = (hash5 + Integer.hashCode(this.globalFee)) * 31;
        int hash7 = (hash6 + Integer.hashCode(this.greenAmt)) * 31;
        int hash8 = (hash7 + Integer.hashCode(this.greenPoint)) * 31;
        int hash9 = (hash8 + Integer.hashCode(this.intlFee)) * 31;
        int hash10 = (hash9 + Integer.hashCode(this.pPoint)) * 31;
        int hash11 = (hash10 + Integer.hashCode(this.voucher)) * 31;
        int hash12 = (hash11 + Integer.hashCode(this.isCreditCash)) * 31;
        int hash13 = (hash12 + Integer.hashCode(this.hamiAmt)) * 31;
        int hash14 = (hash13 + Integer.hashCode(this.hamiPoint)) * 31;
        int hash15 = (hash14 + Integer.hashCode(this.piPayPoint)) * 31;
        int hash16 = (hash15 + Integer.hashCode(this.openAmt)) * 31;
        return Integer.hashCode(this.openPoint) + hash16;
    }

    @Override
    public final String toString() {
        // buildPrefix receives bonus, brokerFee and the first three labels. The appends continue
        // from the builder it returns, in the same field order as equals.
        StringBuilder builder = AttrKeyFormatter.buildPrefix(this.bonus, this.brokerFee, "OrderPay(Bonus=", ", BrokerFee=", ", CreditBonusAmt=");
        builder.append(this.creditBonusAmt).append(", CreditBonusPoint=").append(this.creditBonusPoint).append(", CreditFee=");
        builder.append(this.creditFee).append(", Deposit=").append(this.deposit).append(", GlobalFee=");
        builder.append(this.globalFee).append(", GreenAmt=").append(this.greenAmt).append(", GreenPoint=");
        builder.append(this.greenPoint).append(", IntlFee=").append(this.intlFee).append(", PPoint=");
        builder.append(this.pPoint).append(", Voucher=").append(this.voucher).append(", isCreditCash=");
        builder.append(this.isCreditCash).append(", HamiAmt=").append(this.hamiAmt).append(", HamiPoint=");
        builder.append(this.hamiPoint).append(", PiPayPoint=").append(this.piPayPoint).append(", openAmt=");
        return builder.append(this.openAmt).append(", openPoint=").append(this.openPoint).append(")").toString();
    }
}
