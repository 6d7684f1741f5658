package com.calvarel.handler;

import com.calvarel.HummingManager;
import com.calvarel.ThoughtManager;
import com.calvarel.ThoughtType;
import com.calvarel.compat.McCompat;
import com.calvarel.preset.PresetManager;
import com.calvarel.preset.SociophobiaManager;
import com.calvarel.util.DayTimeHelper;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Polls environmental / player-state conditions every client tick and
 * fires the matching thought via {@link ThoughtManager}.
 */
public final class TickThoughtHandler {

    // 3 / 5 / 10 minutes of standing still at 20 ticks-per-second.
    private static final int AFK_3MIN = 3600;
    private static final int AFK_5MIN = 6000;
    private static final int AFK_10MIN = 12000;

    private static final int HUNGER_THRESHOLD = 10;
    private static final int HUNGER_DELAY_TICKS = 4;

    private Vec3 lastPosition = Vec3.ZERO;
    private int stillTicks;

    private boolean wasInWater;
    private boolean wasDead;
    private boolean wasSleeping;
    /**
     * -1 means no sleep is in progress.
     */
    private long dayAtSleepStart = -1;

    private boolean inSunsetPeriod;
    private boolean inSunrisePeriod;
    private boolean inNether;
    private boolean inEnd;
    private boolean inDeepDark;
    private boolean inTrialChambers;

    /**
     * Raw brightness tops out at 15, so 16 starts above any threshold and the first dark reading
     * counts as a drop.
     */
    private int lastLightLevel = 16;
    private float lastHealth = 20.0f;

    private int hungryTicks;
    private int trialScanCooldown;

    private CombatThoughtHandler combatHandler;

    private ClientLevel lastJoinLevel;
    private int joinGraceTicks;

    // HUM state: how many 60-second chunks of "still" we've already processed.
    // Reset whenever the player moves.
    private int lastHumMinuteChecked;
    private static final int HUM_MINUTE_TICKS = 20 * 60;

    // Elytra flight state
    private boolean elytraTriggered;
    private int elytraNextDelayTicks;
    private final Set<String> elytraUsedLines = new HashSet<>();
    /**
     * One Random is shared by every repeat timer in this class.
     */
    private static final Random RANDOM = new Random();

    // Campfire state — re-scans the 9x5x9 block volume periodically.
    private int campfireScanCooldown;
    private boolean nearCampfire;

    // Happy Ghast flight state
    private boolean ghastTriggered;
    private int ghastNextDelayTicks;
    private int ghastAirborneTicks;
    private final Set<String> ghastUsedLines = new HashSet<>();

    // Falling state — 1.5 seconds of airborne-falling triggers ONE clip;
    // resets on landing.
    private int fallTicks;
    private boolean fallingTriggered;

    // Self View state — fires once the local player's camera has been in
    // THIRD_PERSON_FRONT for >= PresetManager.getSelfViewSeconds(). Then repeats
    // similarly to Elytra with its own repeat speed.
    private boolean selfViewTriggered;
    private int selfViewNextDelayTicks;
    private int selfViewTicks;
    private final Set<String> selfViewUsedLines = new HashSet<>();

    /**
     * Sets the combat handler that is notified when the local player dies.
     */
    public void setCombatHandler(CombatThoughtHandler handler) {
        this.combatHandler = handler;
    }

    public void onClientTick(Minecraft mc) {
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;
        if (player == null || level == null) {
            return;
        }

        // Levels are compared by reference, so any new ClientLevel object restarts the 20-tick
        // join grace.
        if (level != lastJoinLevel) {
            lastJoinLevel = level;
            joinGraceTicks = 20;
            // New world / dimension: forget per-comment cooldowns so every comment
            // type can fire fresh once for this session.
            ThoughtManager.resetAllCooldowns();
            ThoughtManager.beginJoinGrace();
        }

        // checkAfk must run before checkHumming because humming reads stillTicks and
        // lastHumMinuteChecked, which checkAfk updates or clears on this same tick.
        checkAfk(player);
        checkHumming(mc, player);
        checkWeather(level, player);
        checkLighting(level, player);
        checkNightAway(level, player);
        checkHunger(player);
        checkHealth(player);
        checkWater(player);
        checkDeath(player);
        checkSleep(level, player);
        checkDimensions(level);
        checkBiomes(level, player);
        checkTrialChambers(level, player);
        checkDepths(player);
        checkMonsters(level, player);
        checkFurnace(level, player);
        checkDayCycle(level, player);
        checkElytra(mc, player);
        checkSociophobia(mc, level, player);
        checkCampfire(level, player);
        checkHappyGhastFlight(mc, player);
        checkFalling(level, player);
        checkSelfView(mc, player);

        lastHealth = player.getHealth();

        // The countdown runs after all checks, so every check in the first 20 ticks of a level
        // runs inside the grace window. endJoinGrace is called once per level, on the tick the
        // counter reaches 0.
        if (joinGraceTicks > 0) {
            joinGraceTicks--;
            if (joinGraceTicks == 0) {
                ThoughtManager.endJoinGrace();
            }
        }
    }

