/*
 * Holds the result of matching phone contacts, split into registered entries with profile data and
 * unregistered entries with a name, phone and invited flag. Counts and lists are separate fields,
 * so nothing here keeps registerCount equal to registerPhones.size(). Accessors store and return
 * values directly.
 */
package com.bratavia.entity;

import java.util.List;

public class AddPhoneFriend {
    /**
     * Plain ints defaulting to 0 and set independently of the lists, so a registerCount of 3 may
     * sit beside a null or shorter list.
     */
    private int registerCount;
    private int unregisterCount;
    private List<RegisterPhones> registerPhones;
    private List<UnregisterPhones> unregisterPhones;

    public int getRegisterCount() {
        return registerCount;
    }

    public void setRegisterCount(int registerCount) {
        this.registerCount = registerCount;
    }

    public int getUnregisterCount() {
        return unregisterCount;
    }

    public void setUnregisterCount(int unregisterCount) {
        this.unregisterCount = unregisterCount;
    }

    public List<RegisterPhones> getRegisterPhones() {
        return registerPhones;
    }

    public void setRegisterPhones(List<RegisterPhones> registerPhones) {
        this.registerPhones = registerPhones;
    }

    public List<UnregisterPhones> getUnregisterPhones() {
        return unregisterPhones;
    }

    public void setUnregisterPhones(List<UnregisterPhones> unregisterPhones) {
        this.unregisterPhones = unregisterPhones;
    }

    /**
     * RegisterPhones carries a user id, display text and an int applyStatus, but no phone number
     * field.
     */
    public static class RegisterPhones {
        private int id;
        private String name;
        private String company;
        private String title;
        private String avatar;
        /**
         * Defaults to 0 when unset; the meaning of each value is decided by the code that reads
         * it.
         */
        private int applyStatus;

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

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }
    }

    /**
     * UnregisterPhones keeps the phone as a String, so formatting such as a leading zero or plus
     * sign is preserved; it has no id.
     */
    public static class UnregisterPhones {
        private String name;
        private String phone;
        /**
         * A primitive boolean that starts false, so an entry never assigned reads as not invited;
         * setInvited can change it at any time.
         */
        private boolean invited;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isInvited() {
            return invited;
        }

        public void setInvited(boolean invited) {
            this.invited = invited;
        }
    }
}
