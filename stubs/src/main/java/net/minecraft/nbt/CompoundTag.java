// Stand-in for Minecraft's CompoundTag (not the game's code): holds int entries only.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Integer> ints = new LinkedHashMap<>();

    public int m_128451_(String key) { return ints.getOrDefault(key, 0); } // getInt
    public void m_128405_(String key, int value) { ints.put(key, value); } // putInt
    public void m_128473_(String key) { ints.remove(key); } // remove
    public boolean m_128456_() { return ints.isEmpty(); } // isEmpty
    public CompoundTag copy() {
        CompoundTag tag = new CompoundTag();
        tag.ints.putAll(ints);
        return tag;
    }
    @Override
    public String toString() { return ints.toString(); }
}
