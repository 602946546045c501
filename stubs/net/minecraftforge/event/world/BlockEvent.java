// Stand-in for Forge 1.7.10 (host): block events.
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Event;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;

@RequiredArgsConstructor
public class BlockEvent extends Event {
    public final int x, y, z;
    public final Block block;
    public final int blockMetadata;

    /** A player breaks a block. */
    public static class BreakEvent extends BlockEvent {
        @Getter
        private final EntityPlayer player;

        /**
         * No world, XP or cancelling here, unlike Forge.
         */
        public BreakEvent(int x, int y, int z, Block block, int blockMetadata, EntityPlayer player) {
            super(x, y, z, block, blockMetadata);
            this.player = player;
        }
    }
}
