// Stand-in for the game's PacketByteBuf (class_2540): a netty buffer with var-ints and codec values written as
// binary tags.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.WrappedByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class class_2540 extends WrappedByteBuf {
    public class_2540(ByteBuf buffer) {
        super(buffer);
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new DecoderException("VarInt too big");
            }
            byte next = readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
    }

    public <T> T method_29171(DynamicOps<class_2520> ops, Codec<T> codec, class_2505 sizeTracker) {
        int start = readerIndex();
        try {
            class_2520 tag = class_2520.read(readByte(), new DataInputStream(new ByteBufInputStream(this)));
            // The quota is checked once, against the raw bytes read, after the whole tag is
            // parsed. The game's tracker adds an estimated size per element while reading and
            // stops as soon as the quota is passed.
            sizeTracker.check(readerIndex() - start);
            return codec.parse(ops, tag);
        } catch (IOException | RuntimeException exception) {
            throw new DecoderException("Failed to decode: " + exception.getMessage(), exception);
        }
    }

    public <T> class_2540 method_29172(DynamicOps<class_2520> ops, Codec<T> codec, T value) {
        class_2520 tag = codec.encodeStart(ops, value);
        try {
            DataOutputStream output = new DataOutputStream(new ByteBufOutputStream(this));
            output.writeByte(tag.type());
            tag.writePayload(output);
        } catch (IOException exception) {
            throw new EncoderException("Failed to encode: " + exception.getMessage(), exception);
        }
        return this;
    }
}
