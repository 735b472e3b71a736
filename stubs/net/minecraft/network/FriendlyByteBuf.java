// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer that payloads are written to and read from.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private ByteBuffer buffer = ByteBuffer.allocate(64);
    private int readIndex;

    private ByteBuffer room(int bytes) {
        if (buffer.remaining() < bytes) {
            ByteBuffer bigger = ByteBuffer.allocate((buffer.capacity() + bytes) * 2);
            bigger.put(buffer.flip());
            buffer = bigger;
        }
        return buffer;
    }

    public void writeInt(int value) {
        room(4).putInt(value);
    }

    public void writeLong(long value) {
        room(8).putLong(value);
    }

    public void writeDouble(double value) {
        room(8).putDouble(value);
    }

    public int readInt() {
        // Reading past the written bytes gives zeros here while capacity remains, while
        // Minecraft's Netty buffer throws.
        int value = buffer.getInt(readIndex);
        readIndex += 4;
        return value;
    }

    public long readLong() {
        long value = buffer.getLong(readIndex);
        readIndex += 8;
        return value;
    }

    public double readDouble() {
        double value = buffer.getDouble(readIndex);
        readIndex += 8;
        return value;
    }
}
