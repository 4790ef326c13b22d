// Stands in for play-services-maps' IBitmapDescriptorFactoryDelegate.Stub.Proxy: the client side that
// sends each call with the transaction code and arguments BitmapDescriptorFactoryDelegateStub.onTransact
// reads, and reads back the exception header and the result binder.
package com.google.android.gms.maps.model.bitmap;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

final class BitmapDescriptorFactoryDelegateProxy implements BitmapDescriptorFactoryDelegate {
    private final IBinder remote;

    BitmapDescriptorFactoryDelegateProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        return data;
    }

    private IObjectWrapper call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IObjectWrapper fromResource(int resourceId) throws RemoteException {
        Parcel data = start();
        data.writeInt(resourceId);
        return call(1, data);
    }

    @Override
    public IObjectWrapper fromAsset(String assetName) throws RemoteException {
        Parcel data = start();
        data.writeString(assetName);
        return call(2, data);
    }

    @Override
    public IObjectWrapper fromFile(String fileName) throws RemoteException {
        Parcel data = start();
        data.writeString(fileName);
        return call(3, data);
    }

    @Override
    public IObjectWrapper defaultMarker() throws RemoteException {
        return call(4, start());
    }

    @Override
    public IObjectWrapper defaultMarker(float hue) throws RemoteException {
        Parcel data = start();
        data.writeFloat(hue);
        return call(5, data);
    }

    @Override
    public IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException {
        Parcel data = start();
        if (bitmap != null) {
            data.writeInt(1);
            bitmap.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        return call(6, data);
    }

    @Override
    public IObjectWrapper fromPath(String absolutePath) throws RemoteException {
        Parcel data = start();
        data.writeString(absolutePath);
        return call(7, data);
    }
}
