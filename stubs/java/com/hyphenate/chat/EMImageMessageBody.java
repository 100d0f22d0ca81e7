// Stand-in for the Hyphenate (Easemob) chat SDK's EMImageMessageBody: the picture file of an IMAGE
// message, kept on this device.
package com.hyphenate.chat;

import android.os.Parcel;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;

    public EMImageMessageBody(File imageFile) {
        this(imageFile.getAbsolutePath());
    }

    EMImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /** Where the service keeps the picture: here the file it was sent from, on this device. */
    public String getRemoteUrl() {
        return localUrl;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(localUrl);
    }
}
