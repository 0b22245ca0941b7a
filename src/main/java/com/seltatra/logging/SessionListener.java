package com.seltatra.logging;

import android.content.Context;

/**
 * Listens to user sessions
 */
public interface SessionListener {
  /**
   * Called with a Context at session start and stop.
   */
  void onStart(Context context);
  void onStop(Context context);
}
