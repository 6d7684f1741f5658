package com.calvarel.util;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.Level;

/**
 * Хелпер времени дня (тики от начала суток, 13000 и позже = ночь).
 */
public final class DayTimeHelper {

    private DayTimeHelper() {}

    private static final long PERIOD = 24000L;     // длина суток в тиках
    private static final long NIGHT_MARKER = 13000L;

    /** Время суток 0..23999. */
    public static long getDayTime(ClientLevel level) {
        // floorMod keeps the result in 0..23999 even for negative clock time, so -1000 gives
        // 23000.
        return Math.floorMod(level.getDefaultClockTime(), PERIOD);
    }

    /** Номер текущих суток. */
    public static long getDayNumber(ClientLevel level) {
        // floorDiv rounds down, so -1000 is day -1, which matches getDayTime.
        return Math.floorDiv(level.getDefaultClockTime(), PERIOD);
    }

    public static boolean isOverworld(ClientLevel level) {
        return level.dimension().equals(Level.OVERWORLD);
    }

    /** Сейчас ночь. */
    public static boolean isNight(ClientLevel level) {
        long dt = getDayTime(level);
        // Night is 13000..23999, since getDayTime never returns 24000.
        return dt >= NIGHT_MARKER;
    }

    /** Предзакатный период: дневное время в 12800..13000 (вечерний сигнал). */
    public static boolean isSunsetPeriod(long dayTime) {
        return dayTime >= 12800 && dayTime < NIGHT_MARKER;
    }

    /** Предрассветный период; 22700..24000, ..1200 — утренний сигнал. */
    public static boolean isSunrisePeriod(long dayTime) {
        // The range wraps past midnight: it is true for 22700..23999 and for 0..1199.
        return dayTime >= 22700 || dayTime < 1200;
    }

    /** 12800 (вечерний сигнал) ... 1199 (утренний) — «ночной период». */
    public static boolean isEveningToMorning(long dayTime) {
        // This range also wraps, and the sunset period 12800..12999 lies inside it.
        return dayTime >= 12800 || dayTime < 1200;
    }

    /** Утренний сигнал ... вечер (1200..12799) — дневной период. */
    public static boolean isMorningToEvening(long dayTime) {
        return !isEveningToMorning(dayTime);
    }

    /** Середина ночи: 17500..18500. */
    public static boolean isMidnight(long dayTime) {
        return dayTime >= 17500 && dayTime < 18500;
    }
}
