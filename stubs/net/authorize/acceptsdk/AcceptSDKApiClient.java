// Stand-in for the Authorize.Net Accept SDK (net.authorize.acceptsdk), which is not served to
// this build. It is a billing service, so the stand-in answers unpaid (see AcceptSDKApiClient).
// Only the members the app calls are present.
package net.authorize.acceptsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.authorize.acceptsdk.datamodel.common.Message;
import net.authorize.acceptsdk.datamodel.transaction.EncryptTransactionObject;
import net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback;
import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

/**
 * Exchanges card data for a payment nonce. This build has no payment processor, so every request
 * is answered with an error the user can read. The answer arrives later on the main thread, as a
 * network reply would.
 */
public class AcceptSDKApiClient {

    /** Text of the error every request receives while {@link #testNonce} is null. */
    static final String NO_PROCESSOR_MESSAGE =
            "Payment service not available: this build has no payment processor.";

    /**
     * Test hook. When non-null, requests succeed and hand back this value as the payment nonce
     * (EncryptTransactionResponse.getDataValue()). Package-private on purpose: only a test class
     * placed in net.authorize.acceptsdk in the test tree can set it; no app code, setting or
     * property reaches it.
     */
    static volatile String testNonce;

    public enum Environment {
        PRODUCTION
    }

    private AcceptSDKApiClient() {
    }

    public void getTokenWithRequest(EncryptTransactionObject transactionObject,
                                    final EncryptTransactionCallback callback) {
        final String nonce = testNonce;
        // A Handler per request: the app keeps one client for the life of the process.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (nonce != null) {
                    callback.onEncryptionFinished(new EncryptTransactionResponse(nonce));
                } else {
                    callback.onErrorReceived(
                            new ErrorTransactionResponse(new Message(NO_PROCESSOR_MESSAGE)));
                }
            }
        });
    }

    public static class Builder {

        public Builder(Context context, Environment environment) {
        }

        /** Accepted and ignored: no connection is ever made. */
        public Builder connectionTimeout(int timeoutMillis) {
            return this;
        }

        public AcceptSDKApiClient build() {
            return new AcceptSDKApiClient();
        }
    }
}
