/*
 * Round-trips class_8589 through a class_9129 buffer built on the BuiltinWorldgen registries. A
 * dimension type that is not in the registry must travel by value, while a registered one must
 * come back as the same holder. An unknown id must fail while reading, and a refused height range
 * must fail while writing.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import net.fabricmc.loader.ModLauncher;
import net.minecraft.BuiltinWorldgen;
import net.minecraft.class_2874;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8589;
import net.minecraft.class_9129;

import org.junit.jupiter.api.Test;

class JoinTest {
    /**
     * Entry 0 of the registry under field_41241; as a registered holder it must come back from
     * sendAndRead as this very object.
     */
    private static final class_6880<class_2874> OVERWORLD =
            BuiltinWorldgen.REGISTRIES.method_30530(class_7924.field_41241).method_40295().method_10200(0);

    private static class_9129 buffer() throws Exception {
        // Launched on every buffer so that each test sets up the mod by itself, in the same way
        // each TestGame does.
        ModLauncher.launch();
        return new class_9129(Unpooled.buffer(), BuiltinWorldgen.REGISTRIES);
    }

    private static class_6880<class_2874> sendAndRead(class_6880<class_2874> dimensionType) throws Exception {
        class_9129 sent = buffer();
        new class_8589(dimensionType).method_52274(sent);
        // The written bytes are copied into a new buffer and read by the class_8589 constructor,
        // so the result rests only on what method_52274 wrote.
        return new class_8589(new class_9129(Unpooled.copiedBuffer(sent), BuiltinWorldgen.REGISTRIES)).dimensionType();
    }

    private static class_2874 withHeight(int minY, int height) {
        // Copies every component of the overworld type, except that minY becomes the fifth
        // argument and height becomes both the sixth and the seventh.
        class_2874 type = OVERWORLD.comp_349();
        return new class_2874(type.comp_5219(), type.comp_642(), type.comp_643(), type.comp_646(), minY, height, height, type.comp_654(),
                type.comp_656(), type.comp_847(), type.comp_5220(), type.comp_5221(), type.comp_5146(), type.comp_5222());
    }

    @Test
    void theSpawnInfoCarriesADirectOrARegisteredDimensionType() throws Exception {
        class_2874 custom = withHeight(-128, 640);
        // A range of -128 with height 640 is not a registered type, so it is sent by value and
        // comes back equal rather than identical.
        assertEquals(custom, sendAndRead(class_6880.method_40223(custom)).comp_349());
        assertSame(OVERWORLD, sendAndRead(OVERWORLD));
    }

    @Test
    void anUnknownIdOrARefusedTypeFails() throws Exception {
        class_9129 unknown = buffer();
        // 101 is written where the reader expects an id, and the decoder's message must mention
        // 100.
        unknown.method_10804(101);
        DecoderException decoding = assertThrows(DecoderException.class, () -> new class_8589(unknown));
        assertTrue(decoding.getMessage().contains("100"), decoding.getMessage());
        // A range starting at -100 is refused while writing, so the failure surfaces as
        // EncoderException before any read happens.
        assertThrows(EncoderException.class, () -> sendAndRead(class_6880.method_40223(withHeight(-100, 640))));
    }
}
