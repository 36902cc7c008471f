// Stand-in for Minecraft's Entity (not the game's code): level, position, water, lava and fire.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    public Level level;
    public BlockPos position = new BlockPos(0, 64, 0);
    public boolean inWater, inLava;
    private int remainingFireTicks;
    private byte sharedFlags;

    public Entity(Level level) { this.level = level; }
    public Level m_9236_() { return level; } // level
    public BlockPos m_20183_() { return position; } // blockPosition
    public boolean m_20069_() { return inWater; } // isInWater
    public boolean m_20077_() { return inLava; } // isInLava
    public void setSecondsOnFire(int seconds) {
        remainingFireTicks = seconds * 20;
        m_146868_(true);
    }
    /**
     * Reads the shared flag on any side, unlike Minecraft (client only), so clearFire after
     * setSecondsOnFire leaves this true.
     */
    public boolean isOnFire() { return remainingFireTicks > 0 || (sharedFlags & 1) != 0; }
    public void m_20095_() { remainingFireTicks = 0; } // clearFire
    public void m_146868_(boolean onFire) { m_20115_(0, onFire); } // setSharedFlagOnFire
    protected void m_20115_(int flag, boolean set) { // setSharedFlag
        sharedFlags = (byte) (set ? sharedFlags | 1 << flag : sharedFlags & ~(1 << flag));
    }
}
