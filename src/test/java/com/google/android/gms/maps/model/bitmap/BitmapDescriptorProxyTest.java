/*
 * Checks that calls made through the object returned by asInterface reach a local stub and that
 * each answer comes back to the caller. Factory writes a text naming the last call and its
 * argument into its shared field last, and answers every call except fromResource with one shared
 * wrapper. The test makes one call per method and compares last after each.
 */
package com.google.android.gms.maps.model.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapDescriptorProxyTest {

    /** Records which call arrived with which argument; fromResource answers null. */
    static class Factory extends BitmapDescriptorFactoryDelegateStub {
        /**
         * One instance per Factory, so assertSame can tell that the stub's own answer came back
         * and not some other wrapper.
         */
        final IObjectWrapper result = new IObjectWrapper.Stub() { };
        String last;

        private IObjectWrapper got(String call) {
            last = call;
            return result;
        }

        @Override public IBinder asBinder() { return this; }
        /**
         * Records the call but returns null, so the test can see a null answer arrive as null.
         */
        @Override public IObjectWrapper fromResource(int i) { got("resource " + i); return null; }
        @Override public IObjectWrapper fromAsset(String s) { return got("asset " + s); }
        @Override public IObjectWrapper fromFile(String s) { return got("file " + s); }
        @Override public IObjectWrapper defaultMarker() { return got("default"); }
        @Override public IObjectWrapper defaultMarker(float f) { return got("hue " + f); }
        @Override public IObjectWrapper fromPath(String s) { return got("path " + s); }
        /**
         * Records the width instead of the bitmap, so a 3 by 2 bitmap is logged as bitmap 3 and a
         * null one as bitmap null.
         */
        @Override public IObjectWrapper fromBitmap(Bitmap b) { return got("bitmap " + (b == null ? null : b.getWidth())); }
    }

    @Test
    public void callsCrossTheBinderToTheStubAndBringTheResultBack() throws Exception {
        Factory factory = new Factory();
        BitmapDescriptorFactoryDelegate proxy = BitmapDescriptorFactoryDelegateStub.asInterface(factory);
        // The proxy is a different object from the stub, so the calls below go through it and not
        // straight to Factory.
        assertNotSame(factory, proxy);

        assertSame(factory.result, proxy.fromAsset("pin.png"));
        assertEquals("asset pin.png", factory.last);
        assertNull(proxy.fromResource(7));
        assertEquals("resource 7", factory.last);
        proxy.fromFile("f");
        assertEquals("file f", factory.last);
        proxy.defaultMarker();
        assertEquals("default", factory.last);
        proxy.defaultMarker(210f);
        // String concatenation prints the float 210f as 210.0.
        assertEquals("hue 210.0", factory.last);
        proxy.fromPath("p");
        assertEquals("path p", factory.last);
        proxy.fromBitmap(null);
        assertEquals("bitmap null", factory.last);
        assertSame(factory.result, proxy.fromBitmap(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)));
        assertEquals("bitmap 3", factory.last);
    }
}