    // -----------------------------------------------------------------------
    // AFK (3 / 5 / 10 minutes of standing still)
    // -----------------------------------------------------------------------

    private void checkAfk(LocalPlayer player) {
        Vec3 current = player.position();
        // Riding an entity (horse / boat / minecart) counts as movement and
        // resets the AFK streak.
        if (lastPosition.distanceToSqr(current) < 0.01 && !player.isPassenger()) {
            stillTicks++;
            // The highest threshold is tested first, so only one AFK type is triggered per tick.
            // Past 12000 ticks, AFK_10MIN is requested on every further still tick.
            if (stillTicks >= AFK_10MIN) {
                ThoughtManager.trigger(ThoughtType.AFK_10MIN);
            } else if (stillTicks >= AFK_5MIN) {
                ThoughtManager.trigger(ThoughtType.AFK_5MIN);
            } else if (stillTicks >= AFK_3MIN) {
                ThoughtManager.trigger(ThoughtType.AFK_3MIN);
            }
        } else {
            stillTicks = 0;
            lastPosition = current;
            // Reset the "minute already checked" marker so the next AFK streak
            // re-rolls from scratch.
            lastHumMinuteChecked = 0;
            ThoughtManager.reset(ThoughtType.AFK_3MIN);
            ThoughtManager.reset(ThoughtType.AFK_5MIN);
            ThoughtManager.reset(ThoughtType.AFK_10MIN);
        }
    }

    // -----------------------------------------------------------------------
    // Sociophobia Mode
    // -----------------------------------------------------------------------

    private static final double SOCIOPHOBIA_RADIUS = 5.0;
    // Tick-stability requirement: the "nearby player" set must be unchanged
    // for this many consecutive client ticks (≈1 second at 20 TPS) before
    // the appropriate socio line fires. Filters out flicker from players
    // walking past the radius.
    private static final int SOCIOPHOBIA_SETTLE_TICKS = 20;
    private String sociophobiaPendingState;
    private int sociophobiaPendingTicks;

    private void checkSociophobia(Minecraft mc, ClientLevel level, LocalPlayer player) {
        try {
            boolean trackPlayers = PresetManager.isSociophobiaPlayersEnabled();
            boolean trackVillagers = PresetManager.isSociophobiaVillagersEnabled();
            if (!trackPlayers && !trackVillagers) {
                // Toggle is off — clear any pending so a re-enable doesn't
                // immediately fire something stale.
                sociophobiaPendingState = null;
                sociophobiaPendingTicks = 0;
                return;
            }

            // Scan within 5 m; a small AABB around the player keeps this cheap.
            AABB box = player.getBoundingBox().inflate(SOCIOPHOBIA_RADIUS);
            boolean seesTrustedPlayer = false;
            String trustedName = null; // captured for nick substitution
            boolean seesStrangerPlayer = false;
            boolean seesVillager = false;

            // Passing the player as the excluded entity keeps the local player out of the scan.
            // The box reaches 5 blocks past the hitbox on every side, and the distanceTo filter
            // trims its corners to a 5-block distance.
            for (Entity e : level.getEntities(player, box, ee -> !ee.isInvisible()
                    && player.distanceTo(ee) <= SOCIOPHOBIA_RADIUS)) {
                // Spectator players ignored entirely.
                if (trackPlayers && e instanceof Player other) {
                    if (other.isSpectator()) {
                        continue;
                    }
                    // A null name falls through to the stranger branch.
                    String otherName = other.getGameProfile().name();
                    if (otherName != null && SociophobiaManager.isTrustedAndEnabled(otherName)) {
                        seesTrustedPlayer = true;
                        // With several trusted players in range, the last one iterated supplies
                        // the name.
                        trustedName = otherName;
                    } else {
                        seesStrangerPlayer = true;
                    }
                } else if (trackVillagers && (e instanceof Villager || e instanceof WanderingTrader)) {
                    seesVillager = true;
                }
            }

            // Trusted-player wins because it's more specific than the generic stranger line.
            // Apply the 20-tick stability gate before firing so flicker has no effect.
            if (seesTrustedPlayer) {
                // The key includes the name, so switching from one trusted player to another
                // restarts the 20-tick settle.
                String stateKey = "T:" + trustedName;
                if (!stateKey.equals(sociophobiaPendingState)) {
                    sociophobiaPendingState = stateKey;
                    // The first tick of a new state sets 20 and each later tick takes one off, so
                    // the line fires on the 21st consecutive tick with the same state.
                    sociophobiaPendingTicks = SOCIOPHOBIA_SETTLE_TICKS;
                } else if (sociophobiaPendingTicks > 0) {
                    sociophobiaPendingTicks--;
                }

                // The counter stays at 0 once it gets there, so a fresh random line is requested
                // on every later tick while the same state holds.
                if (sociophobiaPendingTicks == 0) {
                    // Pick a line for this trusted player and fill in their nick.
                    String line = SociophobiaManager.getRandomLineFor(trustedName);
                    if (line != null) {
                        ThoughtManager.triggerWithExplicitText(ThoughtType.SOCIOPHOBIA_PLAYER,
                                SociophobiaManager.substituteNick(line, trustedName));
                    }
                }
            } else if (seesStrangerPlayer) {
                if (!"S".equals(sociophobiaPendingState)) {
                    sociophobiaPendingState = "S";
                    sociophobiaPendingTicks = SOCIOPHOBIA_SETTLE_TICKS;
                } else if (sociophobiaPendingTicks > 0) {
                    sociophobiaPendingTicks--;
                }
                if (sociophobiaPendingTicks == 0) {
                    ThoughtManager.trigger(ThoughtType.SOCIOPHOBIA_PLAYER);
                }
            } else {
                // No players nearby — reset pending so the next encounter starts fresh.
                sociophobiaPendingState = null;
                sociophobiaPendingTicks = 0;
            }

            // Villagers skip the settle gate and are triggered on every tick one is in range,
            // whatever the player state is.
            if (seesVillager) {
                ThoughtManager.trigger(ThoughtType.SOCIOPHOBIA_VILLAGER);
            }
        } catch (Exception ignored) {
            // Defensive — never crash the tick handler over a bad scan.
        }
    }

