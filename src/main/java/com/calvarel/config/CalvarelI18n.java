/*
 * Turns lookup keys, ThoughtType constants and numeric setting values into display text in English
 * or Russian, using static methods only. The main entry is text, a string switch that returns the
 * key itself when nothing matches. The label helpers build short captions from a number, with
 * fixed cut-off values that switch to a "disabled" wording. categoryName sends each enum constant
 * to one of two exhaustive per-language tables. Only campfireModeLabel calls back into text.
 * Nothing is cached or shared between calls, so any thread can call any method in any order.
 */
package com.calvarel.config;

import com.calvarel.ThoughtType;

/**
 * Static lookup for every user-facing string in two languages. Each branch tests only for EN, so
 * any other CalvarelLanguage value, or null, gets the Russian text.
 */
public final class CalvarelI18n {
	/**
	 * The private constructor blocks instances; every member is static, so callers reach
	 * everything as CalvarelI18n.text(...) and similar.
	 */
	private CalvarelI18n() {
	}

	/**
	 * Each case compares language to EN on its own and picks one of two literals. Adding a key
	 * means adding a case here, and each caller must then pass exactly that spelling. A null key
	 * is not handled: Java's string switch throws NullPointerException on null before any case is
	 * tested.
	 */
	public static String text(CalvarelLanguage language, String key) {
		// A switch expression on String matches by equals, so keys are case-sensitive. For example
		// "Config.title" falls through to the default branch and comes back unchanged.
		return switch (key) {
			case "config.title" -> language == CalvarelLanguage.EN ? "Thoughts Settings" : "Настройки «Мысли»";
			case "config.general" -> language == CalvarelLanguage.EN ? "General" : "Основные";
			case "config.categories" -> language == CalvarelLanguage.EN ? "Categories" : "Категории";
			case "config.cooldown" -> language == CalvarelLanguage.EN ? "Cooldown" : "Интервал";
			// The tooltip describes a -10..+10 offset, and cooldownLabel below formats that
			// offset. Neither place checks the range, so the bounds come from whatever control
			// sets the value.
			case "config.cooldown.tooltip" -> language == CalvarelLanguage.EN
					? "0 = default. -10 = much faster repeats. +10 = much slower repeats."
					: "0 = стандарт. -10 = мысли приходят намного чаще. +10 = намного реже.";
			case "config.enable_on_servers" -> language == CalvarelLanguage.EN
					? "Enable on multiplayer servers"
					: "Включить на серверах";
			// Only describes the setting. Whether thoughts really stay off the network depends on
			// code outside this class.
			case "config.enable_on_servers.tooltip" -> language == CalvarelLanguage.EN
					? "Off by default. Thoughts stay local and are not sent to the server."
					: "По умолчанию выключено. Мысли остаются только у вас и не отправляются на сервер.";
			case "config.enable_in_creative" -> language == CalvarelLanguage.EN
					? "Enable in Creative mode"
					: "Включить в творческом режиме";
			case "config.language" -> language == CalvarelLanguage.EN ? "Language" : "Язык";
			// These two cases ignore the language argument. Each language name is always shown in
			// its own language, so a user can find their language in the list whatever is
			// currently selected.
			case "config.language.ru" -> "Русский";
			case "config.language.en" -> "English";
			case "config.key.open_settings" -> language == CalvarelLanguage.EN
					? "Open Thoughts settings"
					: "Открыть настройки «Мысли»";
			// Cases 38 to 43 and the config.folder.* cases 95 to 100 return the same wording under
			// different keys. Editing one set does not update the other, so keep them in step if
			// both should read alike.
			case "config.category.group.world" -> language == CalvarelLanguage.EN ? "World & weather" : "Мир и погода";
			case "config.category.group.player" -> language == CalvarelLanguage.EN ? "Player state" : "Состояние игрока";
			case "config.category.group.resources" -> language == CalvarelLanguage.EN ? "Resources & crafting" : "Ресурсы и крафт";
			case "config.category.group.combat" -> language == CalvarelLanguage.EN ? "Combat & danger" : "Бой и опасность";
			case "config.category.group.social" -> language == CalvarelLanguage.EN ? "Villagers" : "Жители";
			case "config.category.group.misc" -> language == CalvarelLanguage.EN ? "Other" : "Прочее";
			case "thought.label" -> language == CalvarelLanguage.EN ? "Thoughts" : "Мысли";
			case "config.section.singleplayer" -> language == CalvarelLanguage.EN ? "Singleplayer" : "Одиночная игра";
			case "config.section.multiplayer" -> language == CalvarelLanguage.EN ? "Multiplayer servers" : "Серверы";
			case "config.section.presets" -> language == CalvarelLanguage.EN ? "Presets" : "Пресеты";
			case "config.on" -> language == CalvarelLanguage.EN ? "On" : "Вкл";
			case "config.off" -> language == CalvarelLanguage.EN ? "Off" : "Выкл";
			case "config.mode.enabled" -> language == CalvarelLanguage.EN ? "Enable thoughts" : "Включить мысли";
			case "config.preset.active" -> language == CalvarelLanguage.EN ? "Active preset" : "Активный пресет";
			case "config.preset.edit" -> language == CalvarelLanguage.EN ? "Edit preset" : "Редактировать пресет";
			case "config.preset.edit_title" -> language == CalvarelLanguage.EN ? "Preset editor" : "Редактор пресета";
			case "config.preset.name" -> language == CalvarelLanguage.EN ? "Preset name" : "Имя пресета";
			case "config.preset.new" -> language == CalvarelLanguage.EN ? "New preset" : "Новый пресет";
			// Returns the same text as config.preset.new in both languages. The two keys are
			// separate entries, so they can diverge without affecting each other.
			case "config.preset.new_default" -> language == CalvarelLanguage.EN ? "New preset" : "Новый пресет";
			case "config.preset.duplicate" -> language == CalvarelLanguage.EN ? "Duplicate" : "Дублировать";
			case "config.preset.delete" -> language == CalvarelLanguage.EN ? "Delete" : "Удалить";
			// Only the message lives here. The rule that the last preset cannot be deleted is
			// enforced wherever this key is requested.
			case "config.preset.delete_blocked" -> language == CalvarelLanguage.EN
					? "At least one preset must remain"
					: "Должен остаться хотя бы один пресет";
			case "config.preset.apply_sp" -> language == CalvarelLanguage.EN ? "Use in SP" : "Для одиночки";
			case "config.preset.apply_mp" -> language == CalvarelLanguage.EN ? "Use in MP" : "Для серверов";
			case "config.preset.reset" -> language == CalvarelLanguage.EN ? "Reset" : "Сброс";
			// Returned as a bare word with no spaces, brackets or punctuation around it. Any
			// joining with a preset name has to be done by the caller.
			case "config.preset.copy_suffix" -> language == CalvarelLanguage.EN ? "copy" : "копия";
			case "config.preset.list_hint" -> language == CalvarelLanguage.EN
					? "To make a preset active, pick it from the \"Active preset\" list in the Singleplayer/Multiplayer block above. Below: edit, duplicate, reset to default, or delete any preset."
					: "Чтобы сделать пресет активным, выберите его в списке «Активный пресет» в блоке «Одиночная игра»/«Серверы» выше. Ниже: редактирование, дублирование, сброс к стандарту и удаление любого пресета.";
			case "config.preset.rename" -> language == CalvarelLanguage.EN
					? "Rename active preset"
					: "Переименовать пресет";
			case "config.preset.rename_apply" -> language == CalvarelLanguage.EN
					? "Apply rename"
					: "Переименовать";
			case "config.tab.categories" -> language == CalvarelLanguage.EN ? "Categories" : "Категории";
			case "config.tab.thoughts" -> language == CalvarelLanguage.EN ? "Thoughts" : "Мысли";
			case "config.tab.trash" -> language == CalvarelLanguage.EN ? "Trash" : "Корзина";
			case "config.trash.empty_categories" -> language == CalvarelLanguage.EN
					? "Trash is empty"
					: "Корзина пуста";
			case "config.trash.empty_thoughts" -> language == CalvarelLanguage.EN
					? "No deleted thoughts"
					: "Нет удалённых мыслей";
			case "config.trash.to_trash" -> language == CalvarelLanguage.EN ? "To trash" : "В корзину";
			case "config.category.new" -> language == CalvarelLanguage.EN ? "Category name" : "Название категории";
			case "config.category.new_default" -> language == CalvarelLanguage.EN ? "New category" : "Новая категория";
			case "config.category.name" -> language == CalvarelLanguage.EN ? "Category name" : "Название категории";
			case "config.category.trigger" -> language == CalvarelLanguage.EN ? "Trigger event" : "Событие";
			case "config.thought.new" -> language == CalvarelLanguage.EN ? "New thought text" : "Текст новой мысли";
			case "config.open" -> language == CalvarelLanguage.EN ? "Open" : "Открыть";
			case "config.restore" -> language == CalvarelLanguage.EN ? "Restore" : "Вернуть";
			case "config.back" -> language == CalvarelLanguage.EN ? "Back" : "Назад";
			// The leading section sign and the character after it are a Minecraft formatting code
			// that is part of the returned string. Both language variants carry the same prefix
			// and symbols so the tab looks alike either way. Dropping the prefix from one branch
			// would make that language render unstyled.
			case "config.tab.main" -> language == CalvarelLanguage.EN ? "§6☆ Main ☆" : "§6☆ Основное ☆";
			case "config.tab.other" -> language == CalvarelLanguage.EN ? "§b≡ Other ≡" : "§b≡ Прочее ≡";
			case "config.folder.world" -> language == CalvarelLanguage.EN ? "World & weather" : "Мир и погода";
			case "config.folder.player" -> language == CalvarelLanguage.EN ? "Player state" : "Состояние игрока";
			case "config.folder.resources" -> language == CalvarelLanguage.EN ? "Resources & crafting" : "Ресурсы и крафт";
			case "config.folder.combat" -> language == CalvarelLanguage.EN ? "Combat & danger" : "Бой и опасность";
			case "config.folder.social" -> language == CalvarelLanguage.EN ? "Villagers" : "Жители";
			case "config.folder.other" -> language == CalvarelLanguage.EN ? "Other" : "Прочее";
			case "config.sort.asc" -> language == CalvarelLanguage.EN ? "Sort A-Z" : "Сортировка А-Я";
			case "config.sort.desc" -> language == CalvarelLanguage.EN ? "Sort Z-A" : "Сортировка Я-А";
			case "config.section.other_hotkey" -> language == CalvarelLanguage.EN ? "Hotkey mute" : "Горячая клавиша";
			case "config.section.weather_height" -> language == CalvarelLanguage.EN ? "Weather height" : "Высота погоды";
			case "config.section.support" -> language == CalvarelLanguage.EN ? "Support" : "Поддержка";
			// The hint says mute durations are kept separately for SP and MP, while
			// muteDurationLabel below takes only a minutes value. Which of the two durations gets
			// passed in is decided by the caller.
			case "config.hotkey.hint" -> language == CalvarelLanguage.EN
					? "Assign the key in Controls. Press to mute thoughts. Duration is separate for SP and MP."
					: "Назначьте клавишу в «Управление». Нажатие отключает мысли. Длительность отдельно для одиночки и серверов.";
			// "Max value disables" corresponds to weatherHeightLabel treating a height of 360 or
			// more as disabled. If that cut-off changes, this text and the label need to agree.
			case "config.weather_height.tooltip" -> language == CalvarelLanguage.EN
					? "Weather thoughts do not appear below this height. Useful for caves. Max value disables weather thoughts."
					: "Ниже этой высоты мысли о погоде не появляются. Полезно для пещер. Максимум отключает погодные мысли.";
			case "config.report_bug" -> language == CalvarelLanguage.EN ? "Report a bug" : "Сообщить об ошибке";
			case "config.weight" -> language == CalvarelLanguage.EN ? "Chance" : "Шанс";
			case "config.mute_duration" -> language == CalvarelLanguage.EN ? "Mute duration" : "Время отключения";
			// Uses the same formatting-prefix pattern as the other tab keys. The music symbols
			// differ at each end, which is intended text, not a mismatch between languages.
			case "config.tab.humming" -> language == CalvarelLanguage.EN ? "§d♪ Humming ♫" : "§d♪ Напевания ♫";
			case "config.tab.sociophobia" -> language == CalvarelLanguage.EN ? "§f☹ Sociophobia ☹" : "§f☹ Социофобия ☹";
			// The 5-block radius and the invisibility rule appear only as text here. The detection
			// code elsewhere has to match them for the hint to be accurate.
			case "config.sociophobia.hint" -> language == CalvarelLanguage.EN
					? "Reacts when a living villager or another player is within 5 blocks. Invisible entities are ignored."
					: "Срабатывает, когда рядом (в 5 блоках) живой житель или другой игрок. Невидимые не считаются.";
			case "config.sociophobia.players" -> language == CalvarelLanguage.EN ? "Players" : "Игроки";
			case "config.sociophobia.villagers" -> language == CalvarelLanguage.EN ? "Villagers" : "Жители";
			case "config.sociophobia.players_hint" -> language == CalvarelLanguage.EN
					? "These settings apply to the player-sociophobia thought (cooldown/enable is edited the same way as any category, from your preset)."
					: "Эти настройки относятся к мысли про социофобию на игроков (включение/кулдаун меняются как у любой категории, в вашем пресете).";
			case "config.sociophobia.edit_default" -> language == CalvarelLanguage.EN
					? "Edit stranger phrases"
					: "Фразы про незнакомцев";
			case "config.sociophobia.trusted" -> language == CalvarelLanguage.EN
					? "Trusted players"
					: "Доверенные игроки";
			case "config.sociophobia.default_template" -> language == CalvarelLanguage.EN
					? "Default trusted phrases"
					: "Мысли по умолчанию";
			case "config.sociophobia.trusted_empty" -> language == CalvarelLanguage.EN
					? "No trusted players yet - type a nickname below and press +."
					: "Доверенных игроков нету, чтоб добавить напишите никнейм ниже и нажмите на плюс.";
			case "config.sociophobia.nickname" -> language == CalvarelLanguage.EN ? "Nickname" : "Никнейм";
			case "config.sociophobia.edit_thoughts" -> language == CalvarelLanguage.EN ? "Thoughts" : "Мысли";
			case "config.sociophobia.enabled" -> language == CalvarelLanguage.EN ? "Active" : "Активен";
			// The placeholder is written differently in each language, [Nick] and [Ник]. This
			// string only tells the user what to type; the substitution itself is not done in this
			// class.
			case "config.sociophobia.nick_hint" -> language == CalvarelLanguage.EN
					? "Use [Nick] in a line to insert that player's name. Not required if the name is shown some other way."
					: "Используйте [Ник] в тексте, чтобы подставить имя игрока. Необязательно, если ник и так виден.";
			case "config.sociophobia.villagers_enable" -> language == CalvarelLanguage.EN
					? "Enable villager reactions"
					: "Включить реакции на жителей";
			case "config.sociophobia.players_enable" -> language == CalvarelLanguage.EN
					? "Enable stranger reactions"
					: "Включить реакции на незнакомцев";
			case "config.section.darkness" -> language == CalvarelLanguage.EN ? "Darkness sensitivity" : "Чувствительность к темноте";
			case "config.darkness.tooltip" -> language == CalvarelLanguage.EN
					? "How dark it must get (caves or night) before the \"low light\" thought can fire. Lower values need it almost pitch black; higher values trigger it more easily."
					: "Насколько темно должно быть (в пещере или ночью), чтобы сработала мысль про темноту. Меньшее значение — нужна почти полная тьма; большее — срабатывает легче.";
			case "config.section.rate_limit" -> language == CalvarelLanguage.EN ? "Message rate limit" : "Ограничение частоты сообщений";
			// The 7-second window is hard-coded here and again in rateLimitLabel. Both have to
			// change together with the real limiter, or the UI will describe the wrong window.
			case "config.rate_limit.tooltip" -> language == CalvarelLanguage.EN
					? "Caps how many thoughts/hums (combined) can appear in chat within any 7-second stretch, so several categories triggering at once don't flood the chat."
					: "Ограничивает, сколько мыслей/напеваний (вместе) может появиться в чате за любые 7 секунд, чтобы несколько категорий не спамили чат разом.";
			case "config.humming.start_minute" -> language == CalvarelLanguage.EN ? "Humming starts after" : "Напевания начинаются после";
			case "config.humming.start_minute.tooltip" -> language == CalvarelLanguage.EN
					? "How many minutes of standing still (AFK) must pass before humming becomes possible."
					: "Сколько минут стоять на месте (афк), прежде чем могут начаться напевания.";
			case "config.section.elytra" -> language == CalvarelLanguage.EN ? "Elytra flight" : "Полёт на элитрах";
			case "config.elytra.tooltip" -> language == CalvarelLanguage.EN
					? "How long a single elytra flight must last before the \"elytra flight\" thought can fire, so quick hops between nearby locations don't trigger it."
					: "Сколько должен длиться непрерывный полёт на элитрах, чтобы сработала мысль про полёт — короткие перелёты от локации к локации её не вызовут.";
			// The -10..+10 scale and the 10-20 second spacing are only described here.
			// elytraSpeedLabel prints the raw number without checking it.
			case "config.elytra_speed.tooltip" -> language == CalvarelLanguage.EN
					? "How often follow-up thoughts appear during a long flight, after the first one. -10 is current/fastest (10-20 sec apart); +10 is slowest. Doesn't affect when the first thought fires - that's the slider above."
					: "Как часто появляются повторные мысли во время долгого полёта, после первой. -10 — как сейчас, быстрее всего (10-20 сек), +10 — медленнее всего. На срабатывание первой мысли не влияет — это ползунок выше.";
			case "config.section.campfire" -> language == CalvarelLanguage.EN ? "By the campfire" : "У костра";
			case "config.campfire.tooltip" -> language == CalvarelLanguage.EN
					? "When the \"by the campfire\" thought is allowed to fire, based on the in-game time near a lit campfire."
					: "Когда может сработать мысль «у костра», в зависимости от игрового времени рядом с зажжённым костром.";
			case "config.campfire.mode" -> language == CalvarelLanguage.EN ? "Active" : "Активно";
			case "config.campfire.always" -> language == CalvarelLanguage.EN ? "Always" : "Всегда";
			case "config.campfire.evening_to_morning" -> language == CalvarelLanguage.EN ? "Evening to morning" : "От вечера до утра";
			case "config.campfire.morning_to_evening" -> language == CalvarelLanguage.EN ? "Morning to evening" : "С утра до вечера";
			case "config.campfire.midnight" -> language == CalvarelLanguage.EN ? "Midnight only" : "В полночь";
			case "config.section.self_view" -> language == CalvarelLanguage.EN ? "Self view (F5 x2)" : "Взгляд на себя (F5 x2)";
			case "config.self_view.tooltip" -> language == CalvarelLanguage.EN
					? "How many seconds of looking at yourself in third person (front view) before the first thought fires."
					: "Сколько секунд смотреть на себя в виде от третьего лица (спереди), прежде чем сработает первая мысль.";
			case "config.self_view_speed.tooltip" -> language == CalvarelLanguage.EN
					? "How often follow-up thoughts appear while still looking at yourself, after the first one. Same scale as the elytra one above."
					: "Как часто появляются повторные мысли, пока вы продолжаете смотреть на себя, после первой. Та же шкала, что и у полёта на элитрах выше.";
			// Descriptive only. The conditions for when humming may play are checked outside this
			// class.
			case "config.humming.hint" -> language == CalvarelLanguage.EN
					? "While standing still (AFK) for a few minutes, your character may hum a tune in chat. Doesn't work while moving or with a container/furnace/etc. screen open; browsing your own inventory is fine."
					: "Пока вы стоите в АФК несколько минут, персонаж может напевать что-то в чат. Не работает при движении и при открытом стороннем окне (сундук, печь и т.д.); свой инвентарь при этом можно листать спокойно.";
			case "config.humming.enable" -> language == CalvarelLanguage.EN ? "Enable humming" : "Включить напевания";
			case "config.humming.edit_lines" -> language == CalvarelLanguage.EN ? "Edit humming lines" : "Редактировать напевания";
			case "humming.label" -> language == CalvarelLanguage.EN ? "Humming" : "Напевает";
			case "humming.category_name" -> language == CalvarelLanguage.EN ? "Humming lines" : "Напевания";
			// An unknown key is echoed back rather than raising an error. A typo or a missing
			// entry shows the raw key on screen, for example "config.titel", which makes gaps easy
			// to spot but never stops the UI from drawing.
			default -> key;
		};
	}

