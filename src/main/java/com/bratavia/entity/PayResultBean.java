/*
 * Holds the result of one payment as a single JsonBean rather than a list: amount, channel code,
 * time, ticket number and title. Fields are stored exactly as set, with no formatting, checks or
 * derived values, and getJson() is null until set.
 */
package com.bratavia.entity;

public class PayResultBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * A double, so display code must format it; for example, 12.5 prints as "12.5", not
         * "12.50".
         */
        private double paymentAmount;
        /**
         * An int code whose mapping to a payment method is not defined in this class.
         */
        private int paymentChannel;
        /**
         * Stored as text, so no time-zone or format conversion happens here.
         */
        private String paymentTime;
        private String ticketNo;
        private String title;

        public double getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(double paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public int getPaymentChannel() {
            return paymentChannel;
        }

        public void setPaymentChannel(int paymentChannel) {
            this.paymentChannel = paymentChannel;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
