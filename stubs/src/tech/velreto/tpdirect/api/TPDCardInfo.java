// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached.
package tech.velreto.tpdirect.api;

public final class TPDCardInfo {
    private final String bincode;
    private final String lastFour;
    private final String issuer;
    private final int funding;
    private final int cardType;
    private final String level;
    private final String country;
    private final String countryCode;

    public TPDCardInfo(String bincode, String lastFour, String issuer, int funding, int cardType,
                       String level, String country, String countryCode) {
        this.bincode = bincode;
        this.lastFour = lastFour;
        this.issuer = issuer;
        this.funding = funding;
        this.cardType = cardType;
        this.level = level;
        this.country = country;
        this.countryCode = countryCode;
    }

    public String getLastFour() {
        return lastFour;
    }

    public int getFunding() {
        return funding;
    }

    public int getCardType() {
        return cardType;
    }
}
