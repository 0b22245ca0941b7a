package com.seltatra.gaia.client.policy;

class DisplayState {
    private int level;
    private double zoom;
    private double offset;
    private double speed;
    private boolean locked;
    private boolean visible;
    private boolean enabled;


    public double getSpeed() {
        return speed;
    }

    public double getOffset() {
        return offset;
    }

    public int getLevel() {
        return level;
    }

    public double getZoom() {
        return zoom;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public DisplayState(int level, double zoom, double offset, double speed, boolean locked, boolean visible, boolean enabled) {
        this.level = level;
        this.zoom = zoom;
        this.offset = offset;
        this.speed = speed;
        this.locked = locked;
        this.visible = visible;
        this.enabled = enabled;
    }

}
