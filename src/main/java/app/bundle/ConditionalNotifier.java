/*
 * Holds one callback under the object's monitor and, when a notification is pending, invokes a
 * newly installed callback right after setting it.
 */
package app.bundle;

public final class ConditionalNotifier {

  public Callback callback = null;

  public boolean pendingNotify = false;

  public boolean busy = false;

  public ConditionalNotifier() {
  }

  public final void setCallback(Callback newCallback) {
    synchronized (this) {
      // Waits while busy is set; an interrupt is swallowed and the wait resumes.
      while (busy) {
        try {
          wait();
        } catch (InterruptedException ignored) {
        }
      }
      if (callback == newCallback) {
        return;
      }
      callback = newCallback;
      // Setting the same callback again, or clearing it with null, never invokes anything.
      if (!pendingNotify || newCallback == null) {
        return;
      }
    }
    // Invoked outside the lock.
    newCallback.invoke();
  }

  public interface Callback {
    void invoke();
  }

}
