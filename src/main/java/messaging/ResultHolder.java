/*
 * Adapter whose single data field is read differently by each kind. Kind 3 holds an array of o0_2
 * entries, kind 4 a map from annotation type to annotation, and kind 1 a ba.a_2 callback used for
 * moderation replies. IntentTask builds a kind 0 holder around a CountDownLatch. Each callback
 * casts data to the type it expects, so a holder passed to an interface whose data type differs
 * from its kind fails with a ClassCastException.
 */
package messaging;

import app.files.ConfirmationDialogKt;
import app.files.ToastUtils;

import T0.o0_2;
import T0.p0_2;
import T0.q0_2;

import U0.U_2;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.lannetec.app.R;
import com.lannetec.app.core.NativeAndroidLayerApplication;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

// Multi-purpose holder: kind selects how the callbacks, size() and toString() treat data.
public final class ResultHolder implements k5.c_2, Sa.f_2, q0_2, l4.a_2, r4.b_2 {
    public Object data;
    public final int kind;

    /**
     * The no-argument constructor makes an empty annotation holder: kind 4 with null data, which
     * size() reports as 0 and toString() as "[null]".
     */
    public ResultHolder() { this.kind = 4; this.data = null; }

    public ResultHolder(int i, Object obj) { this.kind = i; this.data = obj; }

    public ResultHolder(o0_2[] value) {
        this.kind = 3;
        // The array is copied, so later writes to the caller's array don't reach this holder; each
        // entry is then given its index through u.
        o0_2[] copy = (o0_2[]) Arrays.copyOf(value, value.length);
        this.data = copy;
        for (int i = 0; i < value.length; i++) {
            ((o0_2[]) this.data)[i].u(i, U_2.c, M0.e_2.a);
        }
    }

    // Combines two annotation maps; entries of the first one win.
    public static ResultHolder merge(ResultHolder receiver, ResultHolder other) {
        // A null or empty receiver returns other unchanged, and other may itself be null.
        if (receiver == null) return other;
        HashMap<Class<? extends Annotation>, Annotation> primary = (HashMap) receiver.data;
        if (primary == null || primary.isEmpty()) return other;
        if (other == null) return receiver;
        HashMap<Class<? extends Annotation>, Annotation> secondary = (HashMap) other.data;
        if (secondary == null || secondary.isEmpty()) return receiver;
        // Secondary entries are put first and primary entries afterwards. For example, if both
        // maps hold an annotation of type A, the primary's A replaces the secondary's.
        HashMap merged = new HashMap();
        Iterator<Annotation> iterB = secondary.values().iterator();
        while (iterB.hasNext()) {
            Annotation next = iterB.next();
            merged.put(next.annotationType(), next);
        }
        Iterator<Annotation> iterA = primary.values().iterator();
        while (iterA.hasNext()) {
            Annotation next = iterA.next();
            merged.put(next.annotationType(), next);
        }
        // The result is a new kind 4 holder, and neither input map is modified.
        return new ResultHolder(4, merged);
    }

    @Override
    public Annotation a(Class target) {
        HashMap<Class<? extends Annotation>, Annotation> annotations = (HashMap) this.data;
        // Null data means no annotations, so every lookup returns null.
        if (annotations == null) {
            return null;
        }
        return annotations.get(target);
    }

    @Override
    public p0_2[] b() {
        // Builds one p0_2 per o0_2 entry through p(), in array order; this expects kind 3 data.
        p0_2[] values = new p0_2[((o0_2[]) this.data).length];
        for (int i = 0; i < values.length; i++) {
            values[i] = ((o0_2[]) this.data)[i].p();
        }
        return values;
    }

    @Override
    public Object get() {
        // Builds a new q4.i_2 on each call, using field b of the held B2.d_2 as the Context.
        Context context = (Context) ((B2.d_2) this.data).b;
        return new q4.i_2(context, new R4.a_2(), new u6.b_2());
    }

    @Override
    public void i(Sa.d_2 call, Throwable throwable) {
        switch (this.kind) {
            // Kind 1: a failed moderation call shows the throwable's message, or "Moderation
            // error", as a toast and then invokes the held callback.
            case 1:
                String string = throwable.getLocalizedMessage();
                ToastUtils.show(1, string != null ? string : "Moderation error");
                ((ba.a_2) this.data).a();
                return;
            default:
                // Other kinds convert the throwable with O9.j_2.a and pass the result to the held
                // la.h_2.
                O9.i_2.a_2 failure = O9.j_2.a(throwable);
                ((la.h_2) this.data).e(failure);
                return;
        }
    }

    @Override
    public void o(Sa.d_2 call, Sa.z_2 response) {
        switch (this.kind) {
            case 1:
                // Kind 1: when response.a.e() holds, a confirmation dialog is shown with the held
                // callback. Otherwise the body's m() text, or the fallback, is shown as a toast
                // and the callback runs directly.
                if (response.a.e()) {
                    NativeAndroidLayerApplication application = NativeAndroidLayerApplication.instance;
                    Context context = NativeAndroidLayerApplication.Companion.getInstance().getContext();
                    String string = context.getString(R.string.page_moderation_confirmation_content_guidelines_check);
                    String string2 = context.getString(R.string.page_moderation_disagree_success);
                    String string3 = context.getString(R.string.general_ok);
                    ConfirmationDialogKt.showConfirmationDialog2(string, string2, string3, 0, (ba.a_2) this.data, "", null, "MODERATION_DISAGREE_SUCCESS_DIALOG", 456);
                } else {
                    Ca.E_2 body = response.c;
                    ToastUtils.show(1, body != null ? body.m() : "Moderation error");
                    ((ba.a_2) this.data).a();
                }
                return;
            // Other kinds forward the raw response, so both outcomes reach the same e method of
            // the held object.
            default:
                ((la.h_2) this.data).e(response);
                return;
        }
    }

    @Override
    public void onComplete(Task token) {
        ((CountDownLatch) this.data).countDown();
    }

    @Override
    public void release() {
        // Releases each entry of the kind 3 array, while the array itself stays in data.
        for (o0_2 release : (o0_2[]) this.data) {
            release.release();
        }
    }

    @Override
    public int size() {
        switch (this.kind) {
            // Kind 3 counts array entries. Other kinds treat data as an annotation map, and null
            // data counts as 0.
            case 3:
                return ((o0_2[]) this.data).length;
            default:
                HashMap<?, ?> annotations = (HashMap) this.data;
                if (annotations == null) return 0;
                return annotations.size();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Only kind 4 prints its map; other kinds fall back to Object's identity string.
            case 4:
                HashMap<?, ?> annotations = (HashMap) this.data;
                if (annotations == null) return "[null]";
                return annotations.toString();
            default:
                return super.toString();
        }
    }
}
