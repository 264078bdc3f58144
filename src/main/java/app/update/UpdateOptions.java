/*
 * Immutable options naming an update type, with asset-pack deletion fixed to false. equals,
 * hashCode and toString all treat that flag as constant false.
 */
package app.update;

import app.callbacks2.SystemServiceLocator;

public final class UpdateOptions extends UpdateOptionsBase {
    public final int updateType;

    public UpdateOptions(int type) {
        super();
        this.updateType = type;
    }

    @Override
    public final boolean allowAssetPackDeletion() {
        return false;
    }

    @Override
    public final int updateType() {
        return this.updateType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpdateOptionsBase)) {
            return false;
        }
        UpdateOptionsBase other = (UpdateOptionsBase) obj;
        // Equality holds against any UpdateOptionsBase reporting the same type and a false
        // deletion flag, not only against other UpdateOptions.
        if (this.updateType != other.updateType() || false != other.allowAssetPackDeletion()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the type with the constant 1000003, then XORs 1237, which is
        // Boolean.hashCode(false) for the fixed deletion flag.
        return (this.updateType ^ 1000003) * 1000003 ^ 1237;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppUpdateOptions{appUpdateType=");
        // Yields text such as AppUpdateOptions{appUpdateType=1, allowAssetPackDeletion=false}.
        return SystemServiceLocator.appendField(sb, this.updateType, ", allowAssetPackDeletion=false}");
    }
}
