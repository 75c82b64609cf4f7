// Stand-in for the game's ServerWorld (class_3218): a world of one dimension whose chunks its generator makes on
// first use; after each new chunk it fires ServerChunkEvents.CHUNK_GENERATE.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;

public final class class_3218 implements class_5539 {
    private final long seed;
    private final class_5363 dimension;
    private final class_3215 chunkManager;
    private final Map<Long, class_2818> chunks = new HashMap<>();

    public class_3218(long seed, class_5363 dimension) {
        this.seed = seed;
        this.dimension = dimension;
        this.chunkManager = new class_3215(dimension.comp_1013());
    }

    public long method_8412() {
        return seed;
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public class_5363 dimension() {
        return dimension;
    }

    @Override
    public int method_31607() {
        return dimension.comp_1012().comp_349().minY();
    }

    @Override
    public int method_31600() {
        return method_31607() + dimension.comp_1012().comp_349().height() - 1;
    }

    /**
     * Generates a chunk at once on the calling thread and keeps it forever, whereas the game
     * generates chunks in stages on worker threads and unloads them.
     */
    public class_2818 getChunk(int chunkX, int chunkZ) {
        long key = ((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL);
        class_2818 chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new class_2818(new class_1923(chunkX, chunkZ), method_31607(), method_31600() - method_31607() + 1);
            chunkManager.method_12129().generate(this, chunk);
            chunks.put(key, chunk);
            ServerChunkEvents.CHUNK_GENERATE.invoker().onChunkGenerate(this, chunk);
        }
        return chunk;
    }
}
