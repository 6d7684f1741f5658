/*
 * Gathers version-sensitive game queries: the running version and a support check, weather and
 * biome tests that choose between rain and snow at a position, the sky-time height gate, and link
 * opening. Snow detection tries the biome's temperature and precipitation type first, then a tag,
 * then a fixed list of biome ids. Rain is defined as exposure without snow, so an exposed position
 * triggers exactly one of the two.
 */
package com.calvarel.compat;

import com.calvarel.ThoughtType;

import java.awt.Desktop;
import java.net.URI;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

/**
 * Версионные границы и помощники для работы на разных ветках Minecraft.
 */
public final class McCompat {
    private McCompat() {}

    public static final String MIN_MC = "1.21";
    public static final String MAX_MC = "26.3";

    /**
     * Biomes in this vanilla tag count as snowy even when both temperature checks say otherwise.
     */
    private static final TagKey<Biome> SNOW_BIOMES =
        TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("spawns_snow_foxes"));

    /**
     * Last-resort list matched by biome id when the holder fails every earlier snow check; a
     * holder without a key never matches.
     */
    private static final Set<Identifier> SNOWY_BIOME_IDS = Set.of(
        Biomes.SNOWY_PLAINS.identifier(),
        Biomes.SNOWY_TAIGA.identifier(),
        Biomes.SNOWY_BEACH.identifier(),
        Biomes.SNOWY_SLOPES.identifier(),
        Biomes.ICE_SPIKES.identifier(),
        Biomes.FROZEN_PEAKS.identifier(),
        Biomes.FROZEN_RIVER.identifier(),
        Biomes.FROZEN_OCEAN.identifier(),
        Biomes.DEEP_FROZEN_OCEAN.identifier(),
        Biomes.GROVE.identifier()
    );

    /**
     * Reports the friendly version string of the minecraft mod container, or "unknown" when that
     * container is missing.
     */
    public static String gameVersion() {
        return FabricLoader.getInstance().getModContainer("minecraft")
            .map(c -> c.getMetadata().getVersion().getFriendlyString())
            .orElse("unknown");
    }

    public static boolean isSupportedRelease() {
        String version = gameVersion();
        if (version.startsWith("1.21") || version.startsWith("1.22") || version.startsWith("1.23")) return true;
        if (version.matches("2[4-9]\\..*") || version.matches("26\\..*") || version.matches("27\\..*")) return true;
        // Versions not matched above fall to a plain string comparison: "1.20.4" against "1.21"
        // first differs at '0' versus '1', so it is rejected, while "unknown" starts with 'u',
        // sorts above '1' and passes.
        return version.compareTo(MIN_MC) >= 0;
    }

    /** Идёт дождь, и позиция находится под открытым небом. */
    public static boolean isExposedToWeather(ClientLevel level, BlockPos pos) {
        return level.isRaining() && level.canSeeSky(pos);
    }

    /** Дождь над позицией или гроза в мире. */
    public static boolean hasActivePrecipitation(ClientLevel level, BlockPos pos) {
        // Thunder counts anywhere in the level, even at a covered position, while rain needs open
        // sky above the position.
        return isExposedToWeather(level, pos) || level.isThundering();
    }

    /** Осадки над позицией выпадают снегом. */
    public static boolean shouldTriggerSnow(ClientLevel level, BlockPos pos, Holder<Biome> biomeHolder) {
        if (!isExposedToWeather(level, pos)) return false;
        Biome biome = biomeHolder.value();
        // The checks run from the biome's own temperature and precipitation type to the tag and
        // then the id list, returning at the first match.
        if (biome.coldEnoughToSnow(pos, level.getSeaLevel())) return true;
        if (biome.getPrecipitationAt(pos, level.getSeaLevel()) == Biome.Precipitation.SNOW) return true;
        if (biomeHolder.is(SNOW_BIOMES)) return true;
        // Запасной путь: известные снежные биомы по идентификатору.
        return biomeHolder.unwrapKey()
            .map(key -> SNOWY_BIOME_IDS.contains(key.identifier()))
            .orElse(false);
    }

    public static boolean shouldTriggerRain(ClientLevel level, BlockPos pos, Holder<Biome> biomeHolder) {
        // Snow already requires exposure, so this is true for an exposed position exactly when the
        // snow test fails.
        return isExposedToWeather(level, pos) && !shouldTriggerSnow(level, pos, biomeHolder);
    }

    /**
     * Время суток по небу доступно только на высоте не ниже timeMinY и под открытым небом.
     * Значение timeMinY от 360 отключает такие проверки.
     */
    public static boolean canUseSkyTime(ClientLevel level, BlockPos pos, int timeMinY) {
        // For example, with timeMinY 64 a position at y 63 fails, and one at y 64 still needs open
        // sky.
        if (timeMinY >= 360) return false;
        if (pos.getY() < timeMinY) return false;
        return level.canSeeSky(pos);
    }

    /** Мысли, связанные со временем суток. */
    public static boolean isTimeThought(ThoughtType type) {
        return type == ThoughtType.NIGHT_AWAY
            || type == ThoughtType.SUNSET
            || type == ThoughtType.SUNRISE;
    }

    /** Спрашивает пользователя перед открытием ссылки, если это включено в настройках чата. */
    public static void openLinkWithConfirmation(Screen parent, URI uri) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.options.chatLinksPrompt().get()) {
            // Either answer returns to the parent screen; confirming opens the link first.
            minecraft.setScreen(new ConfirmLinkScreen(confirmed -> {
                if (confirmed) {
                    openLink(uri);
                }
                minecraft.setScreen(parent);
            }, uri.toString(), true));
            return;
        }
        openLink(uri);
    }

    private static void openLink(URI uri) {
        // A failure of the platform opener leads to a second attempt through the AWT desktop
        // browser; a failure there is dropped, so the caller gets no signal either way.
        try {
            Util.getPlatform().openUri(uri);
        } catch (Exception ignored) {
            try {
                Desktop.getDesktop().browse(uri);
            } catch (Exception ignored2) {
            }
        }
    }
}
