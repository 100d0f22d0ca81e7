/*
 * Holds per-chat settings for one IM user. The ORM annotations map it to the chatSet table, with
 * imUser as the primary key in the BY_MYSELF assignment mode. Only imUser carries a Column
 * annotation. All three flags start false: msgTop and msgDisturb by Java default, speakerOn
 * explicitly.
 */
package com.bratavia.entity;

import com.bratavia.applib.orm.db.annotation.Column;
import com.bratavia.applib.orm.db.annotation.PrimaryKey;
import com.bratavia.applib.orm.db.annotation.Table;
import com.bratavia.applib.orm.db.enums.AssignType;

@Table("chatSet")
public class ChatSet {
    @Column("imUser")
    @PrimaryKey(AssignType.BY_MYSELF)
    private String imUser;
    private boolean msgTop;//消息是否置顶
    private boolean msgDisturb;//消息免打扰
    private boolean speakerOn = false;//扬声器打开

    public String getImUser() {
        return imUser;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public boolean isMsgTop() {
        return msgTop;
    }

    public void setMsgTop(boolean msgTop) {
        this.msgTop = msgTop;
    }

    public boolean isMsgDisturb() {
        return msgDisturb;
    }

    public void setMsgDisturb(boolean msgDisturb) {
        this.msgDisturb = msgDisturb;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
    }
}
