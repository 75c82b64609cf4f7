// Stand-in for the game's NbtElement (class_2520): the binary tag format, with the tags the stand-in writes
// (numbers, strings, compounds) as records, each written as its type byte and its payload.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_2520 {
    List<Class<? extends Number>> NUMBER_TYPES = List.of(Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class);

    byte type();

    void writePayload(DataOutput output) throws IOException;

    /**
     * Reads only types 1 to 6, 8 and 10 and throws an IOException for end, array and list tags,
     * which the game reads. Unlike the game's reader, it also sets no limit on nesting depth.
     */
    static class_2520 read(byte type, DataInput input) throws IOException {
        return switch (type) {
            case 1 -> new Num(input.readByte());
            case 2 -> new Num(input.readShort());
            case 3 -> new Num(input.readInt());
            case 4 -> new Num(input.readLong());
            case 5 -> new Num(input.readFloat());
            case 6 -> new Num(input.readDouble());
            case 8 -> new Str(input.readUTF());
            case 10 -> {
                Map<String, class_2520> entries = new LinkedHashMap<>();
                for (byte entryType = input.readByte(); entryType != 0; entryType = input.readByte()) {
                    String name = input.readUTF();
                    entries.put(name, read(entryType, input));
                }
                yield new Compound(entries);
            }
            default -> throw new IOException("Unknown tag type " + type);
        };
    }

    record Num(Number value) implements class_2520 {
        @Override
        public byte type() {
            int index = NUMBER_TYPES.indexOf(value.getClass());
            return (byte) (index < 0 ? 6 : index + 1);
        }

        @Override
        public void writePayload(DataOutput output) throws IOException {
            switch (type()) {
                case 1 -> output.writeByte(value.byteValue());
                case 2 -> output.writeShort(value.shortValue());
                case 3 -> output.writeInt(value.intValue());
                case 4 -> output.writeLong(value.longValue());
                case 5 -> output.writeFloat(value.floatValue());
                default -> output.writeDouble(value.doubleValue());
            }
        }
    }

    record Str(String value) implements class_2520 {
        @Override
        public byte type() {
            return 8;
        }

        @Override
        public void writePayload(DataOutput output) throws IOException {
            output.writeUTF(value);
        }
    }

    record Compound(Map<String, class_2520> entries) implements class_2520 {
        @Override
        public byte type() {
            return 10;
        }

        @Override
        public void writePayload(DataOutput output) throws IOException {
            for (Map.Entry<String, class_2520> entry : entries.entrySet()) {
                output.writeByte(entry.getValue().type());
                output.writeUTF(entry.getKey());
                entry.getValue().writePayload(output);
            }
            output.writeByte(0);
        }
    }
}
