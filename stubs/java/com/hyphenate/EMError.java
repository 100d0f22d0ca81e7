// Stand-in for the Hyphenate (Easemob) chat SDK's EMError: the error codes this device's in-memory
// chat service reports through EMCallBack.onError and EMConnectionListener.onDisconnected.
package com.hyphenate;

public class EMError {

    public static final int INVALID_USER_NAME = 101;
}
