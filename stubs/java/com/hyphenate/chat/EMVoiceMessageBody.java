// Stand-in for the Hyphenate (Easemob) chat SDK's EMVoiceMessageBody: the recorded file of a VOICE
// message, kept on this device, and its length in seconds.
package com.hyphenate.chat;

import android.os.Parcel;

import java.io.File;

public class EMVoiceMessageBody extends EMMessageBody {

    private final String localUrl;
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        this(voiceFile.getAbsolutePath(), length);
    }

    EMVoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getLength() {
        return length;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(localUrl);
        out.writeInt(length);
    }
}
