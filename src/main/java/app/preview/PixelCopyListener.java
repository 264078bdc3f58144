/*
 * Logs the result of a PixelCopy request and releases a semaphore so the thread waiting on the
 * copy can continue.
 */
package app.preview;

import android.view.PixelCopy;

import java.util.concurrent.Semaphore;

import z.M_2;

public final class PixelCopyListener
implements PixelCopy.OnPixelCopyFinishedListener {
    public final Semaphore semaphore;

    public PixelCopyListener(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        // 0 is PixelCopy.SUCCESS; any other code is logged as the failure.
        if (copyResult == 0) {
            M_2.a("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() succeeded");
        } else {
            M_2.b("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() failed with error " + copyResult);
        }
        // Released on both paths, so a waiter is never left blocked by a failed copy.
        this.semaphore.release();
    }
}