	/**
	 * Picks the wording from the sign of offset, with three branches for zero, negative and
	 * positive. Any int is accepted, with no range check.
	 */
	public static String cooldownLabel(CalvarelLanguage language, int offset) {
		if (offset == 0) return language == CalvarelLanguage.EN ? "Standard (0)" : "Стандарт (0)";
		// A negative int already turns into text with its minus sign, so offset -3 gives "Faster
		// (-3)" and no sign is added here.
		if (offset < 0) return language == CalvarelLanguage.EN ? "Faster (" + offset + ")" : "Быстрее (" + offset + ")";
		// Positive values need an explicit plus in the literal: offset 4 gives "Slower (+4)" and
		// offset 10 gives "Slower (+10)".
		return language == CalvarelLanguage.EN ? "Slower (+" + offset + ")" : "Медленнее (+" + offset + ")";
	}

	/**
	 * The weight is printed exactly as given, with no percent sign and no range check.
	 * humChanceLabel is the variant that adds "%".
	 */
	public static String weightLabel(CalvarelLanguage language, int weight) {
		return language == CalvarelLanguage.EN ? "Chance: " + weight : "Шанс: " + weight;
	}

	/**
	 * Values of 61 or more all count as disabled, so 60 gives "Mute duration: 60 min" and 61 or
	 * 500 give the disabled text. Zero and negative values are not special-cased and print as
	 * given, for example "0 min".
	 */
	public static String muteDurationLabel(CalvarelLanguage language, int minutes) {
		if (minutes >= 61) {
			return language == CalvarelLanguage.EN ? "Mute duration: disabled" : "Время отключения: отключено";
		}
		return language == CalvarelLanguage.EN ? "Mute duration: " + minutes + " min" : "Время отключения: " + minutes + " мин";
	}

