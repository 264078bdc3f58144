/*
 * Abstract accessors for an update request: its type and whether asset-pack deletion is allowed.
 */
package app.update;

public abstract class UpdateOptionsBase {
    public abstract int updateType();

    public abstract boolean allowAssetPackDeletion();
}
