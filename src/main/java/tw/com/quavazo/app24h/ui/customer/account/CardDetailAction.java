/*
 * Click action that turns a member credit card into a navigation destination for the credit card
 * detail route and hands it to a callback. The card's bankName, cardNo and cUid, plus the name of
 * its carType enum constant, become string arguments. The int lastCard becomes a boolean argument.
 * NavRoute.buildDestination builds a NavigationVo from that map, and the callback decides what to
 * do with it. Both modes build the same five-entry map.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import kotlin.Pair;
import tw.com.quavazo.app24h.navigation.CreditCardDetailRoute;
import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CardDetailAction implements kotlin.jvm.functions.Function0 {
    public final int caseMode;
    public final kotlin.jvm.functions.Function1 callback;
    public final MemberCreditCardVo card;
    /**
     * Treated as a flag: only the value 1 becomes true in the "lastCard" argument, while 0, 2 or
     * -1 all become false.
     */
    public final int lastCard;

    /**
     * The callback must accept a NavigationVo, since invoke passes the built destination to it
     * through a raw Function1.
     */
    public CardDetailAction(kotlin.jvm.functions.Function1 callback, MemberCreditCardVo card, int lastCard, int caseMode) {
        this.caseMode = caseMode;
        this.callback = callback;
        this.card = card;
        this.lastCard = lastCard;
    }

    @Override
    public final Object invoke() {
        switch (this.caseMode) {
            case 0: {
                CreditCardDetailRoute creditCardDetailRoute = CreditCardDetailRoute.creditCardDetailRoute;
                MemberCreditCardVo memberCreditCardVo = this.card;
                String bankName = memberCreditCardVo.bankName;
                Pair bankNamePair = new Pair("bankName", bankName);
                String cardNumber = memberCreditCardVo.cardNo;
                Pair cardNumberPair = new Pair("cardNumber", cardNumber);
                // name() gives the enum constant's declared name. A null carType would throw
                // NullPointerException here, before the callback runs.
                String cardType = memberCreditCardVo.carType.name();
                Pair cardTypePair = new Pair("cardType", cardType);
                String cardUid = memberCreditCardVo.cUid;
                Pair cardUidPair = new Pair("cardUid", cardUid);
                int lastCardFlag = this.lastCard;
                // The keys are distinct, so the map keeps all five entries. For example, lastCard
                // 1 yields "lastCard" -> true and lastCard 0 yields false. The remaining arguments
                // are passed through as fixed values.
                NavigationVo destination = NavRoute.buildDestination(creditCardDetailRoute, kotlin.collections.MapsKt.mapOf(new Pair[]{bankNamePair, cardNumberPair, cardTypePair, cardUidPair, new Pair("lastCard", Boolean.valueOf(lastCardFlag == 1))}), null, null, false, 30);
                kotlin.jvm.functions.Function1 valueCallback = this.callback;
                valueCallback.invoke(destination);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                CreditCardDetailRoute creditCardDetailRoute = CreditCardDetailRoute.creditCardDetailRoute;
                MemberCreditCardVo memberCreditCardVo = this.card;
                String bankName = memberCreditCardVo.bankName;
                Pair bankNamePair = new Pair("bankName", bankName);
                String cardNumber = memberCreditCardVo.cardNo;
                Pair cardNumberPair = new Pair("cardNumber", cardNumber);
                String cardType = memberCreditCardVo.carType.name();
                Pair cardTypePair = new Pair("cardType", cardType);
                String cardUid = memberCreditCardVo.cUid;
                Pair cardUidPair = new Pair("cardUid", cardUid);
                int lastCardFlag = this.lastCard;
                // Same construction as mode 0, so changing any argument key means editing both
                // branches.
                NavigationVo destination = NavRoute.buildDestination(creditCardDetailRoute, kotlin.collections.MapsKt.mapOf(new Pair[]{bankNamePair, cardNumberPair, cardTypePair, cardUidPair, new Pair("lastCard", Boolean.valueOf(lastCardFlag == 1))}), null, null, false, 30);
                this.callback.invoke(destination);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
