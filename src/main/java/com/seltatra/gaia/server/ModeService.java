/*
 * Keeps a mode and a level behind a binder settings interface as one eagerly created singleton.
 * init loads both values from the shared state, each setter changes one field and then saves both,
 * and getters read the values held in memory.
 */
package com.seltatra.gaia.server;

import android.content.Context;

public class ModeService extends IGaiaSettingManager.Stub {

  public static final SharedState state = new SharedState();
  private static final ModeService INSTANCE = new ModeService();

  private ModeService() {
  }

  public static ModeService getInstance() {
    return INSTANCE;
  }

  public static void init(Context context) {
    getInstance().loadState(context);
  }

  private void loadState(Context context) {
    state.load();
  }

  @Override
  public void setLevel(int level) {
    state.level = level;
    state.save();
  }

  @Override
  public int getLevel() {
    return state.level;
  }

  @Override
  public void setState(int state) {
    // The parameter shadows the static field, so the class name is needed to reach the shared
    // state.
    ModeService.state.mode = state;
    ModeService.state.save();
  }

  @Override
  public int getState() {
    return ModeService.state.mode;
  }
}
