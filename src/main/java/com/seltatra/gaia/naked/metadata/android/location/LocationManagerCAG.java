/*
 * Gives reflective handles to hidden fields and methods of android.location.LocationManager and of
 * its nested listener transport classes. Each handle sits in an InitOnce whose supplier builds a
 * NakedObject (a field, by name) or a NakedMethod (a method, by name and parameter types) against
 * the class that ORG_CLASS() returns. A supplier body runs only when its InitOnce invokes it, so
 * the constructors themselves look nothing up. The static G instance holds the general member set:
 * the manager's listener maps plus the GNSS status, GPS status and location listener transports.
 * The static D instance holds other onSvStatusChanged signatures of the GPS status transport, each
 * with its own class handle.
 */
package com.seltatra.gaia.naked.metadata.android.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

import java.util.HashMap;

@CompatMarker
public final class LocationManagerCAG {

    /**
     * Shared entry point for the general member set; Impl_G's field initializers build the three
     * transport objects when this instance is built.
     */
    public static Impl_G G = new Impl_G();

    /**
     * Shared entry point for the variant signatures, reached as D, then a variant field, then C,
     * then GpsStatusListenerTransport.
     */
    public static Impl_D D = new Impl_D();


    @NakedImpl
    public static final class Impl_G implements LocationManagerCAGI.G {

        /**
         * Built along with each Impl_G, so the static G always carries exactly one of these.
         */
        public Impl_GnssStatusListenerTransport GnssStatusListenerTransport = new Impl_GnssStatusListenerTransport();

        @NakedImpl
        public static final class Impl_GnssStatusListenerTransport implements LocationManagerCAGI.G.GnssStatusListenerTransport {

            /**
             * Names the nested class by its binary name, with a dollar sign joining outer and
             * inner names, the form Java uses for nested classes.
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.location.LocationManager$GnssStatusListenerTransport");
            /**
             * Holds the transport's enclosing LocationManager instance; callers reach it through
             * this$0().
             */
            private InitOnce<NakedObject<Object>> __outer;
            private InitOnce<NakedObject<Object>> __mGpsListener;
            private InitOnce<NakedObject<Object>> __mGpsNmeaListener;
            private InitOnce<NakedMethod<Void>> __onFirstFix;
            private InitOnce<NakedMethod<Void>> __onGnssStarted;
            private InitOnce<NakedMethod<Void>> __onNmeaReceived;
            private InitOnce<NakedMethod<Void>> __onSvStatusChanged;

            public Impl_GnssStatusListenerTransport() {
                // The supplier calls ORG_CLASS() only when InitOnce runs it, so building this
                // object resolves neither the class nor the field.
                this.__mGpsListener = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mGpsListener"));
                this.__mGpsNmeaListener = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mGpsNmeaListener"));
                // The Class array is the parameter list in declaration order; here onFirstFix
                // takes a single int.
                this.__onFirstFix = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onFirstFix", new Class[]{int.class}));
                this.__onGnssStarted = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onGnssStarted"));
                this.__onNmeaReceived = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onNmeaReceived", new Class[]{long.class, String.class}));
                // Six parameters: an int, an int array and four float arrays. The GPS transport's
                // method of the same name diverges after the third float array, so each transport
                // keeps its own lookup.
                this.__onSvStatusChanged = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onSvStatusChanged", new Class[]{int.class, int[].class, float[].class, float[].class, float[].class, float[].class}));
                // this$0 is the field an inner class uses to hold its enclosing instance.
                // __ORG_CLASS is set by its field initializer before this constructor body runs,
                // so every supplier here can call ORG_CLASS() whenever it is invoked.
                this.__outer = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "this$0"));
            }

            @Override
            public Class ORG_CLASS() {
                // Every handle in this class is built against the class returned here.
                return (Class) __ORG_CLASS.get();
            }

            @Override
            public NakedObject<Object> mGpsListener() {
                return __mGpsListener.get();
            }

            @Override
            public NakedObject<Object> mGpsNmeaListener() {
                return __mGpsNmeaListener.get();
            }

            @Override
            public NakedMethod<Void> onFirstFix() {
                return __onFirstFix.get();
            }

            @Override
            public NakedMethod<Void> onGnssStarted() {
                return __onGnssStarted.get();
            }

            @Override
            public NakedMethod<Void> onNmeaReceived() {
                return __onNmeaReceived.get();
            }

