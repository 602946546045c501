// Stand-in for Minecraft 1.7.10 (host): a player, with the offline-mode UUID of its name.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
    private final String name;
    public InventoryPlayer field_71071_by = new InventoryPlayer();

    protected EntityPlayer(String name) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    /** Drops the stack at the player's feet; there is no world here, so it only makes the item entity. */
    public EntityItem func_71019_a(ItemStack stack, boolean randomly) {
        // The randomly flag is ignored, though Minecraft uses it to pick a random throw direction.
        return new EntityItem(stack);
    }
}
