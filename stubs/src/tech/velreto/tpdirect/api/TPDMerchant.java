// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached.
package tech.velreto.tpdirect.api;

public class TPDMerchant {
    private TPDCard.CardType[] supportedNetworks = new TPDCard.CardType[0];
    private String merchantName;
    private String samsungMerchantId;
    private String currencyCode;

    public TPDCard.CardType[] getSupportedNetworks() {
        return supportedNetworks;
    }

    public void setSupportedNetworks(TPDCard.CardType[] supportedNetworks) {
        this.supportedNetworks = supportedNetworks;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getSamsungMerchantId() {
        return samsungMerchantId;
    }

    public void setSamsungMerchantId(String samsungMerchantId) {
        this.samsungMerchantId = samsungMerchantId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
