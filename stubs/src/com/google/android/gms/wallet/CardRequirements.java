// Stand-in for Google Play services Wallet (com.google.android.gms:play-services-wallet), which no
// registry here serves, so that the app's code compiles and runs; the real service is not reached.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collection;

public final class CardRequirements {
    ArrayList<Integer> allowedCardNetworks;

    private CardRequirements() {
    }

    public static Builder newBuilder() {
        return new CardRequirements().new Builder();
    }

    public final class Builder {
        private Builder() {
        }

        public Builder addAllowedCardNetworks(Collection<Integer> networks) {
            if (networks == null || networks.isEmpty()) {
                throw new IllegalArgumentException("allowedCardNetworks can't be null or empty!");
            }
            if (allowedCardNetworks == null) {
                allowedCardNetworks = new ArrayList<>();
            }
            allowedCardNetworks.addAll(networks);
            return this;
        }

        public CardRequirements build() {
            if (allowedCardNetworks == null) {
                throw new NullPointerException("Allowed card networks must be non-empty!");
            }
            return CardRequirements.this;
        }
    }
}
