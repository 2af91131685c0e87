/*
 * Holds a clicked flag that can change and an int type fixed at construction; the nested WheelType
 * enum maps three constants to the ints 0, 1 and 2.
 */
package com.elnefen.alert2me.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WheelDataModel {
    
    private boolean isClicked;
    
    private final int type;

    public WheelDataModel(boolean isClicked, int type) {
        this.isClicked = isClicked;
        this.type = type;
    }

    // Bit 1 of mask replaces isClicked with its default (false).
    public WheelDataModel(boolean isClicked, int type, int mask, DefaultConstructorMarker marker) {
        // The type is always passed through unchanged; with mask 1 the caller gets isClicked
        // false, whatever value it supplied.
        this((mask & 1) != 0 ? false : isClicked, type);
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isClicked() {
        return this.isClicked;
    }

    public final void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    /**
     * getValue returns the declared int, for example VIDEO gives 2; here these match the ordinals,
     * but only the declarations fix them.
     */
    public enum WheelType {
        LIVE(0),
        PHOTO(1),
        VIDEO(2);

        private static final EnumEntries<WheelType> $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int value;

        WheelType(int value) {
            this.value = value;
        }

        public static EnumEntries<WheelType> getEntries() {
            return $ENTRIES;
        }

        public final int getValue() {
            return this.value;
        }
    }
}
