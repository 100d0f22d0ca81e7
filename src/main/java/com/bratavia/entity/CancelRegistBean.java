/*
 * Carries the details of one registration cancellation and its refund as a nested object graph.
 * The outer holder keeps one JsonBean. That JsonBean keeps event-time and address strings, a
 * payment channel code, a refund amount and a list of RefundLogBean entries. Every member is a
 * plain field with a getter and setter. Nothing here parses the time strings, checks ranges or
 * computes a value, so a caller reads back exactly what was set. Object fields stay null and
 * numeric fields stay 0 until a setter runs.
 */
package com.bratavia.entity;

import java.util.List;

public class CancelRegistBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private String beginTime;
        private String generalAddress;
        /**
         * Holds an integer code as given; when never set it reads back as 0, which cannot be told
         * apart from an explicitly set 0.
         */
        private int paymentChannel;
        /**
         * Stored as a double with no rounding or sign check, so a value such as 12.5 or -3.0 is
         * returned unchanged.
         */
        private double refundAmount;
        private String refundApplyTime;
        private List<RefundLogBean> refundLog;
        private String specificAddress;
        private String title;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getGeneralAddress() {
            return generalAddress;
        }

        public void setGeneralAddress(String generalAddress) {
            this.generalAddress = generalAddress;
        }

        public int getPaymentChannel() {
            return paymentChannel;
        }

        public void setPaymentChannel(int paymentChannel) {
            this.paymentChannel = paymentChannel;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRefundApplyTime() {
            return refundApplyTime;
        }

        public void setRefundApplyTime(String refundApplyTime) {
            this.refundApplyTime = refundApplyTime;
        }

        public List<RefundLogBean> getRefundLog() {
            return refundLog;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * through getRefundLog().
         */
        public void setRefundLog(List<RefundLogBean> refundLog) {
            this.refundLog = refundLog;
        }

        public String getSpecificAddress() {
            return specificAddress;
        }

        public void setSpecificAddress(String specificAddress) {
            this.specificAddress = specificAddress;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One entry of the refund log. Its title field is separate from the enclosing JsonBean's
         * title, and nothing keeps the two in step.
         */
        public static class RefundLogBean {
            private String explanation;
            private int id;
            private String opTime;
            private String title;

            public String getExplanation() {
                return explanation;
            }

            public void setExplanation(String explanation) {
                this.explanation = explanation;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOpTime() {
                return opTime;
            }

            public void setOpTime(String opTime) {
                this.opTime = opTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
