// Stand-in for the Hyphenate (Easemob) chat SDK's HyphenateException: thrown, for example, when a
// message has no attribute of the asked name.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
