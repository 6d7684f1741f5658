package com.calvarel.preset;

import java.util.ArrayList;
import java.util.List;

/**
 * Настройки социофобии: шаблон категории и список доверенных игроков.
 */
public final class SociophobiaConfig
{
    public ThoughtCategoryData defaultTemplate;
    /**
     * Starts empty, so a new instance trusts no players.
     */
    public List<TrustedPlayerData> trustedPlayers = new ArrayList<>();
}
