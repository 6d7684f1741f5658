/*
 * Keeps a list of trusted nicknames, each with its own copy of a thought category, and returns a
 * weighted random line for a given nick. load() reads the JSON file with Gson into the static
 * config and replaces null lists. It seeds or tops up the default template with built-in lines in
 * the UI language, and gives each player without a category a copy of that template. The add,
 * remove and enable mutators change the shared lists and then write the whole config through
 * save(). getRandomLineFor finds a player by case-insensitive nick and draws a line with
 * pickRandomLine, and substituteNick then puts the nick into the placeholder tokens.
 */
package com.calvarel.preset;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.calvarel.config.CalvarelLanguage;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Static holder for the trusted-player list stored in config/calvarel/sociophobia.json. load() must
 * run first, because most accessors dereference config without a null check.
 */
public final class SociophobiaManager {

    /**
     * Pretty printing writes indented, multi-line JSON to the config file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Shared unseeded generator, used only by pickRandomLine for the weighted draw.
     */
    private static final Random RANDOM = new Random();

    /**
     * Built-in lines used whenever the UI language is not EN; substituteNick replaces the "[Ник]"
     * tokens.
     */
    private static final String[] DEFAULT_LINES_RU = {
        "О, это [Ник]. Свой.",
        "[Ник] рядом — можно выдохнуть.",
        "Хорошо, что это [Ник].",
        "Свои не сдадут.",
        "С ним можно помолчать вместе.",
        "Хотелось бы оставить положительное мнение о себе.",
        "Наш человек. Можно расслабиться.",
        "С [Ник] безопасно.",
        "Родная душа... почти.",
        "Хоть кто-то нормальный.",
        "Почувствовал знакомое присутствие.",
        ":3",
        "Можно не прятать взгляд, это [Ник]",
        "[Ник] проверенный временем",
        "Может у [Ник] есть еда?",
        "Стоит ли поделиться с [Ник] тем случаем? думаю он оценит.",
        "[Ник] как я, не имеет личной жизни и играет в Майнкрафт вместо того чтоб идти работать, или он отдыхает.",
        "И главное, [Ник]! Главное - не ешь жёлтый снег! хахахаха",
        "Осторожнее с доверием сержант, близкие ранят больнее всего."
    };

    /**
     * Built-in lines chosen only when PresetManager reports EN; substituteNick replaces the
     * "[Nick]" tokens.
     */
    private static final String[] DEFAULT_LINES_EN = {
        "Oh, it's [Nick]. One of mine.",
        "[Nick] is nearby - I can relax.",
        "Good thing it's [Nick].",
        "Your own won't betray you.",
        "We can be quiet together.",
        "I'd like to leave a good impression.",
        "One of us. I can relax.",
        "It's safe with [Nick].",
        "A kindred spirit... almost.",
        "At least someone normal.",
        "Felt a familiar presence.",
        ":3",
        "No need to hide my gaze, it's [Nick]",
        "[Nick] is time-tested",
        "Maybe [Nick] has some food?",
        "Should I tell [Nick] about that thing? I think he'd appreciate it.",
        "[Nick] is like me, has no personal life and plays Minecraft instead of going to work, or maybe he's just off today.",
        "And most importantly, [Nick]! Most importantly - don't eat yellow snow! hahaha",
        "Be careful who you trust, Sergeant. People you know can hurt you the most"
    };

    /**
     * Set only by load(); while it is null, save() returns without writing.
     */
    private static Path configPath;
    /**
     * Stays null until load() runs; every public method except isTrustedAndEnabled and
     * getRandomLineFor reads it without a check.
     */
    private static SociophobiaConfig config;

    private SociophobiaManager() {
    }

