/*
 * Keeps an update type and two pending intents from an update-info result. canStartUpdate answers
 * whether the intent for a requested type is present. The constructor keeps only updateType and
 * the first two intents and does not store the other arguments.
 */
package app.update;

import android.app.PendingIntent;

import java.util.HashMap;

public final class UpdateInfo {
    public final int updateType;
    public final PendingIntent flexibleIntent;
    public final PendingIntent immediateIntent;

    public UpdateInfo(int updateType,
                      long firstValue,
                      long secondValue,
                      PendingIntent flexibleIntent,
                      PendingIntent immediateIntent,
                      PendingIntent thirdIntent,
                      PendingIntent fourthIntent,
                      HashMap map) {
        this.updateType = updateType;
        this.flexibleIntent = flexibleIntent;
        this.immediateIntent = immediateIntent;
    }

    public final boolean canStartUpdate(int appUpdateType) {
        // Both required option flags are always set, so this check never throws.
        byte b = (byte) ((byte) 1 | 2);
        if (b != 3) {
            StringBuilder sb = new StringBuilder();
            if ((b & 1) == 0) {
                sb.append(" appUpdateType");
            }
            if ((b & 2) == 0) {
                sb.append(" allowAssetPackDeletion");
            }
            throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
        }
        // The requested type is wrapped in UpdateOptions and read back, so the same int drives the
        // choice below.
        UpdateOptions updateOptions = new UpdateOptions(appUpdateType);
        PendingIntent pendingIntent = null;
        int type = updateOptions.updateType;
        // Type 0 reads immediateIntent and type 1 reads flexibleIntent; any other type leaves the
        // intent null and returns false, as does a known type whose intent was null.
        if (type == 0) {
            pendingIntent = this.immediateIntent;
        } else if (type == 1) {
            pendingIntent = this.flexibleIntent;
        }
        return pendingIntent != null;
    }
}
