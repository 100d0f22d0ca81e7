/*
 * Plain holder of five values: an int cmdType, the sender's int id, name and fromUserImid strings,
 * and announcemenText. Each accessor only reads or writes its own field.
 */
package com.bratavia.modle;

public class CmdMessage {
    /**
     * No range check; any int is stored, and the field reads 0 when never set.
     */
    private int cmdType;
    private int fromUserId;
    private String fromUserName;
    private String fromUserImid;
    /**
     * Null when unset.
     */
    private String announcemenText;

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserImid() {
        return fromUserImid;
    }

    public void setFromUserImid(String fromUserImid) {
        this.fromUserImid = fromUserImid;
    }

    public String getAnnouncemenText() {
        return announcemenText;
    }

    public void setAnnouncemenText(String announcemenText) {
        this.announcemenText = announcemenText;
    }
}
