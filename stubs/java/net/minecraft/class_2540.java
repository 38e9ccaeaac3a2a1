// Stand-in for Minecraft 1.20.1's PacketByteBuf (class_2540): a heap byte buffer with varint, string, UUID and identifier codecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 extends UnpooledHeapByteBuf {
    public static final int MAX_STRING_LENGTH = 32767;

    public class_2540() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    // A new buffer holding a copy of source's readable bytes; source is left as it was.
    public class_2540(ByteBuf source) {
        // Minecraft's constructor wraps source instead, so its reads and writes move source's own
        // bytes and indices; here they touch only the copy.
        this();
        writeBytes(source, source.readerIndex(), source.readableBytes());
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public class_2540 method_10814(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (s.length() > MAX_STRING_LENGTH) throw new IllegalArgumentException("String too long: " + s.length());
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        int length = method_10816();
        if (length < 0 || length > readableBytes()) throw new IllegalStateException("Bad string length " + length);
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        skipBytes(length);
        return s;
    }

    public class_2540 method_10797(UUID id) {
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() { return new UUID(readLong(), readLong()); }
}
