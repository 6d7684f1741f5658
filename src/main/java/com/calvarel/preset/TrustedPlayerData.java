/*
 * A trusted nickname with its own enabled flag and category; load() fills a null category from the
 * template.
 */
package com.calvarel.preset;

public final class TrustedPlayerData {

    public String name;
    public boolean enabled = true;
    public ThoughtCategoryData category;
}
