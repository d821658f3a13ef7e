// Stand-in for the Authorize.Net Accept SDK (net.authorize.acceptsdk), which is not served to
// this build. It is a billing service, so the stand-in answers unpaid (see AcceptSDKApiClient).
package net.authorize.acceptsdk.datamodel.transaction.response;

/** A successful answer: the payment nonce that stands for the card. */
public class EncryptTransactionResponse {

    private final String dataValue;

    public EncryptTransactionResponse(String dataValue) {
        this.dataValue = dataValue;
    }

    public String getDataValue() {
        return dataValue;
    }
}
