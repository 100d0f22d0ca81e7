// Stand-in for the Tencent Cloud video player SDK (not served by any registry): a UI change callback.
package com.tencent.qcload.playersdk.ui;

public interface UiChangeInterface {
    void OnChange();
}