    // -----------------------------------------------------------------------
    // Elytra flight
    // -----------------------------------------------------------------------

    private void checkElytra(Minecraft mc, LocalPlayer player) {
        if (!player.isFallFlying()) {
            // Stopped flying — tear down state so the next glide gets a fresh wait.
            elytraTriggered = false;
            elytraNextDelayTicks = 0;
            elytraUsedLines.clear();
            return;
        }
        if (!elytraTriggered) {
            int delayTicks = PresetManager.getElytraFlightSeconds() * 20;
            // getFallFlyingTicks counts the current glide: 5 seconds gives a 100-tick wait, and 0
            // seconds fires on the first gliding tick.
            if (player.getFallFlyingTicks() >= delayTicks) {
                elytraTriggered = true;
                speakElytraLine(mc);
            }
            return;
        }
        // After the first emission, tick down the repeat timer.
        if (elytraNextDelayTicks <= 0) {
            return;
        }
        elytraNextDelayTicks--;
        if (elytraNextDelayTicks == 0) {
            speakElytraLine(mc);
        }
    }

    private void speakElytraLine(Minecraft mc) {
        String line = PresetManager.getRandomUnusedThought(mc, ThoughtType.ELYTRA_FLIGHT, elytraUsedLines);
        // null means no unused line is left. The 0 delay parks the repeat timer for the rest of
        // this glide.
        if (line == null) {
            elytraNextDelayTicks = 0;
            return;
        }
        elytraUsedLines.add(line);
        ThoughtManager.showSpecificThought(ThoughtType.ELYTRA_FLIGHT, line);
        elytraNextDelayTicks = scaledDelayTicks(PresetManager.getElytraRepeatSpeed());
    }

    /**
     * Picks a delay in ticks for the repeat slider. Shared by Elytra and Self View:
     * {@code multiplier = 10**((value+10)/20.0)},
     * {@code floor = round(200 * multiplier)}, {@code ceil = round(400 * multiplier)},
     * {@code delayTicks = floor + RANDOM.nextInt(max(1, ceil - floor + 1))}.
     */
    private static int scaledDelayTicks(int repeatSpeed) {
        // Worked values: speed -10 gives 10^0 = 1, so 200..400 ticks (10-20 s). Speed 0 gives
        // about 3.162, so 632..1265 ticks. Speed 10 gives 10, so 2000..4000 ticks. Larger slider
        // values mean longer waits.
        double multiplier = Math.pow(10.0, (repeatSpeed + 10) / 20.0);
        int floor = (int) Math.round(200.0 * multiplier);
        int ceil = (int) Math.round(400.0 * multiplier);
        // nextInt's bound is exclusive, hence the +1 so ceil itself can be picked. max(1, ...)
        // keeps the bound positive, as nextInt requires, if the range collapses or turns negative.
        return floor + RANDOM.nextInt(Math.max(1, ceil - floor + 1));
    }

