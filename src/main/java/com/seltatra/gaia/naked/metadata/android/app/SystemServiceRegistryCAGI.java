/*
 * Names android.app.SystemServiceRegistry and its nested ServiceFetcher interface as annotated
 * accessor interfaces, exposing only the static map of service fetchers. That map is typed as a
 * raw Map, although the platform field is a HashMap keyed by String with ServiceFetcher values, so
 * entries come back unchecked and callers cast keys and values themselves.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

import java.util.Map;

/**
 * ServiceFetcherN declares no members of its own. It supplies only the nested type's name, written
 * in binary form with '$', plus what ClassAccessor provides.
 */
@InheritedTypeMarker
@CompatMarker
public final class SystemServiceRegistryCAGI {
    // final class SystemServiceRegistry
    // from android.app.SystemServiceRegistry
    @InheritedNamedType(name = "android.app.SystemServiceRegistry")
    @NakedImpl
    public interface N extends ClassAccessor {

        // private static final HashMap<String, ServiceFetcher<?>> SYSTEM_SERVICE_FETCHERS
        @InheritedMethodTag(value = "SYSTEM_SERVICE_FETCHERS")
        NakedStaticObject<Map> SYSTEM_SERVICE_FETCHERS();

        /**
         * The interface android.app.SystemServiceRegistry$ServiceFetcher<br/>
         * interface ServiceFetcher<T>
         */
        @InheritedNamedType(name = "android.app.SystemServiceRegistry$ServiceFetcher")
        @NakedImpl
        public interface ServiceFetcherN extends ClassAccessor {

        }
    }
}
