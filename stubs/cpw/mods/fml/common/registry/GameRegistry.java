// Stand-in for FML 1.7.10 (host): item and block lookup by mod id and name.
package cpw.mods.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class GameRegistry {
    public static Item findItem(String modId, String name) {
        return Item.REGISTRY.get(modId + ":" + name);
    }

    public static Block findBlock(String modId, String name) {
        return Block.REGISTRY.get(modId + ":" + name);
    }

    /**
     * FML returns null for an unregistered block; this stub lacks that check.
     */
    public static UniqueIdentifier findUniqueIdentifierFor(Block block) {
        return new UniqueIdentifier(block.getRegistryName());
    }

    public static class UniqueIdentifier {
        public final String modId;
        public final String name;

        public UniqueIdentifier(String id) {
            int colon = id.indexOf(':');
            this.modId = id.substring(0, colon);
            this.name = id.substring(colon + 1);
        }

        @Override
        public String toString() {
            return modId + ":" + name;
        }
    }
}
