/*
 * Base for a binder proxy to the install referrer service. A subclass gets a parcel from
 * newRequestParcel, writes its arguments, and passes the parcel to transact, which sends
 * transaction code 1 and returns the reply.
 */
package installreferrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Используется для связи с Install Referrer сервисом
 */
public class InstallReferrerServiceProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected InstallReferrerServiceProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final Parcel transact(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(1, data, reply, 0);
            // readException rethrows any exception the remote side wrote. On success the caller
            // owns the reply and must read and recycle it, while data is recycled in the finally
            // block on every path.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
