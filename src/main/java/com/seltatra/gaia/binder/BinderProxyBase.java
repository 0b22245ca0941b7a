/*
 * Acts as a local Binder standing in for an interface. It answers the descriptor query itself,
 * passes other transactions to a subclass's handleTransaction, and forwards liveness, dump and
 * death-link calls to a wrapped remote binder. One constructor takes a descriptor and uses a fresh
 * local Binder as the remote. The other adopts a given remote and reads the descriptor from it.
 * Both attach the given local interface under the descriptor, and queryLocalInterface returns that
 * interface whatever descriptor is asked.
 */
package com.seltatra.gaia.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.FlagNames;
import com.seltatra.gaia.helper.utils.Logger;

import java.io.FileDescriptor;

public abstract class BinderProxyBase extends Binder {

    private static final String TAG = ClassTags.tagOf(BinderProxyBase.class);

    private String descriptor;
    private IBinder remote;
    private IInterface localInterface;

    public BinderProxyBase(@NonNull String descriptor, @Nullable IInterface localInterface) {
        // With no remote given, a fresh Binder in this process stands in, so ping, alive and
        // death-link calls answer for a local object.
        this.remote = new Binder();
        this.descriptor = descriptor;
        this.localInterface = localInterface;

        attachInterface(this.localInterface, this.descriptor);
    }

    public BinderProxyBase(@NonNull final IBinder remote, @Nullable IInterface localInterface) {
        this.remote = remote;
        try {
            // If reading the descriptor fails, descriptor stays null, and both attachInterface and
            // the INTERFACE_TRANSACTION reply then use null.
            this.descriptor = remote.getInterfaceDescriptor();
        } catch ( RemoteException e ) {
            /** Nothing happen */
        }
        this.localInterface = localInterface;

        attachInterface(this.localInterface, descriptor);
    }

    public void enforceDescriptor(Parcel data) {
        data.enforceInterface(descriptor);
    }

    public void replyNoException(Parcel reply) {
        reply.writeNoException();
    }

    protected abstract boolean handleTransaction(int code, Parcel data, Parcel reply, int flags);

    @Override protected boolean onTransact(final int code, final Parcel data, final Parcel reply,
                                           final int flags) throws RemoteException {
        // INTERFACE_TRANSACTION is answered here before the subclass sees it, so handleTransaction
        // never receives that code.
        if ( code == INTERFACE_TRANSACTION ) {
            reply.writeString(descriptor);
            return true;
        } else if ( handleTransaction(code, data, reply, flags) ) {
            return true;
        }
        Logger.debug(TAG, "BinderProxy(%s) onTransact unknown code: code=%s, data=%s, reply=%s, flags=%s",
                descriptor, code, data, reply, FlagNames.describe(flags));
        // Codes the subclass declines are logged, then fall to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    @Override public String getInterfaceDescriptor() {
        return descriptor;
    }

    @Override public boolean pingBinder() {
        return remote.pingBinder();
    }

    @Override public boolean isBinderAlive() {
        return remote.isBinderAlive();
    }

    @Override public IInterface queryLocalInterface(final String descriptor) {
        // The argument is ignored: any descriptor yields the attached interface, which may be
        // null.
        return localInterface;
    }

    @Override public void dump(final FileDescriptor fd, final String[] args) {
        try {
            remote.dump(fd, args);
        } catch ( RemoteException e ) {
            /** Nothing happen */
        }
    }

    @Override public void dumpAsync(final FileDescriptor fd, final String[] args) {
        try {
            remote.dumpAsync(fd, args);
        } catch ( RemoteException e ) {
            /** Nothing happen */
        }
    }

    @Override public void linkToDeath(final DeathRecipient recipient, final int flags) {
        try {
            remote.linkToDeath(recipient, flags);
        } catch ( RemoteException e ) {
            /** Nothing happen */
        }
    }

    @Override public boolean unlinkToDeath(final DeathRecipient recipient, final int flags) {
        return remote.unlinkToDeath(recipient, flags);
    }

}