    public static void load() {
        configPath = FabricLoader.getInstance().getConfigDir()
            .resolve("calvarel")
            .resolve("sociophobia.json");
        // A failure to create the folder is ignored; any later read or write error is then
        // swallowed as well.
        try { Files.createDirectories(configPath.getParent()); }
        catch (IOException ignored) {}

        // A file that can't be read or parsed is left as it was: its fresh config stays in memory
        // until the next save.
        boolean keepFile = false;
        if (Files.exists(configPath)) {
            try (Reader reader = Files.newBufferedReader(configPath, StandardCharsets.UTF_8)) {
                // Gson yields null for an empty file, and a read error or malformed JSON leaves
                // config unset; both fall through to a fresh config below.
                config = GSON.fromJson(reader, SociophobiaConfig.class);
            } catch (IOException | JsonParseException ignored) {
                keepFile = true;
            }
        }
        // One fallback covers three cases: no file, an empty file, and a failed read or parse.
        if (config == null) config = new SociophobiaConfig();

        // JSON can hold an explicit null for a list field, so each list is checked separately.
        if (config.trustedPlayers == null) config.trustedPlayers = new ArrayList<>();
        if (config.defaultTemplate == null) {
            config.defaultTemplate = buildDefaultTemplate();
            // The seeded template is written out at once so the file holds it; this is skipped
            // when the existing file could not be read, so that file is not overwritten here.
            if (!keepFile) save();
        }
        if (config.defaultTemplate.thoughts == null) config.defaultTemplate.thoughts = new ArrayList<>();
        if (config.defaultTemplate.thoughtTrash == null) config.defaultTemplate.thoughtTrash = new ArrayList<>();

        // Lines are matched by exact text in the current UI language. A deleted or edited default
        // line comes back on the next load, a trashed one stays in the trash, and switching language
        // appends the other set without removing the old one.
        if (addMissingDefaultLines(config.defaultTemplate) && !keepFile) {
            save();
        }

        // Each player gets a copy of the template as it is at this moment, so later edits to the
        // template do not reach players who already have a category.
        for (TrustedPlayerData player : config.trustedPlayers) {
            if (player.category == null) player.category = config.defaultTemplate.copyShallow();
            if (player.category.thoughts == null) player.category.thoughts = new ArrayList<>();
            if (player.category.thoughtTrash == null) player.category.thoughtTrash = new ArrayList<>();
        }
    }

    /**
     * Only the line texts follow the UI language; the id and the name are the same in both
     * languages.
     */
    private static ThoughtCategoryData buildDefaultTemplate() {
        ThoughtCategoryData category = new ThoughtCategoryData();
        category.id = "sociophobia_trusted_default";
        category.name = "Доверенные игроки";
        category.custom = false;
        String[] defaultLines = PresetManager.getUiLanguage() == CalvarelLanguage.EN
            ? DEFAULT_LINES_EN
            : DEFAULT_LINES_RU;
        for (String line : defaultLines) {
            category.thoughts.add(ThoughtLineData.create(line));
        }
        return category;
    }

