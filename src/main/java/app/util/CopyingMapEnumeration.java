/*
 * Enumerates the maps in source.a and hands out a fresh HashMap copy of each, so changing a
 * returned map leaves the source map untouched, though the h_2 values themselves are shared.
 */
package app.util;

import D.h_2;
import D.i_2;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class CopyingMapEnumeration implements Enumeration {
    public final Enumeration<Map<String, h_2>> delegate;

    public CopyingMapEnumeration(i_2.a_2 source) {
        this.delegate = Collections.enumeration(source.a);
    }

    @Override
    public final boolean hasMoreElements() {
        return this.delegate.hasMoreElements();
    }

    @Override
    public final Object nextElement() {
        return new HashMap((Map) this.delegate.nextElement());
    }
}
