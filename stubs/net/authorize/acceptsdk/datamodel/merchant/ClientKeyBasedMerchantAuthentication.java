// Stand-in for the Authorize.Net Accept SDK (net.authorize.acceptsdk), which is not served to
// this build. It is a billing service, so the stand-in answers unpaid (see AcceptSDKApiClient).
package net.authorize.acceptsdk.datamodel.merchant;

/** Merchant credentials made of the API login id and the public client key. */
public class ClientKeyBasedMerchantAuthentication extends AbstractMerchantAuthentication {

    private final String apiLoginId;
    private final String clientKey;

    private ClientKeyBasedMerchantAuthentication(String apiLoginId, String clientKey) {
        this.apiLoginId = apiLoginId;
        this.clientKey = clientKey;
    }

    public static ClientKeyBasedMerchantAuthentication createMerchantAuthentication(
            String apiLoginId, String clientKey) {
        return new ClientKeyBasedMerchantAuthentication(apiLoginId, clientKey);
    }
}
