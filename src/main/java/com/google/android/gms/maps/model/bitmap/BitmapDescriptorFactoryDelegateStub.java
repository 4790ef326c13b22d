/*
 * Receiving side of the bitmap-descriptor factory Binder protocol, plus the lookup callers use to
 * get an interface. asInterface returns a local implementation when one is registered and
 * otherwise wraps the binder in BitmapDescriptorFactoryDelegateProxy. onTransact decodes each call
 * by its code, calls the matching abstract factory method a subclass supplies, and writes back the
 * result's binder; the code numbers and argument order are the wire contract with the sending
 * side.
 */
package com.google.android.gms.maps.model.bitmap;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class BitmapDescriptorFactoryDelegateStub extends Binder implements BitmapDescriptorFactoryDelegate {

    public static BitmapDescriptorFactoryDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        // A local object found under the descriptor that implements the interface is returned
        // directly with no parceling; anything else, including a remote binder, gets a proxy.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof BitmapDescriptorFactoryDelegate)) ? new BitmapDescriptorFactoryDelegateProxy(binder) : (BitmapDescriptorFactoryDelegate) queryLocalInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        IObjectWrapper descriptor;
        IObjectWrapper bitmapDescriptor;
        // Stays null unless the factory returns a wrapper, so a null result is sent as a null
        // binder.
        IBinder iBinder = null;
        switch (code) {
            case 1:
                // A mismatched interface token makes enforceInterface throw before any argument is
                // read.
                data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                descriptor = fromResource(data.readInt());
                // Written only after the factory call returns, ahead of the binder; an exception
                // from the factory method escapes before this header.
                reply.writeNoException();
                if (descriptor != null) {
                    iBinder = descriptor.asBinder();
                }
                reply.writeStrongBinder(iBinder);
                return true;
            case 2:
                data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                descriptor = fromAsset(data.readString());
                reply.writeNoException();
                if (descriptor != null) {
                    iBinder = descriptor.asBinder();
                }
                reply.writeStrongBinder(iBinder);
                return true;
            case 3:
                data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                descriptor = fromFile(data.readString());
                reply.writeNoException();
                if (descriptor != null) {
                    iBinder = descriptor.asBinder();
                }
                reply.writeStrongBinder(iBinder);
                return true;
            case 4:
                data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                descriptor = defaultMarker();
                reply.writeNoException();
                if (descriptor != null) {
                    iBinder = descriptor.asBinder();
                }
                reply.writeStrongBinder(iBinder);
                return true;
            case 5:
                data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                // Reads one float hue, whereas case 4 reads nothing and calls the no-hue overload.
                descriptor = defaultMarker(data.readFloat());
                reply.writeNoException();
                if (descriptor != null) {
                    iBinder = descriptor.asBinder();
                }
                reply.writeStrongBinder(iBinder);
                return true;
            case 6:
                data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                // A leading int flag of 0 means null and nothing more is read; any other value
                // means a Bitmap parcel follows and is rebuilt with Bitmap.CREATOR.
                bitmapDescriptor = fromBitmap(data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                if (bitmapDescriptor != null) {
                    iBinder = bitmapDescriptor.asBinder();
                }
                reply.writeStrongBinder(iBinder);
                return true;
            case 7:
                data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                bitmapDescriptor = fromPath(data.readString());
                reply.writeNoException();
                if (bitmapDescriptor != null) {
                    iBinder = bitmapDescriptor.asBinder();
                }
                reply.writeStrongBinder(iBinder);
                return true;
            // Answers the descriptor query with the same string the cases above enforce.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                return true;
            default:
                // Codes outside 1 to 7 fall to Binder.onTransact, which handles the platform's
                // reserved codes and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
