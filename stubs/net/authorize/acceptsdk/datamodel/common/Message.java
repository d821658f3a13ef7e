// Stand-in for the Authorize.Net Accept SDK (net.authorize.acceptsdk), which is not served to
// this build. It is a billing service, so the stand-in answers unpaid (see AcceptSDKApiClient).
package net.authorize.acceptsdk.datamodel.common;

/** One message of an SDK response. */
public class Message {

    private final String messageText;

    public Message(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageText() {
        return messageText;
    }
}