    // -----------------------------------------------------------------------
    // Campfires
    // -----------------------------------------------------------------------

    private void checkCampfire(ClientLevel level, LocalPlayer player) {
        // Scan every 20 ticks (≈1 s) normally, every 40 ticks (≈2 s) while
        // already near a campfire.
        if (campfireScanCooldown > 0) {
            campfireScanCooldown--;
            return;
        }
        // The cooldown is spent on the following ticks, so scans run every 21st tick, or every
        // 41st while the last scan found a campfire. Its initial 0 makes the first tick scan.
        campfireScanCooldown = nearCampfire ? 40 : 20;

        // Mode-specific time gate: mode 1 requires evening-to-morning and mode 2
        // morning-to-evening in the Overworld (other dimensions always pass);
        // mode 3 requires Overworld midnight; any other mode always passes.
        boolean timeOk;
        switch (PresetManager.getCampfireTimeMode()) {
            case 1 -> timeOk = !DayTimeHelper.isOverworld(level)
                    || DayTimeHelper.isEveningToMorning(DayTimeHelper.getDayTime(level));
            case 2 -> timeOk = !DayTimeHelper.isOverworld(level)
                    || DayTimeHelper.isMorningToEvening(DayTimeHelper.getDayTime(level));
            case 3 -> timeOk = DayTimeHelper.isOverworld(level)
                    && DayTimeHelper.isMidnight(DayTimeHelper.getDayTime(level));
            default -> timeOk = true;
        }
        // A failed time gate also clears nearCampfire. If the gate opens while the player already
        // stands by a lit campfire, that counts as walking up and fires.
        boolean near = timeOk && hasLitCampfireNearby(level, player.blockPosition());
        if (near && !nearCampfire) {
            // Edge trigger — the user just walked up to the campfire.
            ThoughtManager.trigger(ThoughtType.CAMPFIRE);
        }
        nearCampfire = near;
    }

    /** 9x5x9 scan centred on the player. */
    private static boolean hasLitCampfireNearby(ClientLevel level, BlockPos center) {
        // Offsets of ±4, ±2, ±4 are inclusive, giving 9 x 5 x 9 = 405 block lookups per scan.
        BlockPos from = center.offset(-4, -2, -4);
        BlockPos to = center.offset(4, 2, 4);
        for (BlockPos candidate : BlockPos.betweenClosed(from, to)) {
            BlockState state = level.getBlockState(candidate);
            if (CampfireBlock.isLitCampfire(state)) {
                return true;
            }
        }
        return false;
    }

    // -----------------------------------------------------------------------
    // Happy Ghast flight (while riding a Happy Ghast above ground).
    // Triggers at 10 s of airborne-mounted time, then loops on a
    // 10-20 second timer.
    // -----------------------------------------------------------------------

    private void checkHappyGhastFlight(Minecraft mc, LocalPlayer player) {
        Entity vehicle = player.getVehicle();
        boolean riding = vehicle instanceof HappyGhast;
        // "Above the ground" — uses the vehicle's onGround() flag.
        boolean airborne = riding && !vehicle.onGround();

        if (!airborne) {
            // Reset all per-flight state so the next ride re-runs the 10 s gate.
            ghastTriggered = false;
            ghastNextDelayTicks = 0;
            ghastAirborneTicks = 0;
            ghastUsedLines.clear();
            return;
        }

        ghastAirborneTicks++;

        if (!ghastTriggered) {
            // 200 ticks is 10 s of continuous airborne riding. A single grounded tick restarts the
            // count.
            if (ghastAirborneTicks >= 200) {
                ghastTriggered = true;
                speakGhastLine(mc);
            }
            return;
        }
        if (ghastNextDelayTicks <= 0) {
            return;
        }
        ghastNextDelayTicks--;
        if (ghastNextDelayTicks == 0) {
            speakGhastLine(mc);
        }
    }

    private void speakGhastLine(Minecraft mc) {
        String line = PresetManager.getRandomUnusedThought(mc, ThoughtType.HAPPY_GHAST_FLIGHT, ghastUsedLines);
        if (line == null) {
            ghastNextDelayTicks = 0;
            return;
        }
        ghastUsedLines.add(line);
        ThoughtManager.showSpecificThought(ThoughtType.HAPPY_GHAST_FLIGHT, line);
        // Repeat timer: 200..400 ticks.
        ghastNextDelayTicks = 200 + RANDOM.nextInt(201);
    }

