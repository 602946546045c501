// Stand-in for Minecraft 1.7.10 (host): an item type, with the registry of the vanilla items used here.
package net.minecraft.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.block.Block;

@Getter
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class Item {
    /** Items by registry name: one per block under the block's name, then the plain items. */
    public static final Map<String, Item> REGISTRY = new LinkedHashMap<>();

    static {
        Block.REGISTRY.keySet().forEach(name -> REGISTRY.put(name, new Item(name)));
        // Only these plain items exist here, unlike Minecraft's registry of every vanilla item.
        for (String name : List.of("coal", "diamond", "iron_ingot", "gold_ingot", "emerald", "redstone", "quartz",
                                   "golden_apple")) {
            REGISTRY.put("minecraft:" + name, new Item("minecraft:" + name));
        }
    }

    private final String registryName;

    /** The item of a block. */
    public static Item func_150898_a(Block block) {
        return REGISTRY.get(block.getRegistryName());
    }
}
