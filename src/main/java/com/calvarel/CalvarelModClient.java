/*
 * Connects the client-side thought handlers to Fabric events. It first loads the presets,
 * registers the key bindings and gives the combat handler to the tick handler. It then registers
 * callbacks for end of tick, screen init, block use, entity attack and entity unload. Each handler
 * is a single instance kept in a field, so state a handler keeps is shared between the tick
 * callback and the event callbacks. Block-use and attack callbacks always return PASS, so they
 * observe interactions without changing their outcome.
 */
package com.calvarel;

import com.calvarel.config.CalvarelActivation;
import com.calvarel.config.CalvarelKeyBindings;
import com.calvarel.handler.BlockThoughtHandler;
import com.calvarel.handler.CombatThoughtHandler;
import com.calvarel.handler.GuiThoughtHandler;
import com.calvarel.handler.PlayerThoughtHandler;
import com.calvarel.handler.TickThoughtHandler;
import com.calvarel.preset.PresetManager;
import com.calvarel.preset.SociophobiaManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

public class CalvarelModClient implements ClientModInitializer {

    /**
     * These handler instances are created once with the initializer and captured by every lambda
     * below, so tick-driven and event-driven calls reach the same objects.
     */
    private final TickThoughtHandler tickHandler = new TickThoughtHandler();
    private final BlockThoughtHandler blockHandler = new BlockThoughtHandler();
    private final GuiThoughtHandler guiHandler = new GuiThoughtHandler();
    private final CombatThoughtHandler combatHandler = new CombatThoughtHandler();
    private final PlayerThoughtHandler playerHandler = new PlayerThoughtHandler();
    @Override
    public void onInitializeClient() {
        // Initialize custom preset system first
        PresetManager.load();
        SociophobiaManager.load();
        
        CalvarelKeyBindings.register();
        // The combat handler is given to the tick handler before any callback is registered, so
        // the tick handler already holds it on the first tick.
        tickHandler.setCombatHandler(combatHandler);
        
        // Register all events
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Only the toggle handling is guarded by the options null check; opening settings gets
            // the whole client and runs without it.
            if (client.options != null) {
                CalvarelKeyBindings.handleToggle(client.options);
            }
            CalvarelKeyBindings.handleOpenSettings(client);

            // Key handling above always runs; thought triggers are skipped when game state is not
            // processed. Without a player the player handler still runs, to restart its warm-up.
            if (!CalvarelActivation.shouldProcessGameState(client)) {
                if (client.player == null) {
                    playerHandler.onClientTick(client);
                }
                return;
            }
            // One exception skips every later step of this tick, in order. For example, a failure
            // in blockHandler.tick skips the player, combat and GUI calls until the next tick.
            try {
                tickHandler.onClientTick(client);
                if (client.level != null) {
                    blockHandler.tick(client.level);
                }
                playerHandler.onClientTick(client);
                playerHandler.registerAdvancementListener(client);
                combatHandler.cleanup();
                combatHandler.onTick(client.player);
                if (client.screen != null) {
                    guiHandler.onScreenTick(client.screen);
                }
            } catch (Exception e) {
                // Silently handle errors to prevent crashes
            }
        });
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            guiHandler.onScreenOpen(screen);
        });
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // UseBlockCallback can fire on either logical side, and only the client-side call is
            // forwarded. PASS leaves the interaction to normal handling.
            if (world.isClientSide()) {
                ItemStack stack = player.getItemInHand(hand);
                blockHandler.onUseBlock(world, hitResult, stack);
            }
            return InteractionResult.PASS;
        });
        
        // Combat events
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Same side filter as block use: only client-side attacks reach the combat handler,
            // and PASS lets the attack proceed unchanged.
            if (world.isClientSide()) {
                combatHandler.onAttack(player, entity);
            }
            return InteractionResult.PASS;
        });
        
        // Clean up tracked mobs when entities unload
        ClientEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            combatHandler.onEntityRemoved(entity);
        });
    }
}
