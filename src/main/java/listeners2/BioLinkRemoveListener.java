/*
 * Handles a tap on remove in one bio link row of the profile edit screen. It deletes the link from
 * the fragment's list, stores a copy of that list in the view model's pending profile and
 * refreshes the change flag. Then it detaches the row view, drops the matching row binding from
 * the fragment's tracked rows, shows the add-link layout again and clears the link input.
 */
package listeners2;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableCollection;

import com.lannetec.app.ui.sections.userProfile.edit.UserProfileEditFragment;

import java.util.ArrayList;
import java.util.Iterator;

import com.lannetec.app.databinding.BioLinkRowBinding;
import com.lannetec.app.databinding.FragmentUserProfileEditBinding;

public final class BioLinkRemoveListener implements View.OnClickListener {
    public final BioLinkRowBinding binding;
    public final UserProfileEditFragment fragment;
    public final String link;

    public BioLinkRemoveListener(UserProfileEditFragment fragment, BioLinkRowBinding iconRowBinding, String link) {
        this.fragment = fragment;
        this.binding = iconRowBinding;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        UserProfileEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BioLinkRowBinding linkBinding = this.binding;
        String link = this.link;
        Intrinsics.checkNotNullParameter(link, "$link");
        LinearLayout linearLayout = linkBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "linkBinding.root");
        ArrayList bioLinks = fragment.getBioLinks();
        // ArrayList.remove(Object) drops only the first equal entry, so if the link appears twice,
        // one copy stays.
        bioLinks.remove(link);
        // A new ArrayList is passed so the pending profile does not share the fragment's list, and
        // later edits to that list do not leak into it.
        fragment.getViewModel().pendingUpdate.getProfile().setBioLinks(new ArrayList(bioLinks));
        fragment.getViewModel().updateHasChanges();
        // When the binding is null, every view step below is skipped, while the data changes above
        // still apply.
        FragmentUserProfileEditBinding binding = fragment.getCore().getBinding();
        if (binding != null) {
            binding.bioLinkLayout.removeView(linearLayout);
        }
        ArrayList bioLinkRows = fragment.getBioLinkRows();
        // Looks for the tracked row whose rootLayout equals this row's layout. If none matches,
        // matchingRow stays null, and the remove call then removes nothing unless the list holds a null.
        Iterator it = bioLinkRows.iterator();
        Object matchingRow;
        while (true) {
            if (it.hasNext()) {
                matchingRow = it.next();
                if (Intrinsics.areEqual(((BioLinkRowBinding) matchingRow).rootView, linearLayout)) {
                    break;
                }
            } else {
                matchingRow = null;
                break;
            }
        }
        // Kotlin's check before treating a read-only collection as mutable
        if (bioLinkRows instanceof KMappedMarker && !(bioLinkRows instanceof KMutableCollection)) {
            TypeIntrinsics.throwCce(bioLinkRows, "kotlin.collections.MutableCollection");
            throw null;
        }
        BioLinkRowBinding iconRowBinding = (BioLinkRowBinding) matchingRow;
        bioLinkRows.remove(iconRowBinding);
        // The add-link layout is made visible and the input emptied whenever a row is removed,
        // whatever their earlier state.
        LinearLayout addLinkLayout = binding != null ? binding.addLinkLayout : null;
        if (addLinkLayout != null) {
            addLinkLayout.setVisibility(View.VISIBLE);
        }
        if (binding != null) {
            binding.linkInput.setText("");
        }
    }
}
