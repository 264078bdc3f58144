/*
 * Bundles several unrelated callback interfaces into one final class: each interface method has a
 * fixed behavior, and only run() branches, on the kind value fixed at construction. The class also
 * offers static helpers for building strings, hashes and small maps. There is no mutable state, so
 * instances can be shared freely.
 */
package app.dispatch2;

import android.content.Context;
import android.hardware.camera2.TotalCaptureResult;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.StateHolder;
import navigation.Navigator;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.lannetec.app.ui.sections.friends.userList.FriendsListUserListFragment;
import com.lannetec.app.ui.sections.root.RootLayoutFragment;

import io.sentry.Hub;
import io.sentry.J_2;
import io.sentry.ScopeCallback;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

public final class CompositeCallbacks implements H1.h_2.a_2, f1.b_2, androidx.media3.exoplayer.drm.b_2.b_3, ScopeCallback, s.t_2.e_2.a_2, R6.e_2.a_2, SwipeRefreshLayout.f_2, x6.d_2 {

    /**
     * Chooses the branch taken by run(); only the value 7 is singled out, and every other value
     * takes the default path.
     */
    public final int kind;

    public CompositeCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Adds seed to the text's hashCode and multiplies by factor, with int overflow wrapping
     * silently; for example, hash 10, seed 1 and factor 31 give 341. A null text throws
     * NullPointerException.
     */
    public static int combineHash(int seed, int factor, String text) {
        return ( text.hashCode() + seed ) * factor;
    }

    /**
     * append(Object) goes through String.valueOf, so the fragment's toString() is inserted, or
     * "null" when fragment is null.
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static HashMap singletonMap(Class type, E6.a_2 value) {
        HashMap map = new HashMap();
        map.put(type, value);
        return map;
    }

    public static StringBuilder joinStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Values are autoboxed to Integer; when key1 equals key2, the second put overwrites the first
     * and the map keeps index2.
     */
    public static void putEntries(int index1, HashMap map, String key1, int index2, String key2) {
        map.put(key1, index1);
        map.put(key2, index2);
    }

    @Override
    public boolean a(TotalCaptureResult result) {
        return s.t_2.a(result, false);
    }

    @Override
    public Object b(final x6.q_2 container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    @Override
    public String c(final Context context) {
        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // The package manager can report no installer; the method then returns an empty string so
        // callers never receive null.
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.a(installerPackageName);
        }
        return "";
    }

    @Override
    public boolean d(final int version, final int id0, final int id1, final int id2, final int id3) {
        // True for either of two fixed four-value sequences; when version is 2, the fourth value
        // of either sequence is not checked.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2));
    }

    @Override
    public void g() {
        RootLayoutFragment rootFragment;
        StateHolder stateHolder;
        rootFragment = Navigator.rootLayoutFragment;
        // Both the static root fragment and its state holder may be absent, and refresh happens
        // only when both exist; otherwise the call does nothing.
        if (rootFragment != null) {
            stateHolder = rootFragment.stateHolder;
            if (stateHolder != null) {
                stateHolder.refresh();
            }
        }
    }

    @Override
    public void onMetadata(K0.u_2 metadata) {
    }

    @Override
    public void release() {
    }

    @Override
    public void run(J_2 scope) {
        // Kind 7 hands the scope to Hub.c; any other kind installs a propagation context built
        // from the same scope.
        switch (kind) {
            case 7 :
                Hub.c(scope);
                break;
            default :
                scope.withPropagationContext(new N3.j_2(scope));
                break;
        }
    }
}
