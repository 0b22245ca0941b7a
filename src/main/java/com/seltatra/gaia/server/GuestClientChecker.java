package com.seltatra.gaia.server;

import android.os.IBinder;
import android.os.IInterface;

public class GuestClientChecker {
  // Pings the remote binder before asking whether it is still alive
  public static boolean isAlive(IInterface binder) {
    IBinder b = binder.asBinder();
    b.pingBinder();
    return b.isBinderAlive();
  }
}
