// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager. The app keeps its groups on its
// own server; this device's in-memory chat service has no group list of its own, so loading groups
// finds none, and group change listeners are only kept (no server pushes group events here).
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {

    private final List<EMGroupChangeListener> groupChangeListeners = new CopyOnWriteArrayList<>();

    EMGroupManager() {
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !groupChangeListeners.contains(listener)) {
            groupChangeListeners.add(listener);
        }
    }

    public void loadAllGroups() {
    }
}
