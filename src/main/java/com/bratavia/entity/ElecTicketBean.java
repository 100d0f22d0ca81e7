/*
 * Wraps one ticket record. The outer object holds a single JsonBean under json, and JsonBean
 * carries the begin time, address, ticket number, QR code string, title, holder details and an int
 * payment channel. All members are plain field accessors with no parsing, so the QR code and times
 * are returned exactly as stored.
 */
package com.bratavia.entity;

public class ElecTicketBean {
    /**
     * Null until setJson is called; reading json fields on a fresh instance throws
     * NullPointerException.
     */
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private String beginTime;
        /**
         * The only numeric field; it reads 0 before any set, and no range or meaning is checked
         * here.
         */
        private int paymentChannel;
        private String specificAddress;
        private String ticketNo;
        private String ticketQrCode;
        private String title;
        private String userCompany;
        private String userName;
        /**
         * The phone is kept as a String, so leading zeros or a plus sign stay as given; a numeric
         * type would drop them.
         */
        private String userPhone;
        private String userTitle;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public int getPaymentChannel() {
            return paymentChannel;
        }

        public void setPaymentChannel(int paymentChannel) {
            this.paymentChannel = paymentChannel;
        }

        public String getSpecificAddress() {
            return specificAddress;
        }

        public void setSpecificAddress(String specificAddress) {
            this.specificAddress = specificAddress;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        public String getTicketQrCode() {
            return ticketQrCode;
        }

        public void setTicketQrCode(String ticketQrCode) {
            this.ticketQrCode = ticketQrCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserCompany() {
            return userCompany;
        }

        public void setUserCompany(String userCompany) {
            this.userCompany = userCompany;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }
    }
}
