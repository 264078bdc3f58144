package app.ui.graphics;

/**
 * When released, it returns itself to the pool given at construction.
 */
public final class BitmapReleaseTarget extends RecyclableBitmapBase {
    public final BitmapPool pool;

    public BitmapReleaseTarget(BitmapPool pool) {
        this.pool = pool;
    }

    // Hands this object back to the pool that owns it
    @Override
    public final void release() {
        this.pool.recycle(this);
    }
}
