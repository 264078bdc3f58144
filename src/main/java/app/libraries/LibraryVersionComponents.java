/*
 * Builds component descriptors that publish a LibraryVersionInfo. One uses a fixed name and
 * version; the other reads its version name from a Context dependency through a caller-supplied
 * provider. Both methods fill working sets, copy them into new HashSets and pass them to the
 * x6.a_2 constructor together with a factory object.
 */
package app.libraries;

import app.dispatch.Callback2;

import android.content.Context;

import java.util.HashSet;

import x6.j_2;
import x6.p_2;

public final class LibraryVersionComponents {
    public static x6.a_2<?> createContextVersionComponent(String libraryName, ContextVersionNameProvider<Context> contextVersionNameProvider) {
        // Always empty, so the loop below adds nothing and LibraryVersionInfo is the only provided
        // interface.
        Class[] extraInterfaces = new Class[0];
        HashSet interfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet extras = new HashSet();
        interfaces.add(p_2.a(LibraryVersionInfo.class));
        for (Class cls : extraInterfaces) {
            M0.b_2.g(cls, "Null interface");
            interfaces.add(p_2.a(cls));
        }
        j_2 contextDependency = j_2.a(Context.class);
        // Context is added to the dependency set only after this check, so a failing check throws
        // before any descriptor is built.
        if (interfaces.contains(contextDependency.a)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        dependencies.add(contextDependency);
        return new x6.a_2<>(null, new HashSet(interfaces), new HashSet(dependencies), 0, 1, new N.d_2(libraryName, 1, contextVersionNameProvider), extras);
    }

    public static x6.a_2<?> createVersionComponent(String libraryName, String version) {
        // Built eagerly so that a null version throws here, before any descriptor exists.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        HashSet interfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet extras = new HashSet();
        interfaces.add(p_2.a(LibraryVersionInfo.class));
        Callback2 factory = new Callback2(7, libraryVersion);
        return new x6.a_2<>(null, new HashSet(interfaces), new HashSet(dependencies), 0, 1, factory, extras);
    }

    public interface ContextVersionNameProvider<T> {
        String getVersionName(Context context);
    }
}
