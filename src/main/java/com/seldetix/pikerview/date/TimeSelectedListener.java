/*
 * Receives the chosen time in epoch milliseconds plus the caller's token.
 */
package com.seldetix.pikerview.date;

public interface TimeSelectedListener {

    public void onNumberSelected(long time, Object obj);
}
