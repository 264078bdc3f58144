/*
 * Immutable, serializable description of one suggested world card. It holds its order index, an
 * image id, the title, body text and button label, whether a skip option shows, and an optional
 * target world id. JsonField annotations give the JSON key for each field. equals, hashCode and
 * toString all cover the seven fields in declaration order.
 */
package com.lannetec.app.fragments.worlds;

import dataclass.DataClassHelper;

import builders.StringBuilders;

import json.JsonField;

import java.io.Serializable;

import jvm.Intrinsics;

public final class WorldSuggestion implements Serializable {
    @JsonField("index")
    private final int index;
    @JsonField("imageId")
    private final int imageId;
    @JsonField("title")
    private final String title;
    @JsonField("text")
    private final String text;
    @JsonField("buttonLabel")
    private final String buttonLabel;
    @JsonField("showSkip")
    private final boolean showSkip;
    @JsonField("worldId")
    private final String worldId;

    /**
     * title, text and buttonLabel are checked for null. worldId may be null, and index and imageId
     * are taken as given.
     */
    public WorldSuggestion(int index, int imageId, String title, String text, String buttonLabel, boolean showSkip, String worldId) {
        super();
        Intrinsics.checkNotNullParameter("title", title);
        Intrinsics.checkNotNullParameter("text", text);
        Intrinsics.checkNotNullParameter("buttonLabel", buttonLabel);
        this.index = index;
        this.imageId = imageId;
        this.title = title;
        this.text = text;
        this.buttonLabel = buttonLabel;
        this.showSkip = showSkip;
        this.worldId = worldId;
    }

    public final String getButtonLabel() {
        return this.buttonLabel;
    }

    public final int getImageId() {
        return this.imageId;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean getShowSkip() {
        return this.showSkip;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Compares the fields one by one and returns false at the first difference. Identity
     * short-circuits to true, and any non-WorldSuggestion gives false.
     */
    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof WorldSuggestion)) {
            return false;
        }
        if(this.index != ((WorldSuggestion)other).index) {
            return false;
        }
        if(this.imageId != ((WorldSuggestion)other).imageId) {
            return false;
        }
        if(!Intrinsics.areEqual(this.title, ((WorldSuggestion)other).title)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.text, ((WorldSuggestion)other).text)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.buttonLabel, ((WorldSuggestion)other).buttonLabel)) {
            return false;
        }
        if(this.showSkip != ((WorldSuggestion)other).showSkip) {
            return false;
        }
        return Intrinsics.areEqual(this.worldId, ((WorldSuggestion)other).worldId);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getWorldId() {
        return this.worldId;
    }

    @Override
    public final int hashCode() {
        // Folds index, imageId, title, text and buttonLabel into one value, using the multiplier
        // 31 (0x1F) between steps.
        int fieldsHash = DataClassHelper.hashString(DataClassHelper.hashString(DataClassHelper.hashString(DataClassHelper.hashInt(this.imageId, Integer.hashCode(this.index) * 0x1F, 0x1F), 0x1F, this.title), 0x1F, this.text), 0x1F, this.buttonLabel);
        // showSkip then adds 1 or 0 before another multiply by 31, and worldId's hash is added
        // last. For fieldsHash 10, showSkip true and worldId null, this gives (10 + 1) * 31 + 0 =
        // 341.
        int withShowSkip = (fieldsHash + (this.showSkip ? 1 : 0)) * 0x1F;
        // A null worldId adds 0, so suggestions without a target world still hash.
        return withShowSkip + (this.worldId == null ? 0 : this.worldId.hashCode());
    }

    @Override
    public final String toString() {
        int index = this.index;
        int imageId = this.imageId;
        String title = this.title;
        String text = this.text;
        String buttonLabel = this.buttonLabel;
        boolean showSkip = this.showSkip;
        String worldId = this.worldId;
        // Produces text of the form WorldSuggestion(index=..., imageId=..., title=..., text=...,
        // buttonLabel=..., showSkip=..., worldId=...), with the fields in declaration order.
        StringBuilder builder = StringBuilders.startBuilder("WorldSuggestion(index=", index, ", imageId=", imageId, ", title=");
        DataClassHelper.appendFields(builder, title, ", text=", text, ", buttonLabel=");
        builder.append(buttonLabel);
        builder.append(", showSkip=");
        builder.append(showSkip);
        builder.append(", worldId=");
        return StringBuilders.appendAndFinish(builder, worldId, ")");
    }
}
