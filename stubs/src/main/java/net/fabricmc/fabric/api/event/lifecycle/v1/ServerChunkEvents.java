// Stand-in for the loader API's ServerChunkEvents (net.fabricmc.fabric.api.event.lifecycle.v1): fired by the
// game stand-in's ServerWorld after it generates a chunk.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

public final class ServerChunkEvents {
    public static final Event<Generate> CHUNK_GENERATE = new Event<>(listeners -> (world, chunk) ->
            listeners.forEach(listener -> listener.onChunkGenerate(world, chunk)));

    private ServerChunkEvents() {
    }

    public interface Generate {
        void onChunkGenerate(class_3218 world, class_2818 chunk);
    }
}
