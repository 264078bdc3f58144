/*
 * One click listener serves two screens, with kind choosing how the three untyped slots are cast.
 * Kind 0 logs and tracks a hero category tap, then opens that content; any other kind jumps the
 * emoji picker to a category. Callers must fill the slots in the order each branch casts them, or
 * onClick fails with ClassCastException.
 */
package app.ui.click;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.files.Logger;

import android.view.View;

import com.lannetec.app.ui.sections.home.heroCategories.HeroCategoryFeedItemFragment;
import com.lannetec.app.fragments.emojis.EmojiPickerFragment;

import java.util.ArrayList;

import analytics.AmplitudeWrapper;

import app.auth.CurrentUserHolder;

import com.lannetec.app.databinding.EmojiPickerBinding;

import app.emoji.EmojiHelper;

public final class ClickHandler implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Only 0 is special-cased; every other value runs the emoji branch.
     */
    public final int kind;

    public ClickHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void onClick(View view) {

        switch (kind) {
            case 0:
                HeroCategoryFeedItemFragment heroCategoryFeedItemFragment = (HeroCategoryFeedItemFragment) this.first;

                Logger.log(heroCategoryFeedItemFragment.getClass().getSimpleName(), "onCreateView():heroCategoryFeedButton:onClick()");
                Pair[] properties = new Pair[2];
                properties[0] = new Pair<>(AmplitudeWrapper.EventProperty.CONTENTNAME, (String) this.second);
                // The same content id feeds both the analytics event and the navigation call
                // below.
                String contentId = (String) this.third;
                properties[1] = new Pair<>(AmplitudeWrapper.EventProperty.CONTENTID, contentId);
                AmplitudeWrapper.trackEvent(3, MapsKt.mapOf(properties));
                CurrentUserHolder.openContent(CurrentUserHolder.INSTANCE, contentId, null, 2);
                break;
            default:
                ArrayList arrayList = (ArrayList) this.first;
                EmojiHelper.EmojiCategory emojiCategory = (EmojiHelper.EmojiCategory) this.second;
                EmojiPickerFragment emojiPickerFragment = (EmojiPickerFragment) this.third;
                Intrinsics.checkNotNullParameter(emojiPickerFragment, "this$0");
                // A category absent from the list gives -1, and the click then does nothing.
                int indexOf = arrayList.indexOf(emojiCategory);
                if (indexOf != -1) {
                    EmojiPickerFragment.selectCategory(emojiPickerFragment, emojiCategory);
                    EmojiPickerBinding listCardBinding = emojiPickerFragment.binding;
                    // A null binding throws here; otherwise the list scrolls so the category's
                    // index sits at offset 0, the top.
                    Intrinsics.checkNotNull(listCardBinding);
                    ((LinearLayoutManager) listCardBinding.secondChild.getLayoutManager()).scrollToPositionWithOffset(indexOf, 0);
                    // Flag raised after the jump, for the fragment's own scroll handling to read.
                    emojiPickerFragment.ignoreScroll = true;
                    break;
                }
                break;
        }
    }
}
