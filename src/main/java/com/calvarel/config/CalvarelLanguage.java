/*
 * Lists the supported text languages with the codes stored in the config.
 */
package com.calvarel.config;

public enum CalvarelLanguage {
    RU("ru"),
    EN("en");

    private final String code;

    CalvarelLanguage(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Only en is matched, ignoring case: "EN" gives EN, while null, "de" or any other code falls
     * back to RU.
     */
    public static CalvarelLanguage fromCode(String code) {
        if (code == null) {
            return RU;
        }
        if (code.equalsIgnoreCase("en")) {
            return EN;
        }
        return RU;
    }
}
