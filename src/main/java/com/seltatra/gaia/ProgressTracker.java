package com.seltatra.gaia;

import android.os.SystemClock;

/**
 * Times a piece of work: each split gives the time since the last restart and since start().
 */
public class ProgressTracker {

    private final String name;
    private long startTime;
    private long lapStartTime;

    public ProgressTracker(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        lapStartTime = startTime;
    }

    /** The lap up to now; the next lap starts now. */
    public Split splitAndRestart(String label) {
        Split split = mark(label);
        lapStartTime = SystemClock.elapsedRealtime();
        return split;
    }

    /** The lap up to now, without starting a new one. */
    public Split mark(String label) {
        long now = SystemClock.elapsedRealtime();
        return new Split(label, now - lapStartTime, now - startTime);
    }

    public Split stop() {
        return stop(name);
    }

    /** The whole work, from start() to now. */
    public Split stop(String label) {
        long total = SystemClock.elapsedRealtime() - startTime;
        return new Split(label, total, total);
    }

    public Split getTotalTime() {
        return stop("total");
    }

    public class Split {
        private final String label;
        private final long duration;
        private final long elapsed;

        Split(String label, long duration, long elapsed) {
            this.label = label;
            this.duration = duration;
            this.elapsed = elapsed;
        }

        public long getDuration() {
            return duration;
        }

        /** Time since start(). */
        public long elapsed() {
            return elapsed;
        }

        public String getSummary() {
            return name + " " + label + ": " + duration + "ms (total " + elapsed + "ms)";
        }

        @Override
        public String toString() {
            return getSummary();
        }
    }
}
