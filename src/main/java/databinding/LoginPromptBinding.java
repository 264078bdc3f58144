/*
 * Groups the views of a login prompt: a LinearLayout root, a bottom container, a bottom row of two
 * buttons, three social buttons with one label, and a top button with its label. Unlike the other
 * bindings here, it has no inflate or bind. A caller must locate every view itself and pass all
 * eleven to the constructor, which stores them as given, null included, in public final fields.
 * getRoot returns the root passed in.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/login_prompt_container_lib.xml (written by hand; RootLayoutLoginPromptFragment
 * looks the views up itself).
 */
public final class LoginPromptBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout bottomContainer;
    public final LinearLayout bottomSev7ButtonsRoot;
    public final AppCompatButton bottomSev7Button1;
    public final AppCompatButton bottomSev7Button2;
    public final AppCompatButton socialSev7Button1;
    public final AppCompatButton socialSev7Button2;
    public final AppCompatButton socialSev7Button3;
    public final TextView socialSev7ButtonLabel1;
    public final AppCompatButton topSev7Button1;
    public final TextView topSev7ButtonLabel1;

    /**
     * Parameter order equals field order. Several parameters share the AppCompatButton type, so a
     * swapped argument would compile but point a field at the wrong button.
     */
    public LoginPromptBinding(LinearLayout rootView, LinearLayout bottomContainer, LinearLayout bottomSev7ButtonsRoot,
                              AppCompatButton bottomSev7Button1, AppCompatButton bottomSev7Button2, AppCompatButton socialSev7Button1,
                              AppCompatButton socialSev7Button2, AppCompatButton socialSev7Button3, TextView socialSev7ButtonLabel1,
                              AppCompatButton topSev7Button1, TextView topSev7ButtonLabel1) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.bottomSev7ButtonsRoot = bottomSev7ButtonsRoot;
        this.bottomSev7Button1 = bottomSev7Button1;
        this.bottomSev7Button2 = bottomSev7Button2;
        this.socialSev7Button1 = socialSev7Button1;
        this.socialSev7Button2 = socialSev7Button2;
        this.socialSev7Button3 = socialSev7Button3;
        this.socialSev7ButtonLabel1 = socialSev7ButtonLabel1;
        this.topSev7Button1 = topSev7Button1;
        this.topSev7ButtonLabel1 = topSev7ButtonLabel1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
