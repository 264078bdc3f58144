/*
 * Groups unrelated static helpers with a kind-tagged class implementing callbacks from Sentry's
 * scope, camera, Firebase and Tink. The bracket helpers map types 1 to 4 to a brace or a square
 * bracket. checkNotNull builds a NullPointerException naming the first caller outside ca.l_2. e
 * turns a serialized XChaCha20Poly1305 key into parameters, and kind matters only in apply.
 */
package app.security.keys;

import android.hardware.camera2.TotalCaptureResult;

import app.init.PlatformHelper;

import com.google.android.gms.internal.play_billing.j1_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import h6.J_2;

import io.sentry.D1_2;
import io.sentry.Scope;

import java.security.GeneralSecurityException;
import java.util.List;

import r6.K_2;

import z.G_2;

public final class MultiTypeCallback
        implements x6.d_2,
        Scope.b_2,
        o.a_2,
        com.google.crypto.tink.internal.b_2.a_2 {
    public final int kind;

    /**
     * Odd types 1 and 3 give a brace and even types 2 and 4 a square bracket; any other type
     * reaches throw null, which raises NullPointerException. closeBracket mirrors this mapping.
     */
    public static char openBracket(int type) {
        switch (type) {
            case 1:
                return '{';
            case 2:
                return '[';
            case 3:
                return '{';
            case 4:
                return '[';
            default:
                throw null;
        }
    }

    public static char closeBracket(int type) {
        switch (type) {
            case 1:
                return '}';
            case 2:
                return ']';
            case 3:
                return '}';
            case 4:
                return ']';
            default:
                throw null;
        }
    }

    /**
     * For example, prefix "id ", 5, "/", 7, "." gives "id 5/7.".
     */
    public static String formatMessage(final String prefix, final int id, final String separator, final int extra, final String suffix) {
        return new StringBuilder(prefix).append(id).append(separator).append(extra).append(suffix).toString();
    }

    public static void checkNotNull(final int index, final String name) {
        if (index == 0) {
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            final String className = ca.l_2.class.getName();
            int n = 0;
            // The first loop stops at the first ca.l_2 frame and the second skips the whole run of
            // ca.l_2 frames, so stackTrace[n] is the method that called into ca.l_2. If no such
            // frame follows, the index runs past the array and ArrayIndexOutOfBoundsException is
            // thrown.
            while (!stackTrace[n].getClassName().equals(className)) {
                ++n;
            }
            while (stackTrace[n].getClassName().equals(className)) {
                ++n;
            }
            final StackTraceElement stackTraceElement = stackTrace[n];
            final NullPointerException ex = new NullPointerException(PlatformHelper.concatFive("Parameter specified as non-null is null: method ", stackTraceElement.getClassName(), ".", stackTraceElement.getMethodName(), ", parameter ").append(name).toString());
            ca.l_2.g(ex, ca.l_2.class.getName());
            throw ex;
        }
    }

    public static int sumSizes(final int size1, final int size2, final int size3, final int size4) {
        return j1_2.v(size1) + size2 + size3 + size4;
    }

    public static void reportError(final int errorCode, final String code, final String message) {
        // The second argument is code followed by errorCode, so code "E" with 12 gives "E12".
        M0.n_2.g(message, new StringBuilder(code).append(errorCode).toString());
    }

    @Override
    public E0.p_2 e(com.google.crypto.tink.internal.s_2 key) {
        try {
            // The type URL must match exactly; anything else throws IllegalArgumentException,
            // which the outer catch rethrows.
            if (!key.a.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
            }
            try {
                K_2 keyFormat = K_2.F(key.c, com.google.crypto.tink.shaded.protobuf.n_2.a());
                if (keyFormat.D() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                J_2.a_2 variant;
                // Ordinals 2 and 4 both map to c; ordinal 0 and anything past 4 fail, with
                // key.e.d() in the message.
                switch (key.e.ordinal()) {
                    case 1:
                        variant = J_2.a_2.b;
                        break;
                    case 2:
                        variant = J_2.a_2.c;
                        break;
                    case 3:
                        variant = J_2.a_2.d;
                        break;
                    case 4:
                        variant = J_2.a_2.c;
                        break;
                    default:
                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + key.e.d());
                }
                byte[] keyBytes = keyFormat.C().w();
                return h6.G_2.l(variant, new S2.b_2(t6.a_2.a(keyBytes)), key.f);
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
            }
        } catch (Throwable thrown) {
            // Every throwable, including the checked GeneralSecurityException, leaves unchanged,
            // so e need not declare it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is and no
        // RuntimeException is ever returned; the return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    public MultiTypeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(D1_2 value) {
    }

    @Override
    public Object apply(Object captureResult) {

        // Kind 8 casts the input to TotalCaptureResult and always returns false; every other kind
        // casts it to List and returns null.
        switch (this.kind) {
            default: {
                List list = (List) captureResult;
                G_2.c_2 config = G_2.v;
                return null;
            }
            case 8: {
                final TotalCaptureResult totalCapture = (TotalCaptureResult) captureResult;
                int value = s.t_2.f_2.f;
                return false;
            }
        }
    }

    @Override
    public Object b(x6.q_2 container) {
        return FirebaseInstallationsRegistrar.a(container);
    }
}
