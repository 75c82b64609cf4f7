/*
 * Writes a class_6880 of class_2874 to a buffer as a leading int. A holder found in the registry
 * is written as its id plus one. A holder of kind field_36447 is written as 0, followed by its
 * full value serialized with class_2874.field_63812. Decoding reads that int and reverses
 * whichever branch produced it.
 */
package name.modid;

import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import net.minecraft.class_2359;
import net.minecraft.class_2505;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2874;
import net.minecraft.class_6880;
import net.minecraft.class_6903;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class CustomDimensionTypeStreamCodec {
    // Id 0 marks an inline dimension type; registry ids are written shifted by one
    public static final class_9139<class_9129, class_6880<class_2874>> CODEC =
        new class_9139<>() {
            @Override
            public class_6880<class_2874> decode(class_9129 buffer) {
                int encodedId = buffer.method_10816();
                if (encodedId == 0) {
                    // The ops are built from class_2509.field_11560 and the buffer's method_56349
                    // result, which is the same pairing encode uses, so both sides serialize the
                    // value the same way.
                    class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, buffer.method_56349());
                    class_2874 value = buffer.method_29171(ops, class_2874.field_63812, class_2505.method_76768());
                    return class_6880.method_40223(value);
                }

                class_2359<class_6880<class_2874>> idMap =
                    buffer.method_56349()
                        .method_30530(class_7924.field_41241)
                        .method_40295();
                // Subtracting one undoes the shift made by encode, so an encoded 5 looks up id 4.
                // An id with no entry gives null, which is turned into a DecoderException instead
                // of being returned as a null holder.
                class_6880<class_2874> holder = idMap.method_10200(encodedId - 1);
                if (holder == null) {
                    throw new DecoderException("Unknown dimension type holder id " + (encodedId - 1));
                }
                return holder;
            }

            @Override
            public void encode(class_9129 buffer, class_6880<class_2874> holder) {
                if (holder.method_40231() == class_6880.class_6882.field_36447) {
                    buffer.method_10804(0);
                    class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, buffer.method_56349());
                    try {
                        // Any RuntimeException from serializing the value is rethrown as an
                        // EncoderException with the original as its cause.
                        buffer.method_29172(ops, class_2874.field_63812, holder.comp_349());
                    } catch (RuntimeException exception) {
                        throw new EncoderException("Failed to encode direct dimension type", exception);
                    }
                    // Returning here keeps the registry id from also being written after the
                    // inline value.
                    return;
                }

                class_2359<class_6880<class_2874>> idMap =
                    buffer.method_56349()
                        .method_30530(class_7924.field_41241)
                        .method_40295();
                // The id is shifted so that it can never be 0; id 3 goes on the wire as 4.
                buffer.method_10804(idMap.method_56158(holder) + 1);
            }
        };

    private CustomDimensionTypeStreamCodec() {
    }
}
