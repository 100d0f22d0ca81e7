// Stand-in for the Hyphenate (Easemob) chat SDK's EMOptions: the settings handed to EMClient.init.
package com.hyphenate.chat;

/**
 * These settings are only stored and never read here, whereas the SDK client applies them when it
 * is initialised.
 */
public class EMOptions {

    private boolean autoLogin = true;
    private boolean acceptInvitationAlways = true;
    private boolean requireAck = true;
    private boolean requireDeliveryAck = false;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }
}