	/**
	 * Any height of 360 or more shows as disabled. Below that the number is printed after "Y ", so
	 * 64 gives "Weather height: Y 64", and negative heights print with their minus sign.
	 */
	public static String weatherHeightLabel(CalvarelLanguage language, int height) {
		if (height >= 360) {
			return language == CalvarelLanguage.EN ? "Weather height: disabled" : "Высота погоды: отключено";
		}
		return language == CalvarelLanguage.EN ? "Weather height: Y " + height : "Высота погоды: Y " + height;
	}

	/**
	 * Appends a percent sign but does no scaling or clamping, so 150 prints as "Chance: 150%".
	 */
	public static String humChanceLabel(CalvarelLanguage language, int percent) {
		return language == CalvarelLanguage.EN ? "Chance: " + percent + "%" : "Шанс: " + percent + "%";
	}

	/**
	 * The level is printed with "and below", which matches the tooltip for the "low light"
	 * thought: a lower number means it has to be darker.
	 */
	public static String darknessLabel(CalvarelLanguage language, int level) {
		return language == CalvarelLanguage.EN
				? "Darkness level: " + level + " and below"
				: "Уровень тьмы: " + level + " и ниже";
	}

	/**
	 * English writes "message(s)" so one string works for both 1 and larger counts. Russian uses
	 * an abbreviated noun for the same reason. A count of 0 is printed as "Max 0".
	 */
	public static String rateLimitLabel(CalvarelLanguage language, int count) {
		return language == CalvarelLanguage.EN
				? "Max " + count + " message(s) per 7 sec"
				: "Максимум " + count + " сообщ. за 7 сек";
	}

