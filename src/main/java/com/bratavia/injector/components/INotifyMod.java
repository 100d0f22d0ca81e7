/*
 * Callback that delivers a list of FriendInvites to its implementer.
 */
package com.bratavia.injector.components;

import com.bratavia.entity.FriendInvites;

import java.util.ArrayList;

public interface INotifyMod {
    void friendInvites(ArrayList<FriendInvites> friendInvites);
}
