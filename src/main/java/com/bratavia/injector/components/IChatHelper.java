/*
 * Chat event callbacks for connection, login, logout and messaging; none of them takes arguments.
 */
package com.bratavia.injector.components;

public interface IChatHelper {
    void ConnectionChange();

    void loginFail();

    void loginSuccess();

    void logout();

    void sendMessage();

    void recivedMessage();
}