    // -----------------------------------------------------------------------
    // Falling (after 1.5 s of airborne-falling).
    // -----------------------------------------------------------------------

    private void checkFalling(ClientLevel level, LocalPlayer player) {
        // Airborne AND moving downward AND none of the flight overrides are
        // active. Without this the trigger risks firing on ordinary jumps or swims.
        boolean falling = !player.onGround()
                && !player.isFallFlying()           // Elytra
                && !player.getAbilities().flying    // /fly
                && !player.isInWater()              // swimming
                && !player.onClimbable()            // ladder / vine
                && player.getVehicle() == null      // riding
                && player.getDeltaMovement().y < -0.05;

        // Legit "free fall" only — player has not latched onto
        // cobwebs or a honey block.
        if (falling && isSnaggedOnBlock(level, player)) {
            falling = false;
        }

        // The -0.05 vertical speed cut keeps the top of a jump out. 30 ticks is 1.5 s of
        // uninterrupted falling, and fallingTriggered limits this to one trigger per fall until a
        // non-falling tick.
        if (falling) {
            fallTicks++;
            if (!fallingTriggered && fallTicks >= 30) {
                ThoughtManager.trigger(ThoughtType.FALLING);
                fallingTriggered = true;
            }
        } else {
            fallTicks = 0;
            fallingTriggered = false;
        }
    }

    /** Cobweb / honey-block latch detector — checks feet + 1 above + 1 below. */
    private static boolean isSnaggedOnBlock(ClientLevel level, LocalPlayer player) {
        // Feet, head-level and the block beneath are checked. A cobweb or honey block in any of
        // them counts as snagged.
        BlockPos feet = player.blockPosition();
        BlockPos[] checks = { feet, feet.above(), feet.below() };
        for (BlockPos p : checks) {
            Block b = level.getBlockState(p).getBlock();
            if (b == Blocks.COBWEB || b == Blocks.HONEY_BLOCK) {
                return true;
            }
        }
        return false;
    }

    // -----------------------------------------------------------------------
    // Self View (camera in THIRD_PERSON_FRONT — "front shot").
    // -----------------------------------------------------------------------

    private void checkSelfView(Minecraft mc, LocalPlayer player) {
        boolean frontShot = mc.options.getCameraType() == CameraType.THIRD_PERSON_FRONT;
        if (!frontShot) {
            // Player flipped back to first/third-back camera — reset for the
            // next front shot so we restart the timer.
            selfViewTriggered = false;
            selfViewNextDelayTicks = 0;
            selfViewTicks = 0;
            selfViewUsedLines.clear();
            return;
        }
        // Ticks are counted only while the camera stays in front view. Leaving it zeroes the count
        // and the used lines.
        selfViewTicks++;
        if (!selfViewTriggered) {
            // A setting of 0 seconds fires on the first front-view tick.
            int delayTicks = PresetManager.getSelfViewSeconds() * 20;
            if (selfViewTicks >= delayTicks) {
                selfViewTriggered = true;
                speakSelfViewLine(mc);
            }
            return;
        }
        if (selfViewNextDelayTicks <= 0) {
            return;
        }
        selfViewNextDelayTicks--;
        if (selfViewNextDelayTicks == 0) {
            speakSelfViewLine(mc);
        }
    }

    private void speakSelfViewLine(Minecraft mc) {
        String line = PresetManager.getRandomUnusedThought(mc, ThoughtType.SELF_VIEW, selfViewUsedLines);
        if (line == null) {
            selfViewNextDelayTicks = 0;
            return;
        }
        selfViewUsedLines.add(line);
        ThoughtManager.showSpecificThought(ThoughtType.SELF_VIEW, line);
        // Reuse the same curve so the Self View repeat slider matches
        // Elytra's behaviour.
        selfViewNextDelayTicks = scaledDelayTicks(PresetManager.getSelfViewRepeatSpeed());
    }

    // -----------------------------------------------------------------------
    // HUM (one roll per minute of standing still)
    // -----------------------------------------------------------------------

