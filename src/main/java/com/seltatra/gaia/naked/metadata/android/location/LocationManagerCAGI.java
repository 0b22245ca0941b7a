package com.seltatra.gaia.naked.metadata.android.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import java.util.HashMap;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * The hidden members {@link LocationManagerCAG} resolves.
 */
@CompatMarker
@InheritedTypeMarker
public final class LocationManagerCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.location.LocationManager")
    public interface G extends ClassAccessor {
        @InheritedMethodNamed(value = "mGnssNmeaListeners")
        NakedObject<HashMap> mGnssNmeaListeners();

        @InheritedMethodNamed(value = "mGnssStatusListeners")
        NakedObject<HashMap> mGnssStatusListeners();

        @InheritedMethodNamed(value = "mGpsNmeaListeners")
        NakedObject<HashMap> mGpsNmeaListeners();

        @InheritedMethodNamed(value = "mGpsStatusListeners")
        NakedObject<HashMap> mGpsStatusListeners();

        @InheritedMethodNamed(value = "mListeners")
        NakedObject<HashMap> mListeners();

        @InheritedMethodNamed(value = "mNmeaListeners")
        NakedObject<HashMap> mNmeaListeners();

        @NakedImpl
        @InheritedNamedType(name = "android.location.LocationManager$GnssStatusListenerTransport")
        interface GnssStatusListenerTransport extends ClassAccessor {
            @InheritedMethodNamed(value = "mGpsListener")
            NakedObject<Object> mGpsListener();

            @InheritedMethodNamed(value = "mGpsNmeaListener")
            NakedObject<Object> mGpsNmeaListener();

            @InheritedMethodLabel(value = "onFirstFix")
            @ClassArrayAnnotation(classes = int.class)
            NakedMethod<Void> onFirstFix();

            @InheritedMethodLabel(value = "onGnssStarted")
            NakedMethod<Void> onGnssStarted();

            @InheritedMethodLabel(value = "onNmeaReceived")
            @ClassArrayAnnotation(classes = {long.class, String.class})
            NakedMethod<Void> onNmeaReceived();

            @InheritedMethodLabel(value = "onSvStatusChanged")
            @ClassArrayAnnotation(classes = {int.class, int[].class, float[].class, float[].class, float[].class, float[].class})
            NakedMethod<Void> onSvStatusChanged();

            @InheritedMethodNamed(value = "this$0")
            NakedObject<Object> this$0();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.location.LocationManager$GpsStatusListenerTransport")
        interface GpsStatusListenerTransport extends ClassAccessor {
            @InheritedMethodNamed(value = "mListener")
            NakedObject<Object> mListener();

            @InheritedMethodNamed(value = "mNmeaListener")
            NakedObject<Object> mNmeaListener();

            @InheritedMethodLabel(value = "onFirstFix")
            @ClassArrayAnnotation(classes = int.class)
            NakedMethod<Void> onFirstFix();

            @InheritedMethodLabel(value = "onGpsStarted")
            NakedMethod<Void> onGpsStarted();

            @InheritedMethodLabel(value = "onNmeaReceived")
            @ClassArrayAnnotation(classes = {long.class, String.class})
            NakedMethod<Void> onNmeaReceived();

            @InheritedMethodLabel(value = "onSvStatusChanged")
            @ClassArrayAnnotation(classes = {int.class, int[].class, float[].class, float[].class, float[].class, int.class, int.class, int.class})
            NakedMethod<Void> onSvStatusChanged();

            @InheritedMethodNamed(value = "this$0")
            NakedObject<Object> this$0();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.location.LocationManager$ListenerTransport")
        interface ListenerTransport extends ClassAccessor {
            @InheritedMethodNamed(value = "this$0")
            NakedObject<Object> this$0();

            @InheritedMethodNamed(value = "mListener")
            NakedObject<LocationListener> mListener();

            @InheritedMethodLabel(value = "onLocationChanged")
            @ClassArrayAnnotation(classes = Location.class)
            NakedMethod<Void> onLocationChanged();

            @InheritedMethodLabel(value = "onProviderDisabled")
            @ClassArrayAnnotation(classes = String.class)
            NakedMethod<Void> onProviderDisabled();

            @InheritedMethodLabel(value = "onProviderEnabled")
            @ClassArrayAnnotation(classes = String.class)
            NakedMethod<Void> onProviderEnabled();

            @InheritedMethodLabel(value = "onStatusChanged")
            @ClassArrayAnnotation(classes = {String.class, int.class, Bundle.class})
            NakedMethod<Void> onStatusChanged();
        }
    }

    public interface D {
        interface OPPO_R815T {
            interface C {
                @NakedImpl
                @InheritedNamedType(name = "android.location.LocationManager$GpsStatusListenerTransport")
                interface GpsStatusListenerTransport extends ClassAccessor {
                    @InheritedMethodLabel(value = "onSvStatusChanged")
                    @ClassArrayAnnotation(classes = {int.class, int[].class, float[].class, float[].class, float[].class, int[].class, int[].class, int[].class, int.class})
                    NakedMethod<Void> onSvStatusChanged();
                }
            }
        }

        interface SumsungS5 {
            interface C {
                @NakedImpl
                @InheritedNamedType(name = "android.location.LocationManager$GpsStatusListenerTransport")
                interface GpsStatusListenerTransport extends ClassAccessor {
                    @InheritedMethodLabel(value = "onSvStatusChanged")
                    @ClassArrayAnnotation(classes = {int.class, int[].class, float[].class, float[].class, float[].class, int.class, int.class, int.class, int[].class})
                    NakedMethod<Void> onSvStatusChanged();
                }
            }
        }

        interface VIVO {
            interface C {
                @NakedImpl
                @InheritedNamedType(name = "android.location.LocationManager$GpsStatusListenerTransport")
                interface GpsStatusListenerTransport extends ClassAccessor {
                    @InheritedMethodLabel(value = "onSvStatusChanged")
                    @ClassArrayAnnotation(classes = {int.class, int[].class, float[].class, float[].class, float[].class, int.class, int.class, int.class, long[].class})
                    NakedMethod<Void> onSvStatusChanged();
                }
            }
        }
    }
}