    /**
     * Returns true if it appended at least one line. Example: with 19 defaults, 2 of them deleted
     * from thoughts and 1 moved to the trash, the 2 deleted lines are appended, the trashed one is
     * not, and the result is true.
     */
    private static boolean addMissingDefaultLines(ThoughtCategoryData template) {
        String[] defaultLines = PresetManager.getUiLanguage() == CalvarelLanguage.EN
            ? DEFAULT_LINES_EN
            : DEFAULT_LINES_RU;
        boolean changed = false;
        for (String line : defaultLines) {
            if (template.thoughts.stream().noneMatch(l -> line.equals(l.text))
                    && template.thoughtTrash.stream().noneMatch(l -> line.equals(l.text))) {
                template.thoughts.add(ThoughtLineData.create(line));
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Replaces the whole file with the current config; write errors are dropped, so memory and
     * disk can differ afterwards.
     */
    public static void save() {
        if (configPath == null) return;
        try (Writer writer = Files.newBufferedWriter(configPath, StandardCharsets.UTF_8)) {
            GSON.toJson(config, writer);
        } catch (IOException ignored) {}
    }

    /**
     * Returns the live object, not a copy; edits through it reach disk only on the next save().
     */
    public static ThoughtCategoryData getDefaultTemplate() {
        return config.defaultTemplate;
    }

    /**
     * Returns the live list; edits made through it are written only when save() is next called.
     */
    public static List<TrustedPlayerData> getTrustedPlayers() {
        return config.trustedPlayers;
    }

    /**
     * Returns false instead of throwing before load(). The first case-insensitive match decides
     * the result, and null entries are skipped.
     */
    public static boolean isTrustedAndEnabled(String nickname) {
        if (nickname == null || config == null || config.trustedPlayers == null) return false;
        for (TrustedPlayerData player : config.trustedPlayers) {
            if (player == null) continue;
            if (nickname.equalsIgnoreCase(player.name)) {
                return player.enabled;
            }
        }
        return false;
    }

    /**
     * Blank input is ignored. Duplicates are checked case-insensitively against the trimmed nick,
     * so " Steve " is rejected if "steve" exists, and the stored name is trimmed.
     */
    public static void addTrustedPlayer(String nickname) {
        if (nickname == null || nickname.isBlank()) return;
        for (TrustedPlayerData player : config.trustedPlayers) {
            if (player.name.equalsIgnoreCase(nickname.trim())) return;
        }
        TrustedPlayerData player = new TrustedPlayerData();
        player.name = nickname.trim();
        player.enabled = true;
        player.category = config.defaultTemplate.copyShallow();
        config.trustedPlayers.add(player);
        save();
    }

    /**
     * Removes every case-insensitive match. The input is not trimmed, unlike in addTrustedPlayer,
     * and the file is saved even when nothing was removed.
     */
    public static void removeTrustedPlayer(String nickname) {
        config.trustedPlayers.removeIf(p -> p.name.equalsIgnoreCase(nickname));
        save();
    }

    /**
     * Changes only the first match and saves only then; an unknown nick leaves both memory and
     * disk unchanged.
     */
    public static void setTrustedEnabled(String nickname, boolean enabled) {
        for (TrustedPlayerData player : config.trustedPlayers) {
            if (player.name.equalsIgnoreCase(nickname)) {
                player.enabled = enabled;
                save();
                return;
            }
        }
    }

    /**
     * Returns null for an unknown nick, a disabled category, or a category with no usable lines.
     * The player's own enabled flag is not checked here.
     */
    public static String getRandomLineFor(String nickname) {
        if (nickname == null || config == null || config.trustedPlayers == null) return null;
        for (TrustedPlayerData player : config.trustedPlayers) {
            if (player == null) continue;
            if (nickname.equalsIgnoreCase(player.name)) {
                return pickRandomLine(player.category);
            }
        }
        return null;
    }

    // Weighted random pick among enabled, non-blank lines; weights below 1 count as 1.
    private static String pickRandomLine(ThoughtCategoryData category) {
        if (category == null || !category.enabled || category.thoughts == null) return null;
        List<ThoughtLineData> pool = new ArrayList<>();
        for (ThoughtLineData line : category.thoughts) {
            if (line.enabled && line.text != null && !line.text.isBlank()) {
                pool.add(line);
            }
        }
        if (pool.isEmpty()) return null;
        int totalWeight = 0;
        for (ThoughtLineData line : pool) totalWeight += Math.max(1, line.weight);
        int roll = RANDOM.nextInt(totalWeight);
        int current = 0;
        for (ThoughtLineData line : pool) {
            current += Math.max(1, line.weight);
            if (roll < current) return line.text;
        }
        // Fallback only; because roll is always below totalWeight, the loop returns before this
        // point.
        return pool.getLast().text;
    }

    /**
     * Replaces exactly four spellings: the Russian and English tokens, each in two
     * capitalisations; any other casing stays in the text.
     */
    public static String substituteNick(String thoughtText, String nickname) {
        if (thoughtText == null) return null;
        return thoughtText
            .replace("[Ник]", nickname)
            .replace("[ник]", nickname)
            .replace("[Nick]", nickname)
            .replace("[nick]", nickname);
    }
}
