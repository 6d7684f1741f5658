/*
 * Lists the thought categories. Each has a fixed integer id, numbered 1 to 60 in declaration
 * order, and a default cooldown in milliseconds. ThoughtManager keys its cooldown map by the
 * constant itself rather than by id. The cooldown it compares against game time comes from
 * CalvarelCooldown, not from these values directly.
 */
package com.calvarel;

public enum ThoughtType {

    /**
     * The second argument is in milliseconds. RAIN's 90000 is 90 seconds, which at the game's 20
     * ticks per second is 1800 ticks.
     */
    RAIN(1, 90000),
    SNOW(2, 90000),
    THUNDER(3, 120000),
    LOW_LIGHT(4, 60000),
    NIGHT_AWAY(5, 120000),
    OWN_DEATH(6, 5000),
    PLAYER_KILL(7, 30000),
    DIAMOND(8, 10000),
    ANCIENT_DEBRIS(9, 15000),
    EMERALD(10, 10000),
    IRON(11, 15000),
    GOLD(12, 15000),
    LAPIS(13, 15000),
    REDSTONE(14, 15000),
    COAL(15, 15000),
    DEPTHS(16, 120000),
    NETHER(17, 180000),
    END(18, 180000),
    MONSTER_NEARBY(19, 45000),
    VILLAGER_TRADE(20, 20000),
    HUNGER(21, 90000),
    LOW_HEALTH(22, 45000),
    ACHIEVEMENT(23, 5000),
    ENTER_WATER(24, 60000),
    TOTEM(25, 30000),
    WAKE_UP(26, 30000),
    FURNACE(27, 90000),
    CRAFTING_TABLE(28, 60000),
    DEEP_DARK(29, 180000),
    TRIAL_CHAMBERS(30, 180000),
    ENCHANTING(31, 60000),
    GRINDSTONE(32, 60000),
    ANVIL(33, 60000),
    RAID_START(34, 120000),
    RAID_WIN(35, 60000),
    RAID_LOSE(36, 60000),
    FISHING_TREASURE(37, 20000),
    FISHING_JUNK(38, 20000),
    PLANT_TREE(39, 30000),
    CHEST(40, 45000),
    KILL_DRAGON(41, 5000),
    KILL_WARDEN(42, 5000),
    AFK_3MIN(43, 300000),
    AFK_5MIN(44, 300000),
    AFK_10MIN(45, 600000),
    SUNSET(46, 120000),
    SUNRISE(47, 120000),
    EGG(48, 20000),
    LEVEL_UP(49, 15000),
    LEVEL_DOWN(50, 15000),
    ELYTRA_FLIGHT(51, 60000),
    SOCIOPHOBIA_PLAYER(52, 45000),
    SOCIOPHOBIA_VILLAGER(53, 45000),
    CAMPFIRE(54, 60000),
    HAPPY_GHAST_FLIGHT(55, 60000),
    FALLING(56, 30000),
    SELF_VIEW(57, 60000),
    MACE_SMASH(58, 20000),
    FLOWER(59, 15000),
    HOE_TILL(60, 30000);

    /**
     * Ids are unique and consecutive in declaration order, so a new constant would take 61.
     */
    private final int id;
    /**
     * Stored in milliseconds, not ticks; for example, AFK_10MIN's 600000 is ten minutes.
     */
    private final long cooldownMs;

    ThoughtType(int id, long cooldownMs) {
        this.id = id;
        this.cooldownMs = cooldownMs;
    }

    public int getId() {
        return id;
    }

    public long getCooldownMs() {
        return cooldownMs;
    }
}
