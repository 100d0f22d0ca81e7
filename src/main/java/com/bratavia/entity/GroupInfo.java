/*
 * Describes one group as a flat record of identifiers, display text, location, membership
 * settings, activity counters and leader details, plus a list of DisplayGUser entries. Every
 * accessor only reads or stores its field, and nothing validates, derives or cross-checks values.
 * Int and boolean fields default to 0 and false, so an unset field cannot be told apart from a
 * real zero or false. leaderId is an Integer and can stay null. The list and string setters keep
 * the references they are given.
 */
package com.bratavia.entity;

import com.bratavia.entity.im.DisplayGUser;
import java.util.List;

public class GroupInfo {
    private int id;
    private String name;
    private String avatar;
    private String emgid;
    private String qrCode;
    private int typeId;
    private String typeName;
    private String specifiedContent;
    private String description;
    private String province;
    private String city;
    private String address;
    private String announce;
    /**
     * joinMode, userStatus and userRoleid are raw int codes, and this class defines no constants
     * for them.
     */
    private int joinMode;
    private int userStatus;
    private int userRoleid;
    private boolean visible;
    /**
     * count and the three per-kind counters are stored independently: nothing here makes count
     * equal their sum or the size of displayGUsers.
     */
    private int count;
    private int actCount;
    private int resCount;
    private int thoughtCount;
    /**
     * Boxed so that a missing leader can be null. Unboxing a null getLeaderId() into an int throws
     * NullPointerException, so check it before assigning or comparing it as an int.
     */
    private Integer leaderId;
    private String leaderName;
    private String leaderAvatar;
    /**
     * Kept as text, with no date parsing in this class.
     */
    private String createTime;
    /**
     * Null until set. The getter returns this same list object, so adding or removing through it
     * changes this GroupInfo's contents.
     */
    private List<DisplayGUser> displayGUsers;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmgid() {
        return emgid;
    }

    public void setEmgid(String emgid) {
        this.emgid = emgid;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSpecifiedContent() {
        return specifiedContent;
    }

    public void setSpecifiedContent(String specifiedContent) {
        this.specifiedContent = specifiedContent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAnnounce() {
        return announce;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public int getJoinMode() {
        return joinMode;
    }

    public void setJoinMode(int joinMode) {
        this.joinMode = joinMode;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getUserRoleid() {
        return userRoleid;
    }

    public void setUserRoleid(int userRoleid) {
        this.userRoleid = userRoleid;
    }

    /**
     * Returns false until setVisible(true) is called, because the field defaults to false.
     */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getActCount() {
        return actCount;
    }

    public void setActCount(int actCount) {
        this.actCount = actCount;
    }

    public int getResCount() {
        return resCount;
    }

    public void setResCount(int resCount) {
        this.resCount = resCount;
    }

    public int getThoughtCount() {
        return thoughtCount;
    }

    public void setThoughtCount(int thoughtCount) {
        this.thoughtCount = thoughtCount;
    }

    public Integer getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(Integer leaderId) {
        this.leaderId = leaderId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getLeaderAvatar() {
        return leaderAvatar;
    }

    public void setLeaderAvatar(String leaderAvatar) {
        this.leaderAvatar = leaderAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<DisplayGUser> getDisplayGUsers() {
        return displayGUsers;
    }

    public void setDisplayGUsers(List<DisplayGUser> displayGUsers) {
        this.displayGUsers = displayGUsers;
    }
}
