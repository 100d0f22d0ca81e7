/*
 * Provides a static initializeFlipper hook for callers, but it performs no work.
 */
package com.bratavia;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

public class ReactNativeFlipper {
  /**
   * Both arguments are ignored, so null values cause no error.
   */
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
    // No-op stub
  }
}
