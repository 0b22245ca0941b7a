/*
 * Declares the same two-level shape for android.app.backup.IBackupManager. The outer accessor
 * interface only nests Stub, and Stub exposes the static asInterface(IBinder) method, which
 * converts a binder into the backup manager interface.
 */
package com.seltatra.gaia.naked.metadata.android.app.backup;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * The InheritedNamedType on Stub uses the binary name with '$', the nested class's name at run
 * time. asInterface returns IInterface, the supertype that AIDL interfaces share, and is keyed by
 * its name and its single IBinder parameter.
 */
@InheritedTypeMarker
@CompatMarker
public final class IBackupManagerCAGI {
    // interface IBackupManager
    // from android.app.backup.IBackupManager
    @InheritedNamedType(name = "android.app.backup.IBackupManager")
    @NakedImpl
    public interface G extends ClassAccessor {

        // abstract static class Stub extends Binder implements IBackupManager

        /**
         * The interface android.app.backup.IBackupManager.Stub.
         */
        @InheritedNamedType(name = "android.app.backup.IBackupManager$Stub")
        @NakedImpl
        public interface Stub extends ClassAccessor {

            // static public IBackupManager asInterface(IBinder obj)
            @ClassArrayAnnotation(classes = { IBinder.class })
            @InheritedMethodId(value = "asInterface")
            NakedStaticMethod<IInterface> asInterface();

        }
    }
}
