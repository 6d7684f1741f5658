// Stand-in for Minecraft's CycleButton: a button that steps through a list of values on each press.
package net.minecraft.client.gui.components;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> stringifier;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, List<T> values, T value,
                        Function<T, Component> stringifier, OnValueChange<T> onValueChange) {
        super(x, y, width, height, label(name, stringifier, value));
        this.name = name;
        this.values = values;
        this.value = value;
        this.stringifier = stringifier;
        this.onValueChange = onValueChange;
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier, T initialValue) {
        return new Builder<>(valueStringifier, initialValue);
    }

    public static Builder<Boolean> booleanBuilder(Component on, Component off, boolean initialValue) {
        return CycleButton.<Boolean>builder(v -> v ? on : off, initialValue).withValues(true, false);
    }

    public T getValue() {
        return value;
    }

    @Override
    public void onPress() {
        // The active check sits in onPress here. Minecraft leaves it to click handling and steps
        // backward while Shift is held, which this stub never does.
        if (!active || values.isEmpty()) {
            return;
        }
        // A value missing from the list has index -1, so the first press moves to the first value.
        value = values.get((values.indexOf(value) + 1) % values.size());
        setMessage(label(name, stringifier, value));
        onValueChange.onValueChange(this, value);
    }

    private static <T> Component label(Component name, Function<T, Component> stringifier, T value) {
        return Component.literal(name.getString() + ": " + stringifier.apply(value).getString());
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> stringifier;
        private final T initialValue;
        private List<T> values = List.of();

        private Builder(Function<T, Component> stringifier, T initialValue) {
            this.stringifier = stringifier;
            this.initialValue = initialValue;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = Arrays.stream(values).toList();
            return this;
        }

        public Builder<T> withValues(Collection<T> values) {
            this.values = List.copyOf(values);
            return this;
        }

        /**
         * An empty value list is accepted here, unlike Minecraft, which throws on creating the
         * button. Presses then do nothing.
         */
        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, values, initialValue, stringifier, onValueChange);
        }
    }
}
