// Stand-in for Minecraft's MaceItem (class_9362): the smash bonus of an attacker that fell more than 1.5 blocks
// without gliding: 4 a block for the first 3 blocks, 2 for the next 5, then 1.
package net.minecraft;

public class class_9362 {
    public static float method_58403(class_1297 target, float baseAttackDamage, class_1282 damageSource) {
        if (damageSource.method_5529() instanceof class_1309 attacker && attacker.field_6017 > 1.5 && !attacker.method_6128()) {
            double fall = attacker.field_6017;
            return (float) (fall <= 3 ? 4 * fall : fall <= 8 ? 12 + 2 * (fall - 3) : 22 + fall - 8);
        }
        return 0.0F;
    }
}
