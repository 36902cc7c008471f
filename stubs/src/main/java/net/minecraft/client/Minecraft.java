// Stand-in for Minecraft's client (not the game's code): the player, the open screen and the key list.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** player: with the integrated server here, the server's player itself. */
    public Player f_91074_;
    /** screen: null while no screen is open. */
    public Object f_91080_;
    /** The game's key list (Options.keyMappings in the game). */
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    public static Minecraft m_91087_() { return INSTANCE; } // getInstance
}
