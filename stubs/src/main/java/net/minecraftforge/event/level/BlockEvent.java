// Stand-in for Forge's BlockEvent (not Forge's code): a block broken by a player.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        public BreakEvent(Player player) { this.player = player; }
        public Player getPlayer() { return player; }
    }
}