    private void checkHumming(Minecraft mc, LocalPlayer player) {
        // Per-preset start gate, in minutes of standing still.
        int startTicks = PresetManager.getHummingStartMinute(mc) * HUM_MINUTE_TICKS;
        if (stillTicks < startTicks) {
            return;
        }
        // Don't roll the dice while riding a pig / boat / etc.
        if (player.isPassenger()) {
            return;
        }
        Screen currentScreen = mc.screen;
        if (currentScreen != null && !(currentScreen instanceof InventoryScreen)
                && currentScreen instanceof ContainerScreen) {
            // Chest-style container screen open — skip so HUM doesn't fire
            // while the player browses it.
            return;
        }

        // Integer division gives whole minutes of standing still: 1199 ticks is minute 0, 1200 is
        // minute 1. checkAfk resets lastHumMinuteChecked to 0, so minute 0 never rolls. The first
        // roll of a streak comes at the first minute boundary at or after the start gate.
        int minuteIndex = stillTicks / HUM_MINUTE_TICKS;
        if (minuteIndex == lastHumMinuteChecked) {
            return; // already rolled for this minute
        }
        // The minute is marked as handled before the AFK-tick check below, so a roll that check
        // skips is dropped, not retried later in the same minute.
        lastHumMinuteChecked = minuteIndex;

        // Skip the roll on the exact ticks where the AFK_3MIN/5MIN/10MIN
        // comments fire.
        if (stillTicks == AFK_3MIN || stillTicks == AFK_5MIN || stillTicks == AFK_10MIN) {
            return;
        }

        HummingManager.rollAndMaybeTrigger(mc);
    }

    // -----------------------------------------------------------------------
    // Weather
    // -----------------------------------------------------------------------

    private void checkWeather(ClientLevel level, LocalPlayer player) {
        BlockPos pos = player.blockPosition();
        // Thunder wins over snow and snow over rain, so at most one weather thought fires per
        // tick.
        boolean thundering = level.isThundering();
        boolean exposed = McCompat.isExposedToWeather(level, pos);
        if (!exposed) {
            // Player is under cover (house, tunnel, mineshaft). Weather emotions
            // make no sense in this case, so don't trigger anything.
            return;
        }
        Holder<Biome> biome = level.getBiome(pos);
        boolean snowing = McCompat.shouldTriggerSnow(level, pos, biome);
        if (thundering) {
            ThoughtManager.trigger(ThoughtType.THUNDER);
        } else if (snowing) {
            ThoughtManager.trigger(ThoughtType.SNOW);
        } else if (McCompat.shouldTriggerRain(level, pos, biome)) {
            ThoughtManager.trigger(ThoughtType.RAIN);
        }
    }

    // -----------------------------------------------------------------------
    // Lighting (dark areas)
    // -----------------------------------------------------------------------

    private void checkLighting(ClientLevel level, LocalPlayer player) {
        BlockPos pos = player.blockPosition();
        // In the Nether at Y 128 or above, light is not read and lastLightLevel is left unchanged.
        if (isAboveNetherRoof(level, pos)) {
            return;
        }
        int lightLevel = level.getMaxLocalRawBrightness(pos);
        int threshold = PresetManager.getDarknessThreshold();
        boolean overworldNight = DayTimeHelper.isOverworld(level)
                && DayTimeHelper.isNight(level)
                && !DayTimeHelper.isSunrisePeriod(DayTimeHelper.getDayTime(level));
        boolean indoors = !level.canSeeSky(pos);
        // Fires on the tick light falls below the threshold, or while it stays below whenever
        // canTrigger allows. Darkness only counts indoors (no sky view) or at Overworld night
        // outside the sunrise period.
        if (lightLevel < threshold && (indoors || overworldNight)
                && (lastLightLevel >= threshold
                || ThoughtManager.canTrigger(ThoughtType.LOW_LIGHT, level))) {
            ThoughtManager.trigger(ThoughtType.LOW_LIGHT);
        }
        lastLightLevel = lightLevel;
    }

    private static boolean isAboveNetherRoof(ClientLevel level, BlockPos pos) {
        return level.dimension().identifier().equals(Level.NETHER.identifier())
                && pos.getY() >= 128;
    }

    // -----------------------------------------------------------------------
    // Night away from respawn
    // -----------------------------------------------------------------------

    private void checkNightAway(ClientLevel level, LocalPlayer player) {
        if (!DayTimeHelper.isOverworld(level)
                || !DayTimeHelper.isNight(level)
                || DayTimeHelper.isSunrisePeriod(DayTimeHelper.getDayTime(level))) {
            return;
        }
        if (!McCompat.canUseSkyTime(level, player.blockPosition(), PresetManager.getWeatherMinY())) {
            return;
        }

        LevelData.RespawnData respawn = level.getRespawnData();
        BlockPos spawn = respawn.pos();
        // A missing respawn position, or one at the origin, always counts as being away.
        if (spawn == null || spawn.equals(BlockPos.ZERO)) {
            ThoughtManager.trigger(ThoughtType.NIGHT_AWAY);
            return;
        }
        // Being in a different dimension from the respawn point counts as away without measuring
        // distance.
        if (level.dimension() != respawn.dimension()) {
            ThoughtManager.trigger(ThoughtType.NIGHT_AWAY);
            return;
        }

        double dist = player.position().distanceTo(Vec3.atCenterOf(spawn));
        // Away means more than 30 blocks from the centre of the respawn block.
        if (dist > 30.0) {
            ThoughtManager.trigger(ThoughtType.NIGHT_AWAY);
        }
    }