	/**
	 * The number goes straight into the text. Like the other label helpers, it does not check that
	 * the value is positive.
	 */
	public static String humStartMinuteLabel(CalvarelLanguage language, int minutes) {
		return language == CalvarelLanguage.EN
				? "Starts after " + minutes + " min AFK"
				: "Начинается после " + minutes + " мин афк";
	}

	/**
	 * Seconds are printed as given. The threshold this describes is explained in the
	 * config.elytra.tooltip entry.
	 */
	public static String elytraLabel(CalvarelLanguage language, int seconds) {
		return language == CalvarelLanguage.EN
				? "Elytra flight: " + seconds + " sec"
				: "Полёт на элитрах: " + seconds + " сек";
	}

	/**
	 * Shows the raw value of the -10..+10 scale described in config.elytra_speed.tooltip, without
	 * the sign handling that cooldownLabel adds, so positive values have no plus.
	 */
	public static String elytraSpeedLabel(CalvarelLanguage language, int speed) {
		return language == CalvarelLanguage.EN
				? "Repeat speed: " + speed
				: "Скорость повторов: " + speed;
	}

	/**
	 * Turns the stored mode number into a key and then resolves the key through text, so the mode
	 * wording exists in only one place.
	 */
	public static String campfireModeLabel(CalvarelLanguage language, int mode) {
		String key = switch (mode) {
			case 1 -> "config.campfire.evening_to_morning";
			case 2 -> "config.campfire.morning_to_evening";
			case 3 -> "config.campfire.midnight";
			// Modes 1 to 3 have their own keys. 0 and any other value, negative or above 3, fall
			// back to "always", so an out-of-range stored mode still displays as a label instead
			// of failing.
			default -> "config.campfire.always";
		};
		// If one of these keys were removed from text, that method's default branch would return
		// the raw key string here.
		return text(language, key);
	}

