package net.authorize.acceptsdk;

/** Test-only switch of the Accept SDK stand-in: a non-null nonce makes it hand that nonce back. */
public final class TestNonce {
    public static void set(String nonce) {
        AcceptSDKApiClient.testNonce = nonce;
    }
}
