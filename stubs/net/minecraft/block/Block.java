// Stand-in for Minecraft 1.7.10 (host): a block type, with the registry of the vanilla blocks used here.
package net.minecraft.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class Block {
    /** Blocks by registry name ("minecraft:stone"). */
    public static final Map<String, Block> REGISTRY = new LinkedHashMap<>();

    static {
        // Only these ten vanilla names are registered; the game registers every block.
        for (String name : List.of("stone", "grass", "dirt", "cobblestone", "bedrock", "sand", "gravel", "log",
                                   "glass", "obsidian")) {
            REGISTRY.put("minecraft:" + name, new Block("minecraft:" + name));
        }
    }

    private final String registryName;
}
