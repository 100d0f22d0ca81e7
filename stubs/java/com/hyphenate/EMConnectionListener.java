// Stand-in for the Hyphenate (Easemob) chat SDK's EMConnectionListener: told when the chat service
// on this device connects (login) and disconnects.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
