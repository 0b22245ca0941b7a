/*
 * Wraps an existing IBinder so that queryLocalInterface returns a chosen IInterface, while every
 * other IBinder call, transactions included, goes straight to the wrapped binder. Code that asks
 * the binder for its local interface thus gets the given object instead of the one the base binder
 * would report.
 */
package com.seltatra.gaia.binder;

import android.annotation.TargetApi;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.ShellCallback;

import com.seltatra.gaia.ClassTags;

import java.io.FileDescriptor;

public class BinderWrapper implements IBinder {
    public static final String TAG = ClassTags.tagOf(BinderWrapper.class);
    private IBinder base;
    /**
     * The interface handed out by queryLocalInterface, stored as passed, so it may be null.
     */
    private IInterface iface;

    public BinderWrapper(IBinder base, IInterface iface) {
        this.base = base;
        this.iface = iface;
    }

    @Override
    public String getInterfaceDescriptor() throws RemoteException {
        return base.getInterfaceDescriptor();
    }

    @Override
    public boolean pingBinder() {
        return base.pingBinder();
    }

    @Override
    public boolean isBinderAlive() {
        return base.isBinderAlive();
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // Returns the stored interface for any descriptor without asking the base binder.
        return iface;
    }

    @Override
    public void dump(FileDescriptor fd, String[] args) throws RemoteException {
        base.dump(fd, args);
    }

    @TargetApi(13)
    @Override
    public void dumpAsync(FileDescriptor fd, String[] args) throws RemoteException {
        base.dumpAsync(fd, args);
    }

    @Override
    public boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transactions are not intercepted; only callers that use queryLocalInterface see the
        // substituted interface.
        return base.transact(code, data, reply, flags);
    }

    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) throws RemoteException {
        base.linkToDeath(recipient, flags);
    }

    @Override
    public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args,
                             ShellCallback shellCallback, ResultReceiver resultReceiver) throws RemoteException {
        base.shellCommand(in, out, err, args, shellCallback, resultReceiver);
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return base.unlinkToDeath(recipient, flags);
    }
}
