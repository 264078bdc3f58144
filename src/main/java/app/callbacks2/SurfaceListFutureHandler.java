/*
 * Holds three untyped values whose meaning depends on the method called. cancelPreview() reads
 * them as a preview provider, a state observer and camera info, and detaches the observer from
 * both the provider and the camera's observable. h() reads them as a list, a scheduler and an
 * executor. It builds one combined F.m_2 over a copy of the list, guards it with a 5000 ms timeout
 * task and returns a label.
 */
package app.callbacks2;

import C.H_2;
import C.O_2;
import C.u_2;

import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceListFutureHandler implements U.b_2.c_2 {
    public final Object owner;
    public final Object cameraState;
    public final Object surfaces;

    public SurfaceListFutureHandler(Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.cameraState = obj2;
        this.surfaces = obj3;
    }

    /**
     * Clears the active observer and removes it from the observable's map.
     */
    public void cancelPreview() {
        PreviewView$a provider = (PreviewView$a) this.owner;
        androidx.camera.view.a_2 observer = (androidx.camera.view.a_2) this.cameraState;
        u_2 cameraInfo = (u_2) this.surfaces;
        AtomicReference activeObserver = provider.this$0.f;
        do {
            // The swap is retried while the reference still holds observer. The loop ends after a
            // successful swap, which also sets IDLE, or once another thread has put a different
            // value there.
            if (activeObserver.compareAndSet(observer, null)) {
                observer.a(PreviewView.f_2.IDLE);
                break;
            }
        } while (activeObserver.get() == observer);
        Future pending = observer.e;
        if (pending != null) {
            // cancel(false) lets a task that is already running finish instead of interrupting it.
            // Clearing the field makes a later call skip this step.
            pending.cancel(false);
            observer.e = null;
        }
        O_2 observable = (O_2) cameraInfo.e();
        synchronized (observable.b) {
            O_2.a_2 wrapper = (O_2.a_2) observable.b.remove(observer);
            // An observer that is not registered is a no-op here. A registered one has its wrapper
            // flagged false, then handed to TaggedRunnable on the u6.b_2.z() executor.
            if (wrapper != null) {
                wrapper.a.set(false);
                u6.b_2.z().execute(new TaggedRunnable(observable, 0, wrapper));
            }
        }
    }

    @Override
    public Object h(U.b_2.a_2 completer) {
        ArrayList list = (ArrayList) this.owner;
        F.m_2 listFuture = new F.m_2<>(new ArrayList<>(list), false, u6.b_2.s());
        E.f_2 executor = (E.f_2) this.surfaces;
        TimeoutTask timeoutTask = new TimeoutTask(executor, listFuture, completer, 0);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The ScheduledFuture from this 5000 ms schedule is passed to H_2 along with the
        // completer.
        ScheduledFuture future = ((E.b_2) this.cameraState).schedule(timeoutTask, 5000L, unit);
        TaggedAction cancelAction = new TaggedAction(0, listFuture);
        U.a_2 cancellation = completer.c;
        if (cancellation != null) {
            cancellation.d(cancelAction, executor);
        }
        H_2 callback = new H_2(completer, future);
        listFuture.d(new F.g_2.b_2<>(listFuture, callback), executor);
        return "surfaceList";
    }
}
