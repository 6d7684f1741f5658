/*
 * A named, switchable folder holding an ordered list of category id strings. copy() builds a new
 * list, so reordering the copy leaves the source unchanged.
 */
package com.calvarel.preset;

import java.util.ArrayList;
import java.util.List;

public final class ThoughtFolderData {

    public String id;
    public String name;
    public boolean enabled = true;
    public List<String> categoryOrder = new ArrayList<>();

    public ThoughtFolderData copy() {
        ThoughtFolderData copy = new ThoughtFolderData();
        copy.id = this.id;
        copy.name = this.name;
        copy.enabled = this.enabled;
        copy.categoryOrder = new ArrayList<>(this.categoryOrder);
        return copy;
    }
}
