package com.calvarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calvarel.preset.SociophobiaManager;
import com.calvarel.preset.ThoughtCategoryData;
import com.calvarel.ui.CalvarelTrustedPlayersScreen;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SociophobiaTest {
    @TempDir
    static Path config;

    @BeforeAll
    static void start() {
        Game.start(config);
    }

    @Test
    void trashedDefaultTrustedLineStaysTrashedAfterRestart() {
        Game.MC.setScreen(new CalvarelTrustedPlayersScreen(null));
        Game.press("Мысли по умолчанию");
        Game.press("В корзину");
        String trashed = SociophobiaManager.getDefaultTemplate().thoughtTrash.getFirst().text;

        SociophobiaManager.load();

        ThoughtCategoryData template = SociophobiaManager.getDefaultTemplate();
        assertEquals(0, template.thoughts.stream().filter(l -> l.text.equals(trashed)).count());
        assertEquals(1, template.thoughtTrash.stream().filter(l -> l.text.equals(trashed)).count());
    }
}
