// Stand-in for Forge 1.7.10 (host): a living entity died.
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Event;

import lombok.RequiredArgsConstructor;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

/**
 * Not marked cancelable, unlike Forge's.
 */
@RequiredArgsConstructor
public class LivingDeathEvent extends Event {
    public final EntityLivingBase entityLiving;
    public final DamageSource source;
}
