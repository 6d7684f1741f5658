// Stand-in for Minecraft's advancement: display, rewards and criteria.
package net.minecraft.advancements;

import java.util.Map;
import java.util.Optional;

public record Advancement(Optional<DisplayInfo> display, AdvancementRewards rewards, Map<String, Criterion> criteria) {
}
