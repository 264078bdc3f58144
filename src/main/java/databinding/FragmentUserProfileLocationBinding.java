package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_location, looked up by id as a generated view binding does. */
public final class FragmentUserProfileLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout a;
    @NonNull
    public final TextView q;
    @NonNull
    public final ConstraintLayout m;
    @NonNull
    public final ImageView s;
    @NonNull
    public final ProgressBar u;
    @NonNull
    public final TextView t;
    @NonNull
    public final TextView b;
    @NonNull
    public final ImageView r;
    @NonNull
    public final TextView i;
    @NonNull
    public final LinearLayout j;
    @NonNull
    public final ImageView k;
    @NonNull
    public final TextView l;
    @NonNull
    public final LinearLayout d;
    @NonNull
    public final ImageView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final LinearLayout n;
    @NonNull
    public final ImageView o;
    @NonNull
    public final TextView p;
    @NonNull
    public final TextView c;
    @NonNull
    public final View h;
    @NonNull
    public final Button g;

    public FragmentUserProfileLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout a, @NonNull TextView q, @NonNull ConstraintLayout m, @NonNull ImageView s, @NonNull ProgressBar u, @NonNull TextView t, @NonNull TextView b, @NonNull ImageView r, @NonNull TextView i, @NonNull LinearLayout j, @NonNull ImageView k, @NonNull TextView l, @NonNull LinearLayout d, @NonNull ImageView e, @NonNull TextView f, @NonNull LinearLayout n, @NonNull ImageView o, @NonNull TextView p, @NonNull TextView c, @NonNull View h, @NonNull Button g) {
        this.rootView = rootView;
        this.a = a;
        this.q = q;
        this.m = m;
        this.s = s;
        this.u = u;
        this.t = t;
        this.b = b;
        this.r = r;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.d = d;
        this.e = e;
        this.f = f;
        this.n = n;
        this.o = o;
        this.p = p;
        this.c = c;
        this.h = h;
        this.g = g;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_profile_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.location_section;
            LinearLayout a = ViewBindings.findChildViewById(rootView, id);
            if (a == null) {
                break missingId;
            }
            id = R.id.location_title;
            TextView q = ViewBindings.findChildViewById(rootView, id);
            if (q == null) {
                break missingId;
            }
            id = R.id.location_world_card;
            ConstraintLayout m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }
            id = R.id.location_world_thumbnail;
            ImageView s = ViewBindings.findChildViewById(rootView, id);
            if (s == null) {
                break missingId;
            }
            id = R.id.location_world_thumbnail_progress;
            ProgressBar u = ViewBindings.findChildViewById(rootView, id);
            if (u == null) {
                break missingId;
            }
            id = R.id.location_world_name;
            TextView t = ViewBindings.findChildViewById(rootView, id);
            if (t == null) {
                break missingId;
            }
            id = R.id.location_instance_region;
            TextView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.location_age_gate;
            ImageView r = ViewBindings.findChildViewById(rootView, id);
            if (r == null) {
                break missingId;
            }
            id = R.id.location_occupancy;
            TextView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }
            id = R.id.location_unavailable;
            LinearLayout j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }
            id = R.id.location_unavailable_icon;
            ImageView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }
            id = R.id.location_unavailable_text;
            TextView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }
            id = R.id.location_join_button;
            LinearLayout d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.location_join_icon;
            ImageView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.location_join_label;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            id = R.id.location_request_button;
            LinearLayout n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }
            id = R.id.location_request_icon;
            ImageView o = ViewBindings.findChildViewById(rootView, id);
            if (o == null) {
                break missingId;
            }
            id = R.id.location_request_label;
            TextView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }
            id = R.id.location_offline_text;
            TextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.location_divider;
            View h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }
            id = R.id.location_invite_button;
            Button g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }
            return new FragmentUserProfileLocationBinding((LinearLayout) rootView, a, q, m, s, u, t, b, r, i, j, k, l, d, e, f, n, o, p, c, h, g);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
