package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_location, looked up by id as a generated view binding does. */
public final class FragmentUserProfileLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View a;
    @NonNull
    public final View n;
    @NonNull
    public final View j;
    @NonNull
    public final View m;
    @NonNull
    public final View d;
    @NonNull
    public final View c;
    @NonNull
    public final View g;
    @NonNull
    public final View h;
    @NonNull
    public final View s;
    @NonNull
    public final View u;
    @NonNull
    public final TextView t;
    @NonNull
    public final TextView b;
    @NonNull
    public final View r;
    @NonNull
    public final TextView i;
    @NonNull
    public final TextView q;
    @NonNull
    public final TextView f;
    @NonNull
    public final ImageView e;
    @NonNull
    public final TextView p;
    @NonNull
    public final ImageView o;
    @NonNull
    public final TextView l;
    @NonNull
    public final ImageView k;

    public FragmentUserProfileLocationBinding(@NonNull LinearLayout rootView, @NonNull View a, @NonNull View n, @NonNull View j, @NonNull View m, @NonNull View d, @NonNull View c, @NonNull View g, @NonNull View h, @NonNull View s, @NonNull View u, @NonNull TextView t, @NonNull TextView b, @NonNull View r, @NonNull TextView i, @NonNull TextView q, @NonNull TextView f, @NonNull ImageView e, @NonNull TextView p, @NonNull ImageView o, @NonNull TextView l, @NonNull ImageView k) {
        this.rootView = rootView;
        this.a = a;
        this.n = n;
        this.j = j;
        this.m = m;
        this.d = d;
        this.c = c;
        this.g = g;
        this.h = h;
        this.s = s;
        this.u = u;
        this.t = t;
        this.b = b;
        this.r = r;
        this.i = i;
        this.q = q;
        this.f = f;
        this.e = e;
        this.p = p;
        this.o = o;
        this.l = l;
        this.k = k;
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
            id = R.id.fragment_user_profile_location_a;
            View a = ViewBindings.findChildViewById(rootView, id);
            if (a == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_n;
            View n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_j;
            View j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_m;
            View m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_d;
            View d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_c;
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_g;
            View g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_h;
            View h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_s;
            View s = ViewBindings.findChildViewById(rootView, id);
            if (s == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_u;
            View u = ViewBindings.findChildViewById(rootView, id);
            if (u == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_t;
            TextView t = ViewBindings.findChildViewById(rootView, id);
            if (t == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_b;
            TextView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_r;
            View r = ViewBindings.findChildViewById(rootView, id);
            if (r == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_i;
            TextView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_q;
            TextView q = ViewBindings.findChildViewById(rootView, id);
            if (q == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_f;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_e;
            ImageView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_p;
            TextView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_o;
            ImageView o = ViewBindings.findChildViewById(rootView, id);
            if (o == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_l;
            TextView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_location_k;
            ImageView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }
            return new FragmentUserProfileLocationBinding((LinearLayout) rootView, a, n, j, m, d, c, g, h, s, u, t, b, r, i, q, f, e, p, o, l, k);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
