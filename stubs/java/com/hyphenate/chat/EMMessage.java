// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessage: one chat message of this device's
// in-memory chat service (type, chat type, direction, status, sender, receiver, time, body and
// string attributes). Parcelable, as the app passes messages in a broadcast's Bundle.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Unlike the Hyphenate SDK's EMMessage, this stub has no VIDEO or FILE type and stores only string
 * attributes, with no int, boolean, long or JSON overloads of setAttribute. As in the SDK, a
 * missing attribute throws HyphenateException from the one-argument getter and gives the default
 * from the two-argument one.
 */
public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, LOCATION, VOICE, CMD
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private static final AtomicLong ID_SEQUENCE = new AtomicLong(System.currentTimeMillis() * 1000);
    private static long lastTime;

    private String msgId;
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private Direct direct = Direct.SEND;
    private Status status = Status.CREATE;
    private String from;
    private String to;
    private long msgTime;
    private EMMessageBody body;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    boolean unread;

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.msgId = String.valueOf(ID_SEQUENCE.incrementAndGet());
        message.direct = Direct.SEND;
        message.status = Status.CREATE;
        message.from = EMClient.getInstance().getCurrentUser();
        message.msgTime = nextTime();
        return message;
    }

    /** The service's clock: messages made one after another have times in that order, even in one millisecond. */
    private static synchronized long nextTime() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setReceipt(username);
        return message;
    }

    /**
     * Returns null when the voice file is not there.
     */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        EMMessage message = createSendMessage(Type.VOICE);
        message.addBody(new EMVoiceMessageBody(file, timeLength));
        message.setReceipt(username);
        return message;
    }

    /**
     * Returns null when the image file is not there.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String username) {
        // The sendOriginalImage argument is ignored here, whereas the SDK uses it to choose
        // between sending the picture as it is or compressed.
        File file = new File(imagePath);
        if (!file.exists()) {
            return null;
        }
        EMMessage message = createSendMessage(Type.IMAGE);
        message.addBody(new EMImageMessageBody(file));
        message.setReceipt(username);
        return message;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress, String username) {
        EMMessage message = createSendMessage(Type.LOCATION);
        message.addBody(new EMLocationMessageBody(locationAddress, latitude, longitude));
        message.setReceipt(username);
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /**
     * The receiver: a user name, or a group id for a group message.
     */
    public void setReceipt(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getStringAttribute(String attribute) throws HyphenateException {
        String value = attributes.get(attribute);
        if (value == null) {
            throw new HyphenateException("attribute " + attribute + " not found");
        }
        return value;
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        String value = attributes.get(attribute);
        return value == null ? defaultValue : value;
    }

    /** The conversation the message belongs to: the group, or the other user of a one-to-one chat. */
    public String conversationId() {
        return chatType != ChatType.Chat || direct == Direct.SEND ? getTo() : getFrom();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(type.name());
        dest.writeString(chatType.name());
        dest.writeString(direct.name());
        dest.writeString(status.name());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeLong(msgTime);
        dest.writeInt(unread ? 1 : 0);
        dest.writeInt(attributes.size());
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(body == null ? 0 : 1);
        if (body != null) {
            body.writeTo(dest);
        }
    }

    protected EMMessage(Parcel in) {
        msgId = in.readString();
        type = Type.valueOf(in.readString());
        chatType = ChatType.valueOf(in.readString());
        direct = Direct.valueOf(in.readString());
        status = Status.valueOf(in.readString());
        from = in.readString();
        to = in.readString();
        msgTime = in.readLong();
        unread = in.readInt() == 1;
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String key = in.readString();
            attributes.put(key, in.readString());
        }
        if (in.readInt() == 1) {
            body = EMMessageBody.readFrom(type, in);
        }
    }

    /** The copy the receiver gets: received, not yet read. */
    EMMessage receivedCopy() {
        // Delivery here is an in-process copy made through a Parcel, marked RECEIVE and unread,
        // while the SDK gets received messages from its server. Any field that writeToParcel
        // leaves out would be lost in the copy.
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EMMessage copy = new EMMessage(parcel);
        parcel.recycle();
        copy.direct = Direct.RECEIVE;
        copy.unread = true;
        return copy;
    }

    public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            return new EMMessage(source);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
