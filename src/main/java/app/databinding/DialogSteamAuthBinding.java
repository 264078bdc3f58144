/*
 * Binds the dialog_steam_auth layout: a LinearLayout root with a title, a close image, a progress
 * bar and a WebView. inflate inflates the layout, optionally attaches it, and passes it to bind.
 * bind finds the four views in order and throws on the first missing one, so a binding returned by
 * bind never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/** Holds the views of dialog_steam_auth (game-store OpenID sign-in dialog). */
public final class DialogSteamAuthBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final ImageView closeButton;
    public final ProgressBar progressBar;
    public final WebView webView;

    public DialogSteamAuthBinding(LinearLayout rootView, TextView titleText, ImageView closeButton, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogSteamAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params. The root is attached
        // by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_steam_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSteamAuthBinding bind(View root) {
        TextView titleText = root.findViewById(R.id.steam_auth_title);
        if (titleText == null) throw missing(root, R.id.steam_auth_title);
        ImageView closeButton = root.findViewById(R.id.steam_auth_close);
        if (closeButton == null) throw missing(root, R.id.steam_auth_close);
        ProgressBar progressBar = root.findViewById(R.id.steam_auth_progress);
        if (progressBar == null) throw missing(root, R.id.steam_auth_progress);
        WebView webView = root.findViewById(R.id.steam_auth_web);
        if (webView == null) throw missing(root, R.id.steam_auth_web);
        // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
        return new DialogSteamAuthBinding((LinearLayout) root, titleText, closeButton, progressBar, webView);
    }

    /**
     * Returns the exception rather than throwing it, so call sites can write throw missing(...)
     * and the compiler knows the branch ends there. The message carries the id's full resource
     * name.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
