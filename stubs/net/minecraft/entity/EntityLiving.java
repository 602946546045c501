// Stand-in for Minecraft 1.7.10 (host): a mob, known to EntityList by the name it is made with.
package net.minecraft.entity;

public class EntityLiving extends EntityLivingBase {
    final String entityListName;

    public EntityLiving(String entityListName) {
        this.entityListName = entityListName;
    }
}
