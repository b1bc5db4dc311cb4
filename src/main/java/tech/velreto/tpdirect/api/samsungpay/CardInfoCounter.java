/*
 * Counts the cards Samsung Pay returned by brand and writes one debug log line with the totals for
 * Visa, Mastercard, American Express and Discover. Cards of any other brand are not counted. The
 * client passed to the constructor is stored but never read here.
 */
package tech.velreto.tpdirect.api.samsungpay;

import android.util.Log;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk$Brand;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.l_2;

import java.util.ArrayList;

import app.callbacks.AttrKeyFormatter;

/** Logs how many cards of each brand Samsung Pay reported.
 */
public final class CardInfoCounter {

    public final l_2 client;
    public final String tag = CardInfoCounter.class.getSimpleName();

    public CardInfoCounter(l_2 client) {
        this.client = client;
    }

    /**
     * A null list is treated like an empty one, so the log line still appears with all four counts
     * at zero. Each card's brand is read from its a field and picked out by the switch.
     */
    public final void countCards(ArrayList<CardInfo> cards) {
        int visaCount = 0;
        int masterCardCount = 0;
        int amexCount = 0;
        int discoverCount = 0;
        if (cards != null) {
            for (int index = 0; index < cards.size(); index++) {
                SpaySdk$Brand brand = cards.get(index).a;
                switch (brand) {
                    case AMERICANEXPRESS:
                        amexCount++;
                        break;
                    case MASTERCARD:
                        masterCardCount++;
                        break;
                    case VISA:
                        visaCount++;
                        break;
                    case DISCOVER:
                        discoverCount++;
                        break;
                    default:
                        break;
                }
            }
        }
        // The message starts with the fixed prefix. The AttrKeyFormatter builder adds the Visa and
        // Mastercard counts and three labels, then the Amex count and the labelled Discover count
        // are appended.
        Log.d(this.tag, "cardInfoListener onResult".concat(AttrKeyFormatter.newBuilderWithInts(visaCount, masterCardCount, "Card Info :  VI=", ", MC=", ", AX=").append(amexCount).append(", DS=").append(discoverCount).toString()));
    }
}
