// Stand-in for the Hyphenate (Easemob) chat SDK's EMCmdMessageBody: the action text of a CMD
// (pass-through) message.
package com.hyphenate.chat;

import android.os.Parcel;

public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(action);
    }
}
