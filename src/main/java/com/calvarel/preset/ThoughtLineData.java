/*
 * One thought line: id, text, enabled flag and weight, where the default of 100 is treated by
 * pickRandomLine as at least 1. create assigns a random id, while copy keeps the same id, which
 * copyShallow then overwrites.
 */
package com.calvarel.preset;

import java.util.UUID;

public final class ThoughtLineData {

    public String id;
    public String text;
    public boolean enabled = true;
    public int weight = 100;

    public static ThoughtLineData create(String text) {
        ThoughtLineData line = new ThoughtLineData();
        line.id = UUID.randomUUID().toString();
        line.text = text;
        return line;
    }

    public ThoughtLineData copy() {
        ThoughtLineData copy = new ThoughtLineData();
        copy.id = this.id;
        copy.text = this.text;
        copy.enabled = this.enabled;
        copy.weight = this.weight;
        return copy;
    }
}
