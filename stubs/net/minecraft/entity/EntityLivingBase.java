// Stand-in for Minecraft 1.7.10 (host): a living entity.
package net.minecraft.entity;

import java.util.UUID;

public abstract class EntityLivingBase extends Entity {
    protected EntityLivingBase() {
    }

    protected EntityLivingBase(UUID uuid) {
        super(uuid);
    }
}
