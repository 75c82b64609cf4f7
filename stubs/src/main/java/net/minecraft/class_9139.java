// Stand-in for the game's PacketCodec (class_9139): reads and writes one value on a buffer.
package net.minecraft;

public interface class_9139<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);
}