    // -----------------------------------------------------------------------
    // Hunger
    // -----------------------------------------------------------------------

    private void checkHunger(LocalPlayer player) {
        int food = player.getFoodData().getFoodLevel();
        // Food runs 0..20, so hungry means half the bar or less, held for 4 consecutive ticks. Any
        // tick above 10 clears both the count and the HUNGER state.
        if (food <= HUNGER_THRESHOLD) {
            hungryTicks++;
            if (hungryTicks >= HUNGER_DELAY_TICKS) {
                ThoughtManager.trigger(ThoughtType.HUNGER);
            }
        } else {
            hungryTicks = 0;
            ThoughtManager.reset(ThoughtType.HUNGER);
        }
    }

    // -----------------------------------------------------------------------
    // Health
    // -----------------------------------------------------------------------

    private void checkHealth(LocalPlayer player) {
        // 8.0 health is 4 hearts. The isAlive check leaves the dying tick to checkDeath. This is
        // requested on every tick health stays low.
        if (player.getHealth() < 8.0f && player.isAlive()) {
            ThoughtManager.trigger(ThoughtType.LOW_HEALTH);
        }
    }

    // -----------------------------------------------------------------------
    // Water
    // -----------------------------------------------------------------------

    private void checkWater(LocalPlayer player) {
        // Edge-triggered on the eyes going under, not on wading. Surfacing and diving again fires
        // it again.
        boolean headInWater = player.isInWater() && player.isUnderWater();
        if (headInWater && !wasInWater) {
            ThoughtManager.trigger(ThoughtType.ENTER_WATER);
        }
        wasInWater = headInWater;
    }

    // -----------------------------------------------------------------------
    // Death
    // -----------------------------------------------------------------------

    private void checkDeath(LocalPlayer player) {
        // Either signal counts as dead. The edge against wasDead gives one trigger per death, and
        // wasDead clears once the player is alive again.
        boolean dead = !player.isAlive() || player.getHealth() <= 0.0f;
        if (dead && !wasDead) {
            ThoughtManager.trigger(ThoughtType.OWN_DEATH);
            // The combat handler may be unset, in which case only the thought fires.
            if (combatHandler != null) {
                combatHandler.onLocalDeath();
            }
        }
        wasDead = dead;
    }

    // -----------------------------------------------------------------------
    // Sleep
    // -----------------------------------------------------------------------

    private void checkSleep(ClientLevel level, LocalPlayer player) {
        boolean sleeping = player.isSleeping();
        if (sleeping && !wasSleeping) {
            dayAtSleepStart = DayTimeHelper.getDayNumber(level);
        }
        if (wasSleeping && !sleeping) {
            // WAKE_UP fires only when the day number advanced while in bed, so leaving the bed on
            // the same day stays silent. -1 means no sleep start was recorded.
            if (dayAtSleepStart >= 0L
                    && DayTimeHelper.getDayNumber(level) > dayAtSleepStart) {
                ThoughtManager.trigger(ThoughtType.WAKE_UP);
            }
            dayAtSleepStart = -1L;
        }
        wasSleeping = sleeping;
    }

    // -----------------------------------------------------------------------
    // Nether / End
    // -----------------------------------------------------------------------

    private void checkDimensions(ClientLevel level) {
        Identifier dim = level.dimension().identifier();
        boolean inNetherNow = dim.equals(Level.NETHER.identifier());
        // Edge-triggered: leaving and re-entering the Nether fires again.
        if (inNetherNow) {
            if (!inNether) {
                ThoughtManager.trigger(ThoughtType.NETHER);
            }
            inNether = true;
        } else {
            inNether = false;
        }

        boolean inEndNow = dim.equals(Level.END.identifier());
        if (inEndNow) {
            if (!inEnd) {
                ThoughtManager.trigger(ThoughtType.END);
            }
            inEnd = true;
        } else {
            inEnd = false;
        }
    }

    // -----------------------------------------------------------------------
    // Biomes
    // -----------------------------------------------------------------------

    private void checkBiomes(ClientLevel level, LocalPlayer player) {
        BlockPos pos = player.blockPosition();
        Holder<Biome> biome = level.getBiome(pos);

        boolean isDeepDark = biome.unwrapKey()
                .map(k -> k.equals(Biomes.DEEP_DARK))
                .orElse(false);
        if (isDeepDark && !inDeepDark) {
            ThoughtManager.trigger(ThoughtType.DEEP_DARK);
        }
        inDeepDark = isDeepDark;
    }

