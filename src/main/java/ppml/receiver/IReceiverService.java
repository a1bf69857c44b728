/*
 * Binder IPC contract for sending a Bundle to a receiver service and getting an int back.
 * Stub.asInterface returns the local implementation when the binder lives in this process and
 * otherwise wraps it in a Proxy, which marshals the call: interface token, a nullable Bundle
 * written through ParcelUtils, transaction code 1, then the reply's exception check and int
 * result.
 */
package ppml.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {

    int sendBundle(Bundle bundle) throws RemoteException;

    abstract class ParcelUtils {

        // Writes a presence flag, followed by the parcelable when it is not null.
        private static void writeNullableParcelable(Parcel dest, Parcelable parcelable, int parcelableFlags) {
            if (parcelable != null) {
                dest.writeInt(1);
                parcelable.writeToParcel(dest, parcelableFlags);
            } else {
                dest.writeInt(0);
            }
        }
    }

    abstract class Stub extends Binder implements IReceiverService {

        /**
         * A null binder yields null; a local object is returned only when it was registered under
         * this same descriptor string.
         */
        public static IReceiverService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iin != null && iin instanceof IReceiverService) {
                return (IReceiverService) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IReceiverService {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public int sendBundle(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    ParcelUtils.writeNullableParcelable(_data, bundle, 0);
                    // Flags 0 makes this a blocking two-way call; readException rethrows any
                    // exception the remote side wrote before the int is read.
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
