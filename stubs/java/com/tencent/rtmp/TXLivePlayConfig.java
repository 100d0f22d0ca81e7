// Stand-in for the Tencent live/VOD player SDK (not served by any registry): player settings (defaults).
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
