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

import app.databinding.IconRowBinding;
import app.databinding.SettingsFormBinding;

/**
 * Removes one bio link from the fragment's list, the draft, sectionThree and bioLinkRows. It then
 * makes headerContainer visible again and clears emailInput.
 */
public final class BioLinkRemoveListener implements View.OnClickListener {
    public final IconRowBinding binding;
    public final UserProfileEditFragment fragment;
    public final String link;

    public BioLinkRemoveListener(UserProfileEditFragment fragment, IconRowBinding iconRowBinding, String str) {
        this.fragment = fragment;
        this.binding = iconRowBinding;
        this.link = str;
    }

    @Override
    public final void onClick(View view) {
        UserProfileEditFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        IconRowBinding linkBinding = this.binding;
        String link = this.link;
        Intrinsics.checkNotNullParameter(link, "$link");
        LinearLayout linearLayout = linkBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "linkBinding.root");
        ArrayList bioLinks = this$0.bioLinks;
        // Only the first equal entry is removed. If link is absent, the list is unchanged, but the
        // draft is still rewritten and refreshed.
        bioLinks.remove(link);
        // The draft gets its own copy, so later edits to bioLinks do not change it.
        this$0.getViewModel().state.draft.setBioLinks(new ArrayList(bioLinks));
        this$0.getViewModel().refresh();
        SettingsFormBinding binding = (SettingsFormBinding) this$0.getCore().binding;
        if (binding != null) {
            binding.sectionThree.removeView(linearLayout);
        }
        ArrayList bioLinkRows = this$0.bioLinkRows;
        // Looks for the tracked row whose rootLayout equals this row's layout. If none matches,
        // obj stays null, and the remove call then removes nothing unless the list holds a null.
        Iterator it = bioLinkRows.iterator();
        Object obj;
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (Intrinsics.areEqual(((IconRowBinding) obj).rootLayout, linearLayout)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        // Kotlin's check before treating a read-only collection as mutable
        if (bioLinkRows instanceof KMappedMarker && !(bioLinkRows instanceof KMutableCollection)) {
            TypeIntrinsics.throwCce(bioLinkRows, "kotlin.collections.MutableCollection");
            throw null;
        }
        IconRowBinding iconRowBinding = (IconRowBinding) obj;
        bioLinkRows.remove(iconRowBinding);
        SettingsFormBinding binding2 = (SettingsFormBinding) this$0.getCore().binding;
        LinearLayout linearLayout3 = binding2 != null ? binding2.headerContainer : null;
        if (linearLayout3 != null) {
            // 0 is View.VISIBLE.
            linearLayout3.setVisibility(0);
        }
        SettingsFormBinding binding3 = (SettingsFormBinding) this$0.getCore().binding;
        if (binding3 != null) {
            binding3.emailInput.setText("");
        }
    }
}
