/*
 * Yields new empty HashMaps; hasMoreElements reports true until nextElement has run four times.
 */
package app.util;

import D.i_2;
import D.l_2;

import java.util.Enumeration;
import java.util.HashMap;

public final class HashMapEnumeration implements Enumeration {
    public int index = 0;

    @Override
    public final boolean hasMoreElements() {
        l_2[] tags = i_2.c;
        return this.index < 4;
    }

    @Override
    public final Object nextElement() {
        this.index++;
        return new HashMap();
    }
}
