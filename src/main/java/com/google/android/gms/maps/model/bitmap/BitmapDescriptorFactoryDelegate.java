/*
 * Binder interface for a factory that turns a default marker, optionally hued, or an asset,
 * bitmap, file, path or resource id into an IObjectWrapper. Every call may throw RemoteException.
 */
package com.google.android.gms.maps.model.bitmap;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
    IObjectWrapper defaultMarker() throws RemoteException;

    IObjectWrapper defaultMarker(float hue) throws RemoteException;

    IObjectWrapper fromAsset(String assetName) throws RemoteException;

    IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException;

    IObjectWrapper fromFile(String fileName) throws RemoteException;

    IObjectWrapper fromPath(String absolutePath) throws RemoteException;

    IObjectWrapper fromResource(int resourceId) throws RemoteException;
}
