// Stand-in for Minecraft's FriendlyByteBuf (not the game's code): bytes written, then read back in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int read;

    public FriendlyByteBuf writeByte(int value) { written.write(value); return this; }
    public byte readByte() { return written.toByteArray()[read++]; }
}