	/**
	 * Used for the self-view delay. The repeat speed for self view has no label of its own here;
	 * its tooltip refers to the elytra scale.
	 */
	public static String selfViewLabel(CalvarelLanguage language, int seconds) {
		return language == CalvarelLanguage.EN
				? "First reaction after: " + seconds + " sec"
				: "Первая реакция через: " + seconds + " сек";
	}

	/**
	 * Any language other than EN, including null, takes the Russian table, the same as everywhere
	 * else in this class. A null type makes the chosen switch throw NullPointerException.
	 */
	public static String categoryName(CalvarelLanguage language, ThoughtType type) {
		return language == CalvarelLanguage.EN ? englishCategoryName(type) : russianCategoryName(type);
	}

	/**
	 * The switch has no default, so Java requires it to cover every ThoughtType constant. Adding a
	 * constant to the enum without a case here, or in englishCategoryName, stops the project from
	 * building.
	 */
	private static String russianCategoryName(ThoughtType type) {
		return switch (type) {
			case RAIN -> "Дождь";
			case SNOW -> "Снег";
			case THUNDER -> "Гроза";
			case LOW_LIGHT -> "Плохое освещение";
			case NIGHT_AWAY -> "Ночью не дома";
			case OWN_DEATH -> "Своя смерть";
			case PLAYER_KILL -> "Убийство игрока";
			case DIAMOND -> "Алмазы";
			case ANCIENT_DEBRIS -> "Древние обломки";
			case EMERALD -> "Изумруд";
			case IRON -> "Железо";
			case GOLD -> "Золото";
			case LAPIS -> "Лазурит";
			case REDSTONE -> "Редстоун";
			case COAL -> "Уголь";
			case DEPTHS -> "Недра";
			case NETHER -> "Незер";
			case END -> "Энд";
			case MONSTER_NEARBY -> "Монстры рядом";
			case VILLAGER_TRADE -> "Покупка у жителя";
			case HUNGER -> "Голод";
			case LOW_HEALTH -> "Низкое здоровье";
			case ACHIEVEMENT -> "Достижение";
			case ENTER_WATER -> "Вошёл в воду";
			case TOTEM -> "Тотем бессмертия";
			case WAKE_UP -> "Пробуждение";
			case FURNACE -> "У печки";
			case CRAFTING_TABLE -> "Верстак";
			// The Russian table uses the English name for this category, so both languages show
			// the same text.
			case DEEP_DARK -> "Deep Dark";
			case TRIAL_CHAMBERS -> "Храм Испытаний";
			case ENCHANTING -> "Зачарование";
			case GRINDSTONE -> "Точило";
			case ANVIL -> "Наковальня";
			case RAID_START -> "Рейд (начало)";
			case RAID_WIN -> "Рейд (победа)";
			case RAID_LOSE -> "Рейд (поражение)";
			case FISHING_TREASURE -> "Рыбалка (сокровище)";
			case FISHING_JUNK -> "Рыбалка (мусор)";
			case PLANT_TREE -> "Посадил дерево";
			case CHEST -> "Сундук";
			case KILL_DRAGON -> "Убил Дракона Края";
			case KILL_WARDEN -> "Убил Вардена";
			case AFK_3MIN -> "АФК (3+ мин)";
			case AFK_5MIN -> "АФК (5+ мин)";
			case AFK_10MIN -> "АФК (10+ мин)";
			case SUNSET -> "Закат";
			case SUNRISE -> "Рассвет";
			case EGG -> "Яйцо";
			case LEVEL_UP -> "Повышение уровня";
			case LEVEL_DOWN -> "Потеря уровня";
			case ELYTRA_FLIGHT -> "Полёт на элитрах";
			case SOCIOPHOBIA_PLAYER -> "Социальная фобия (игроки)";
			case SOCIOPHOBIA_VILLAGER -> "Социальная фобия (жители)";
			case CAMPFIRE -> "У костра";
			case HAPPY_GHAST_FLIGHT -> "Полёт на счастливом гасте";
			case FALLING -> "Падение";
			// The Russian text spells out the third-person view, while the matching
			// config.section.self_view title in text names the F5 key instead.
			case SELF_VIEW -> "Взгляд на себя (вид от 3-го лица)";
			case MACE_SMASH -> "Удар булавой";
			case FLOWER -> "Взял цветок";
			case HOE_TILL -> "Вспахал землю";
		};
	}

