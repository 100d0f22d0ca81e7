/*
 * Holds a code string and a message string plus a nested JsonBean of time and os strings. Every
 * class here has only getters and setters.
 */
package com.bratavia.modle;

public class ResponseBase {
    /**
     * code is a String, so compare it with equals rather than as a number.
     */
    private String code;
    private String message;
    private JsonBean json;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    /**
     * Static nested class, so an instance can exist without an enclosing ResponseBase.
     */
    public static class JsonBean {
        private String time;
        private String os;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }
    }
}
