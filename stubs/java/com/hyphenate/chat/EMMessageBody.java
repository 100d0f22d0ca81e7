// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessageBody: the content of a message, one
// subclass per message type. Each body writes itself into the message's Parcel.
package com.hyphenate.chat;

import android.os.Parcel;

public abstract class EMMessageBody {

    abstract void writeTo(Parcel out);

    static EMMessageBody readFrom(EMMessage.Type type, Parcel in) {
        switch (type) {
            case TXT:
                return new EMTextMessageBody(in.readString());
            case IMAGE:
                return new EMImageMessageBody(in.readString());
            case VOICE:
                String voicePath = in.readString();
                return new EMVoiceMessageBody(voicePath, in.readInt());
            case LOCATION:
                String address = in.readString();
                double latitude = in.readDouble();
                return new EMLocationMessageBody(address, latitude, in.readDouble());
            case CMD:
                return new EMCmdMessageBody(in.readString());
            default:
                return null;
        }
    }
}
