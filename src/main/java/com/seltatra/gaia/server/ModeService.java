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
    state.mode = level;
    state.save();
  }

  @Override
  public int getLevel() {
    return state.mode;
  }

  @Override
  public void setState(int state) {
    ModeService.state.level = state;
    ModeService.state.save();
  }

  @Override
  public int getState() {
    return ModeService.state.level;
  }
}
