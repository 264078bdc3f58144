/*
 * Small callbacks and static helpers gathered under one class, each interface method serving a
 * different library hook. They pick a device type label from system features, give a camera
 * preview request a detached SurfaceTexture, parse an AES-GCM-SIV key from its serialized form,
 * load a MIDI extractor constructor by reflection and log a finished review flow. The methods
 * share no state, so they can be called in any order. Checked exceptions from reflection and key
 * parsing leave through rethrow without being declared.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import M0.L_2;

import app.files.Logger;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.internal.s_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.datatransport.TransportRegistrar;

import h6.r_2;
import h6.u_2;

import io.sentry.transport.ICurrentDateProvider;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import r6.I_2;

import x6.q_2;

import z.P_2;
import z.Y_2;

public final class AppServiceAdapter implements P_2.c_2, o1.e_2, k5.c_2, com.google.crypto.tink.internal.b_2.a_2,
        ICurrentDateProvider, n1.d_2.c_2, t1.k_2.a_2.a_3, R6.e_2.a_2, x6.d_2 {

    /**
     * Maps 1 to online, 2 to active, 3 to offline and 4 to an empty string; any other value ends
     * in the NullPointerException raised by throw null.
     */
    public static String getStatusText(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        throw null;
                    }
                    return "";
                }
                return "offline";
            }
            return "active";
        }
        return "online";
    }

    @Override
    public Constructor a() {
        try {
            // The class is looked up by name at runtime, so a missing class, a type outside t1.n_2
            // or the lack of a public no-argument constructor ends in an exception, which is
            // rethrown unchecked.
            return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(t1.n_2.class).getConstructor(new Class[0]);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public Object b(q_2 container) {
        return TransportRegistrar.a(container);
    }

    @Override
    public String c(Context context) {
        // Checks the features in the order television, watch, automotive, embedded and returns the
        // first match, so a device reporting several gets the earliest label; a device with none
        // gets an empty string.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        return context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public void d(Y_2 request) {
        // The texture is sized to the request's resolution and detached from any GL context before
        // its Surface is handed to the request.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        request.a(surface, u6.b_2.s(), new G.c_2(surface, surfaceTexture));
    }

    @Override
    public E0.p_2 e(s_2 serialization) {
        // Accepts only the AesGcmSivKey type URL and version 0 keys of 16 or 32 bytes. The prefix
        // type ordinal picks the variant: 1 gives b, 2 and 4 give c, 3 keeps the default d, and
        // any other ordinal throws. Example: a 32-byte version 0 key with ordinal 1 yields
        // parameters of size 32 with variant b.
        if (serialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            try {
                try {
                    r6.n_2 keyProto = r6.n_2.F(serialization.c, com.google.crypto.tink.shaded.protobuf.n_2.a());
                    if (keyProto.D() == 0) {
                        u_2.a_2 variant = u_2.a_2.d;
                        int size = keyProto.C().size();
                        if (size == 16 || size == 32) {
                            I_2 prefixType = serialization.e;
                            int ordinal = prefixType.ordinal();
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.d());
                                        }
                                        variant = u_2.a_2.c;
                                    }
                                } else {
                                    variant = u_2.a_2.c;
                                }
                            } else {
                                variant = u_2.a_2.b;
                            }
                            u_2 parameters = new u_2(size, variant);
                            r_2.a_2 builder = new r_2.a_2();
                            builder.b = null;
                            builder.c = null;
                            builder.a = parameters;
                            builder.b = new S2.b_2(t6.a_2.a(keyProto.C().w()));
                            builder.c = serialization.f;
                            return builder.a();
                        }
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", new Object[]{Integer.valueOf(size)}));
                    }
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } catch (InvalidProtocolBufferException e) {
                    // Protobuf parse errors become a GeneralSecurityException, which the outer
                    // catch then rethrows unchanged.
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        } else {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
        }
    }

    @Override
    public void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
        // The task's result is not inspected; only completion is logged.
        Logger.info("ReviewPromptManager", "Review flow completed");
    }

    @Override
    public void onCues(L0.c_2 cues) {
    }

    public static void validateAll(int i, int i2, int i3, int i4, int i5) {
        // The values go to L_2.I in order, so a throw on an early value skips the later ones.
        L_2.I(i);
        L_2.I(i2);
        L_2.I(i3);
        L_2.I(i4);
        L_2.I(i5);
    }

    public static void registerWith(K0.p_2.a_2 builder, t1.L_2 output) {
        output.b(new K0.p_2(builder));
    }

    public static void logMessage(String s, String s2, String s3) {
        // s3 comes first in the call, followed by s and s2 joined with no separator.
        M0.n_2.g(s3, s + s2);
    }

    public static void appendFields(StringBuilder sb, String s, String s2, boolean z, String s3) {
        // The four values are appended with no separators, and the boolean appears as true or
        // false.
        sb.append(s);
        sb.append(s2);
        sb.append(z);
        sb.append(s3);
    }

    public static String appendTwo(StringBuilder sb, String s, String s2) {
        sb.append(s);
        sb.append(s2);
        // Returns the builder's whole content, including anything appended before this call.
        return sb.toString();
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