    // -----------------------------------------------------------------------
    // Trial chambers (rescan every 10 ticks outside, every 20 ticks inside)
    // -----------------------------------------------------------------------

    private void checkTrialChambers(ClientLevel level, LocalPlayer player) {
        if (trialScanCooldown > 0) {
            trialScanCooldown--;
            return;
        }
        // Rescan less often once already inside a trial chamber.
        trialScanCooldown = inTrialChambers ? 20 : 10;

        BlockPos center = player.blockPosition();
        boolean found = hasTrialChamberBlocksNearby(level, center);
        if (found && !inTrialChambers) {
            ThoughtManager.trigger(ThoughtType.TRIAL_CHAMBERS);
        }
        inTrialChambers = found;
    }

    private static boolean hasTrialChamberBlocksNearby(ClientLevel level, BlockPos center) {
        // Offsets of ±12, ±6, ±12 are inclusive, giving 25 x 13 x 25 = 8125 block lookups per
        // scan.
        BlockPos from = center.offset(-12, -6, -12);
        BlockPos to = center.offset(12, 6, 12);
        for (BlockPos p : BlockPos.betweenClosed(from, to)) {
            BlockState state = level.getBlockState(p);
            if (state.is(Blocks.TRIAL_SPAWNER) || state.is(Blocks.VAULT)) {
                return true;
            }
        }
        return false;
    }

    // -----------------------------------------------------------------------
    // Depths (Y < 0)
    // -----------------------------------------------------------------------

    private boolean inDepths;

    private void checkDepths(LocalPlayer player) {
        // Uses the feet Y. It fires once per descent below 0 and re-arms on coming back up.
        boolean below = player.getY() < 0.0;
        if (below && !inDepths) {
            ThoughtManager.trigger(ThoughtType.DEPTHS);
        }
        inDepths = below;
    }

    // -----------------------------------------------------------------------
    // Monsters nearby
    // -----------------------------------------------------------------------

    private void checkMonsters(ClientLevel level, LocalPlayer player) {
        // The box reaches 12 blocks past the player's hitbox on each side. The first living
        // monster in line of sight triggers and ends the search.
        AABB box = player.getBoundingBox().inflate(12.0);
        for (Entity e : level.getEntitiesOfClass(Monster.class, box)) {
            if (e.isAlive() && player.hasLineOfSight(e)) {
                ThoughtManager.trigger(ThoughtType.MONSTER_NEARBY);
                return;
            }
        }
    }

    // -----------------------------------------------------------------------
    // Furnace
    // -----------------------------------------------------------------------

    private void checkFurnace(ClientLevel level, LocalPlayer player) {
        BlockPos center = player.blockPosition();
        // No cooldown here: up to 405 block lookups every tick, stopping at the first lit
        // furnace-type block.
        for (BlockPos p : BlockPos.betweenClosed(center.offset(-4, -2, -4), center.offset(4, 2, 4))) {
            BlockState state = level.getBlockState(p);
            if (state.getBlock() instanceof AbstractFurnaceBlock
                    && Boolean.TRUE.equals(state.getValue(AbstractFurnaceBlock.LIT))) {
                ThoughtManager.trigger(ThoughtType.FURNACE);
                break;
            }
        }
    }

    // -----------------------------------------------------------------------
    // Sunset / Sunrise
    // -----------------------------------------------------------------------

    private void checkDayCycle(ClientLevel level, LocalPlayer player) {
        if (!DayTimeHelper.isOverworld(level)) {
            // Clearing both flags when leaving the Overworld or going under cover lets the thought
            // fire again on return if the period is still running.
            inSunsetPeriod = false;
            inSunrisePeriod = false;
            return;
        }
        if (!McCompat.canUseSkyTime(level, player.blockPosition(), PresetManager.getWeatherMinY())) {
            inSunsetPeriod = false;
            inSunrisePeriod = false;
            return;
        }

        long time = DayTimeHelper.getDayTime(level);
        boolean nowSunset = DayTimeHelper.isSunsetPeriod(time);
        boolean nowSunrise = DayTimeHelper.isSunrisePeriod(time);

        if (nowSunset && !inSunsetPeriod) {
            ThoughtManager.trigger(ThoughtType.SUNSET);
        }
        if (nowSunrise && !inSunrisePeriod) {
            ThoughtManager.trigger(ThoughtType.SUNRISE);
        }
        inSunsetPeriod = nowSunset;
        inSunrisePeriod = nowSunrise;
    }
}
