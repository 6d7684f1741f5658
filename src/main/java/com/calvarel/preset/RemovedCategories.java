package com.calvarel.preset;

import com.calvarel.ThoughtType;

import java.util.EnumSet;
import java.util.Set;

/**
 * Triggers that nothing in the mod fires any more. They get no category and no folder, and their
 * thoughts are never shown.
 */
public final class RemovedCategories {
    private static final Set<ThoughtType> REMOVED = EnumSet.of(
        ThoughtType.DIAMOND,
        ThoughtType.ANCIENT_DEBRIS,
        ThoughtType.EMERALD,
        ThoughtType.IRON,
        ThoughtType.GOLD,
        ThoughtType.LAPIS,
        ThoughtType.REDSTONE,
        ThoughtType.COAL,
        ThoughtType.TOTEM,
        ThoughtType.RAID_START,
        ThoughtType.RAID_WIN,
        ThoughtType.RAID_LOSE,
        ThoughtType.FISHING_TREASURE,
        ThoughtType.FISHING_JUNK
    );

    private RemovedCategories() {
    }

    public static boolean isRemoved(ThoughtType type) {
        return REMOVED.contains(type);
    }

    /** Ids with no ThoughtType are not removed here; callers skip them on their own. */
    public static boolean isRemoved(int id) {
        for (ThoughtType type : REMOVED) {
            if (type.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
