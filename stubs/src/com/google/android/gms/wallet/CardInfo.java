// Stand-in for Google Play services Wallet (com.google.android.gms:play-services-wallet), which no
// registry here serves, so that the app's code compiles and runs; the real service is not reached.
package com.google.android.gms.wallet;

public final class CardInfo {
    final String cardDescription;
    final String cardNetwork;
    final String cardDetails;

    CardInfo(String cardDescription, String cardNetwork, String cardDetails) {
        this.cardDescription = cardDescription;
        this.cardNetwork = cardNetwork;
        this.cardDetails = cardDetails;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public String getCardNetwork() {
        return cardNetwork;
    }

    public String getCardDetails() {
        return cardDetails;
    }
}
