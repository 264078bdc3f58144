/*
 * Small static helpers that build a GameState from four values, cast an object to
 * OnBackInvokedCallback, and read typed values out of a Bundle by fixed keys. The casting helper
 * throws ClassCastException if its argument is not that type.
 */
package app.ui.clicks;

import android.app.GameState;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;

import java.io.Serializable;

import unnamed.WorldFavoriteList;

import com.hcaptcha.sdk.HCaptchaStateListener;

public final class BundleCompat {

    public static GameState createGameState(boolean onlineStatus, int playerCount, int gameMode, int score) {
        return new GameState(onlineStatus, playerCount, gameMode, score);
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    /**
     * Uses the class-checked Bundle getters; when the key is absent, null is returned.
     */
    public static Serializable getWorldFavoriteList(Bundle extras) {
        return extras.getSerializable("worldFavoriteList", WorldFavoriteList.class);
    }

    public static Object getHCaptchaListener(Bundle extras) {
        return extras.getParcelable("hCaptchaDialogListener", HCaptchaStateListener.class);
    }
}
