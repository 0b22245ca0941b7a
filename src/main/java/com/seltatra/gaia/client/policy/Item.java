/*
 * A mutable, package-private holder for one int, three doubles and three flags, set through the
 * constructor or setters and read through getters. Each getter reads a field with a different
 * name: getId returns level, getWeight zoom, getThreshold offset, getRange speed, isPrimary
 * locked, isSecondary visible, and isTertiary enabled. A setter therefore changes the getter that
 * reads the same field, not the getter whose name resembles it.
 */
package com.seltatra.gaia.client.policy;

class Item {
    private int level;
    private double zoom;
    private double offset;
    private double speed;
    private boolean locked;
    private boolean visible;
    private boolean enabled;


    public double getRange() {
        return speed;
    }

    public double getThreshold() {
        return offset;
    }

    public int getId() {
        return level;
    }

    public double getWeight() {
        return zoom;
    }

    public boolean isSecondary() {
        return visible;
    }

    public boolean isTertiary() {
        return enabled;
    }

    public boolean isPrimary() {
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

    /**
     * Arguments are stored in declaration order with no validation. Any values, including negative
     * numbers or NaN for the doubles, are kept exactly as given.
     */
    public Item(int level, double zoom, double offset, double speed, boolean locked, boolean visible, boolean enabled) {
        this.level = level;
        this.zoom = zoom;
        this.offset = offset;
        this.speed = speed;
        this.locked = locked;
        this.visible = visible;
        this.enabled = enabled;
    }

}