            @Override
            public NakedMethod<Void> onSvStatusChanged() {
                return __onSvStatusChanged.get();
            }

            @Override
            public NakedObject<Object> this$0() {
                // The accessor keeps the target field's name, this$0, while the holder behind it
                // is called __outer.
                return __outer.get();
            }


        }

        /**
         * Built along with each Impl_G, like the GNSS transport above, and follows the same
         * pattern for the GPS status transport.
         */
        public Impl_GpsStatusListenerTransport GpsStatusListenerTransport = new Impl_GpsStatusListenerTransport();

        @NakedImpl
        public static final class Impl_GpsStatusListenerTransport implements LocationManagerCAGI.G.GpsStatusListenerTransport {

            /**
             * The three D variants use this same class name, but each keeps its own InitOnceClass,
             * so each resolves the class separately from this one.
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.location.LocationManager$GpsStatusListenerTransport");
            private InitOnce<NakedObject<Object>> __outer;
            private InitOnce<NakedObject<Object>> __mListener;
            private InitOnce<NakedObject<Object>> __mNmeaListener;
            private InitOnce<NakedMethod<Void>> __onFirstFix;
            private InitOnce<NakedMethod<Void>> __onGpsStarted;
            private InitOnce<NakedMethod<Void>> __onNmeaReceived;
            private InitOnce<NakedMethod<Void>> __onSvStatusChanged;

            public Impl_GpsStatusListenerTransport() {
                this.__mListener = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mListener"));
                this.__mNmeaListener = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mNmeaListener"));
                this.__onFirstFix = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onFirstFix", new Class[]{int.class}));
                this.__onGpsStarted = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onGpsStarted"));
                this.__onNmeaReceived = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onNmeaReceived", new Class[]{long.class, String.class}));
                // Eight parameters: an int, an int array, three float arrays and three ints. The D
                // variants change this list. The first replaces the three ints with int arrays and
                // adds an int. The second appends an int array, and the third appends a long
                // array.
                this.__onSvStatusChanged = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onSvStatusChanged", new Class[]{int.class, int[].class, float[].class, float[].class, float[].class, int.class, int.class, int.class}));
                // Same enclosing-instance field as in the GNSS transport; like every supplier
                // here, it only runs when InitOnce invokes it.
                this.__outer = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "this$0"));
            }

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            @Override
            public NakedObject<Object> mListener() {
                return __mListener.get();
            }

            @Override
            public NakedObject<Object> mNmeaListener() {
                return __mNmeaListener.get();
            }

            @Override
            public NakedMethod<Void> onFirstFix() {
                return __onFirstFix.get();
            }

            @Override
            public NakedMethod<Void> onGpsStarted() {
                return __onGpsStarted.get();
            }

            @Override
            public NakedMethod<Void> onNmeaReceived() {
                return __onNmeaReceived.get();
            }

            @Override
            public NakedMethod<Void> onSvStatusChanged() {
                return __onSvStatusChanged.get();
            }

            @Override
            public NakedObject<Object> this$0() {
                return __outer.get();
            }


        }


        /**
         * Transport for LocationListener callbacks; the only one here whose listener handle is
         * typed with a concrete class rather than Object.
         */
        public Impl_ListenerTransport ListenerTransport = new Impl_ListenerTransport();

        @NakedImpl
        public static final class Impl_ListenerTransport implements LocationManagerCAGI.G.ListenerTransport {

            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.location.LocationManager$ListenerTransport");
            private InitOnce<NakedObject<Object>> __outer;
            /**
             * Typed with LocationListener, so callers of mListener() work with that interface
             * instead of a plain Object.
             */
            private InitOnce<NakedObject<LocationListener>> __mListener;
            private InitOnce<NakedMethod<Void>> __onLocationChanged;
            private InitOnce<NakedMethod<Void>> __onProviderDisabled;
            private InitOnce<NakedMethod<Void>> __onProviderEnabled;
            private InitOnce<NakedMethod<Void>> __onStatusChanged;

            public Impl_ListenerTransport() {
                this.__mListener = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mListener"));
                // These four signatures match LocationListener's callbacks: a Location for
                // onLocationChanged, a provider String for the enabled and disabled events, and
                // String, int and Bundle for onStatusChanged.
                this.__onLocationChanged = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onLocationChanged", new Class[]{Location.class}));
                this.__onProviderDisabled = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onProviderDisabled", new Class[]{String.class}));
                this.__onProviderEnabled = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onProviderEnabled", new Class[]{String.class}));
                this.__onStatusChanged = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onStatusChanged", new Class[]{String.class, int.class, Bundle.class}));
                // Exposed as this$0(), like the other transports, for reaching the owning
                // LocationManager.
                this.__outer = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "this$0"));
            }

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            @Override
            public NakedObject<Object> this$0() {
                return __outer.get();
            }

            @Override
            public NakedObject<LocationListener> mListener() {
                return __mListener.get();
            }

            @Override
            public NakedMethod<Void> onLocationChanged() {
                return __onLocationChanged.get();
            }

            @Override
            public NakedMethod<Void> onProviderDisabled() {
                return __onProviderDisabled.get();
            }

            @Override
            public NakedMethod<Void> onProviderEnabled() {
                return __onProviderEnabled.get();
            }

            @Override
            public NakedMethod<Void> onStatusChanged() {
                return __onStatusChanged.get();
            }


        }


        /**
         * Declared after the nested classes but still a field of Impl_G; it resolves
         * LocationManager itself for the six map handles below.
         */
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.location.LocationManager");
        /**
         * Six listener map handles, each typed as a HashMap. Three cover GNSS and GPS status and
         * NMEA listeners, the rest the location and NMEA listeners.
         */
        private InitOnce<NakedObject<HashMap>> __mGnssNmeaListeners;
        private InitOnce<NakedObject<HashMap>> __mGnssStatusListeners;
        private InitOnce<NakedObject<HashMap>> __mGpsNmeaListeners;
        private InitOnce<NakedObject<HashMap>> __mGpsStatusListeners;
        private InitOnce<NakedObject<HashMap>> __mListeners;
        private InitOnce<NakedObject<HashMap>> __mNmeaListeners;

        public Impl_G() {
            // Each map is looked up by field name alone, with no parameter types, against the
            // class returned by ORG_CLASS().
            this.__mGnssNmeaListeners = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mGnssNmeaListeners"));
            this.__mGnssStatusListeners = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mGnssStatusListeners"));
            this.__mGpsNmeaListeners = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mGpsNmeaListeners"));
            this.__mGpsStatusListeners = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mGpsStatusListeners"));
            this.__mListeners = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mListeners"));
            this.__mNmeaListeners = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mNmeaListeners"));
        }

        @Override
        public Class ORG_CLASS() {
            // Shared by all six suppliers above, so the LocationManager class is resolved through
            // this one InitOnceClass.
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedObject<HashMap> mGnssNmeaListeners() {
            return __mGnssNmeaListeners.get();
        }

        @Override
        public NakedObject<HashMap> mGnssStatusListeners() {
            return __mGnssStatusListeners.get();
        }

        @Override
        public NakedObject<HashMap> mGpsNmeaListeners() {
            return __mGpsNmeaListeners.get();
        }

        @Override
        public NakedObject<HashMap> mGpsStatusListeners() {
            return __mGpsStatusListeners.get();
        }

        @Override
        public NakedObject<HashMap> mListeners() {
            return __mListeners.get();
        }

        @Override
        public NakedObject<HashMap> mNmeaListeners() {
            return __mNmeaListeners.get();
        }


    }

    /**
     * Groups variant signatures; every leaf below targets the same GPS status transport class but
     * declares a different onSvStatusChanged parameter list.
     */
    public static final class Impl_D implements LocationManagerCAGI.D {

        /**
         * First variant; like the others it exposes only onSvStatusChanged, not the fields or
         * other methods that G's transport holds.
         */
        public Impl_OPPO_R815T OPPO_R815T = new Impl_OPPO_R815T();

        public static final class Impl_OPPO_R815T implements LocationManagerCAGI.D.OPPO_R815T {

            /**
             * Intermediate level, so the path reads D, variant, C, then the transport.
             */
            public Impl_C C = new Impl_C();

            public static final class Impl_C implements LocationManagerCAGI.D.OPPO_R815T.C {

                public Impl_GpsStatusListenerTransport GpsStatusListenerTransport = new Impl_GpsStatusListenerTransport();

                @NakedImpl
                public static final class Impl_GpsStatusListenerTransport implements LocationManagerCAGI.D.OPPO_R815T.C.GpsStatusListenerTransport {

                    /**
                     * Resolves its class on its own, apart from G's GPS transport and the other
                     * two variants.
                     */
                    private InitOnceClass __ORG_CLASS = new InitOnceClass("android.location.LocationManager$GpsStatusListenerTransport");
                    private InitOnce<NakedMethod<Void>> __onSvStatusChanged;

                    public Impl_GpsStatusListenerTransport() {
                        // Nine parameters: an int, an int array, three float arrays, three int
                        // arrays and a trailing int. G's version has three plain ints there and no
                        // trailing int.
                        this.__onSvStatusChanged = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onSvStatusChanged", new Class[]{int.class, int[].class, float[].class, float[].class, float[].class, int[].class, int[].class, int[].class, int.class}));
                    }

                    @Override
                    public Class ORG_CLASS() {
                        return (Class) __ORG_CLASS.get();
                    }

                    @Override
                    public NakedMethod<Void> onSvStatusChanged() {
                        // Returns the handle for this nine-parameter form only; G's
                        // eight-parameter form needs G.GpsStatusListenerTransport.
                        return __onSvStatusChanged.get();
                    }


                }

            }
        }

        /**
         * Second variant, built the same way: one transport object under a C object.
         */
        public Impl_SumsungS5 SumsungS5 = new Impl_SumsungS5();

        public static final class Impl_SumsungS5 implements LocationManagerCAGI.D.SumsungS5 {

            public Impl_C C = new Impl_C();

            public static final class Impl_C implements LocationManagerCAGI.D.SumsungS5.C {

                public Impl_GpsStatusListenerTransport GpsStatusListenerTransport = new Impl_GpsStatusListenerTransport();

                @NakedImpl
                public static final class Impl_GpsStatusListenerTransport implements LocationManagerCAGI.D.SumsungS5.C.GpsStatusListenerTransport {

                    private InitOnceClass __ORG_CLASS = new InitOnceClass("android.location.LocationManager$GpsStatusListenerTransport");
                    private InitOnce<NakedMethod<Void>> __onSvStatusChanged;

                    public Impl_GpsStatusListenerTransport() {
                        // G's eight parameters followed by an int array, nine in all.
                        this.__onSvStatusChanged = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onSvStatusChanged", new Class[]{int.class, int[].class, float[].class, float[].class, float[].class, int.class, int.class, int.class, int[].class}));
                    }

                    @Override
                    public Class ORG_CLASS() {
                        return (Class) __ORG_CLASS.get();
                    }

                    @Override
                    public NakedMethod<Void> onSvStatusChanged() {
                        // Returns only this nine-parameter form.
                        return __onSvStatusChanged.get();
                    }


                }

            }
        }

        /**
         * Third variant.
         */
        public Impl_VIVO VIVO = new Impl_VIVO();

        public static final class Impl_VIVO implements LocationManagerCAGI.D.VIVO {

            public Impl_C C = new Impl_C();

            public static final class Impl_C implements LocationManagerCAGI.D.VIVO.C {

                public Impl_GpsStatusListenerTransport GpsStatusListenerTransport = new Impl_GpsStatusListenerTransport();

                @NakedImpl
                public static final class Impl_GpsStatusListenerTransport implements LocationManagerCAGI.D.VIVO.C.GpsStatusListenerTransport {

                    private InitOnceClass __ORG_CLASS = new InitOnceClass("android.location.LocationManager$GpsStatusListenerTransport");
                    private InitOnce<NakedMethod<Void>> __onSvStatusChanged;

                    public Impl_GpsStatusListenerTransport() {
                        // G's eight parameters followed by a long array. This differs from the
                        // second variant only in that last element type, so the two lookups are
                        // told apart by that entry alone.
                        this.__onSvStatusChanged = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onSvStatusChanged", new Class[]{int.class, int[].class, float[].class, float[].class, float[].class, int.class, int.class, int.class, long[].class}));
                    }

                    @Override
                    public Class ORG_CLASS() {
                        return (Class) __ORG_CLASS.get();
                    }

                    @Override
                    public NakedMethod<Void> onSvStatusChanged() {
                        // Returns only this long-array form; the other variants' forms need their
                        // own handles.
                        return __onSvStatusChanged.get();
                    }


                }

            }
        }


    }


}
