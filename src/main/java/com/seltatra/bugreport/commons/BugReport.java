/*
 * Carries one bug report: a parcel-ready exception plus package name, process name, type and an
 * extras Bundle, assembled through a Builder that checks the required parts.
 */
package com.seltatra.bugreport.commons;

import android.content.Context;
import android.os.Bundle;

public class BugReport {
    public String packageName;
    public String processName;
    public String type;
    public ParcelableException exception;
    public Bundle extras;

    public BugReport(ParcelableException exception, String packageName, String processName, String type, Bundle extras) {
        this.exception = exception;
        this.packageName = packageName;
        this.processName = processName;
        this.type = type;
        this.extras = extras;
    }

    /**
     * Package and process names default to "DEFAULT"; setContext and setPackageName both write
     * packageName, so whichever runs last wins.
     */
    public static class Builder {
        private String packageName = "DEFAULT";
        private String processName = "DEFAULT";
        private String type;
        private ParcelableException exception;

        /**
         * Starts empty and is passed into the report by reference, so builder-made reports never
         * have null extras.
         */
        private Bundle extras = new Bundle();

        /**
         * Any Throwable is accepted; ParcelableException wraps the ones that are not Exceptions.
         */
        public Builder setException(Throwable throwable) {
            exception = new ParcelableException(throwable);
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setContext(Context context) {
            packageName = context.getPackageName();
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setProcessName(String processName) {
            this.processName = processName;
            return this;
        }


        /**
         * Fails with IllegalStateException if setType or setException was never called; the type
         * check runs first.
         */
        public BugReport build() {
            if (type == null) {
                throw new IllegalStateException("Bug type can not be null");
            }
            if (exception == null) {
                throw new IllegalStateException("Bug exception can not be null");
            }
            return new BugReport(exception, packageName, processName, type, extras);
        }
    }
}