	/**
	 * Mirrors russianCategoryName case for case and has the same exhaustiveness requirement: every
	 * ThoughtType constant needs an entry in both tables.
	 */
	private static String englishCategoryName(ThoughtType type) {
		return switch (type) {
			case RAIN -> "Rain";
			case SNOW -> "Snow";
			case THUNDER -> "Thunderstorm";
			case LOW_LIGHT -> "Poor lighting";
			case NIGHT_AWAY -> "Away from home at night";
			case OWN_DEATH -> "Own death";
			case PLAYER_KILL -> "Player kill";
			case DIAMOND -> "Diamonds";
			case ANCIENT_DEBRIS -> "Ancient debris";
			case EMERALD -> "Emerald";
			case IRON -> "Iron";
			case GOLD -> "Gold";
			case LAPIS -> "Lapis lazuli";
			case REDSTONE -> "Redstone";
			case COAL -> "Coal";
			case DEPTHS -> "The depths";
			case NETHER -> "The Nether";
			case END -> "The End";
			case MONSTER_NEARBY -> "Monsters nearby";
			case VILLAGER_TRADE -> "Villager trade";
			case HUNGER -> "Hunger";
			case LOW_HEALTH -> "Low health";
			// The ACHIEVEMENT constant is shown as "Advancement" in English, so the enum name and
			// the displayed text differ on purpose.
			case ACHIEVEMENT -> "Advancement";
			case ENTER_WATER -> "Entered water";
			case TOTEM -> "Totem of Undying";
			case WAKE_UP -> "Waking up";
			case FURNACE -> "Near a furnace";
			case CRAFTING_TABLE -> "Crafting table";
			case DEEP_DARK -> "Deep Dark";
			case TRIAL_CHAMBERS -> "Trial Chambers";
			case ENCHANTING -> "Enchanting";
			case GRINDSTONE -> "Grindstone";
			case ANVIL -> "Anvil";
			case RAID_START -> "Raid (start)";
			case RAID_WIN -> "Raid (victory)";
			case RAID_LOSE -> "Raid (defeat)";
			case FISHING_TREASURE -> "Fishing (treasure)";
			case FISHING_JUNK -> "Fishing (junk)";
			case PLANT_TREE -> "Planted a tree";
			case CHEST -> "Chest";
			case KILL_DRAGON -> "Killed the Ender Dragon";
			case KILL_WARDEN -> "Killed the Warden";
			case AFK_3MIN -> "AFK (3+ min)";
			case AFK_5MIN -> "AFK (5+ min)";
			case AFK_10MIN -> "AFK (10+ min)";
			case SUNSET -> "Sunset";
			case SUNRISE -> "Sunrise";
			case EGG -> "Egg";
			case LEVEL_UP -> "Level up";
			case LEVEL_DOWN -> "Level lost";
			case ELYTRA_FLIGHT -> "Elytra flight";
			case SOCIOPHOBIA_PLAYER -> "Social phobia (players)";
			case SOCIOPHOBIA_VILLAGER -> "Social phobia (villagers)";
			case CAMPFIRE -> "By the campfire";
			case HAPPY_GHAST_FLIGHT -> "Happy Ghast flight";
			case FALLING -> "Falling";
			case SELF_VIEW -> "Self view (3rd person)";
			case MACE_SMASH -> "Mace smash";
			case FLOWER -> "Picked a flower";
			case HOE_TILL -> "Tilled the soil";
		};
	}
}
