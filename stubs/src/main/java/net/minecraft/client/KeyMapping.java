// Stand-in for Minecraft's KeyMapping (not the game's code): counts clicks until they are consumed.
package net.minecraft.client;

public class KeyMapping {
    public final int key;
    private int clickCount;

    /**
     * The name and category are dropped here. The game's KeyMapping keeps both.
     */
    public KeyMapping(String name, int key, String category) { this.key = key; }
    public void click() { clickCount++; }
    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
