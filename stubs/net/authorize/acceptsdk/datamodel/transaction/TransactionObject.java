// Stand-in for the Authorize.Net Accept SDK (net.authorize.acceptsdk), which is not served to
// this build. It is a billing service, so the stand-in answers unpaid (see AcceptSDKApiClient).
package net.authorize.acceptsdk.datamodel.transaction;

import net.authorize.acceptsdk.datamodel.merchant.AbstractMerchantAuthentication;

/** A request to the SDK: card data plus merchant credentials. */
public abstract class TransactionObject {

    final TransactionType type;
    final CardData cardData;
    final AbstractMerchantAuthentication merchantAuthentication;

    TransactionObject(Builder builder) {
        type = builder.type;
        cardData = builder.cardData;
        merchantAuthentication = builder.merchantAuthentication;
    }

    public static Builder createTransactionObject(TransactionType type) {
        return new Builder(type);
    }

    public static class Builder {

        private final TransactionType type;
        private CardData cardData;
        private AbstractMerchantAuthentication merchantAuthentication;

        private Builder(TransactionType type) {
            this.type = type;
        }

        public Builder cardData(CardData cardData) {
            this.cardData = cardData;
            return this;
        }

        public Builder merchantAuthentication(AbstractMerchantAuthentication merchantAuthentication) {
            this.merchantAuthentication = merchantAuthentication;
            return this;
        }

        public EncryptTransactionObject build() {
            return new EncryptTransactionObject(this);
        }
    }
}
