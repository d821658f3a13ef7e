// Stand-in for the Authorize.Net Accept SDK (net.authorize.acceptsdk), which is not served to
// this build. It is a billing service, so the stand-in answers unpaid (see AcceptSDKApiClient).
package net.authorize.acceptsdk.datamodel.transaction;

/** The card details to exchange for a nonce. The stand-in never sends or checks them. */
public class CardData {

    private final String cardNumber;
    private final String expirationMonth;
    private final String expirationYear;
    private final String cvvCode;
    private final String zipCode;
    private final String cardHolderName;

    private CardData(Builder builder) {
        cardNumber = builder.cardNumber;
        expirationMonth = builder.expirationMonth;
        expirationYear = builder.expirationYear;
        cvvCode = builder.cvvCode;
        zipCode = builder.zipCode;
        cardHolderName = builder.cardHolderName;
    }

    public static class Builder {

        private final String cardNumber;
        private final String expirationMonth;
        private final String expirationYear;
        private String cvvCode;
        private String zipCode;
        private String cardHolderName;

        public Builder(String cardNumber, String expirationMonth, String expirationYear) {
            this.cardNumber = cardNumber;
            this.expirationMonth = expirationMonth;
            this.expirationYear = expirationYear;
        }

        public Builder cvvCode(String cvvCode) {
            this.cvvCode = cvvCode;
            return this;
        }

        public Builder zipCode(String zipCode) {
            this.zipCode = zipCode;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public CardData build() {
            return new CardData(this);
        }
    }
}
