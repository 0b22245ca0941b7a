/*
 * writeState and readState keep the same order, mode then level, so a parcel written by one reads
 * back in the other; save and load go through a ParcelableState built around this object.
 */
package com.seltatra.gaia.server;

import android.os.Parcel;

public class SharedState {
  private ParcelableState store = new ParcelableState(this);
  int mode = 0;
  int level = 1;

  void writeState(Parcel parcel) {
    parcel.writeInt(this.mode);
    parcel.writeInt(level);
  }

  void readState(Parcel obj , int flag) {
    mode = obj.readInt();
    level = obj.readInt();
  }

  void save() {
    store.persist();
  }

  public void load() {
    store.restore();
  }

}
