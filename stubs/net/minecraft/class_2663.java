// Stand-in for Minecraft's EntityStatusS2CPacket (class_2663).
package net.minecraft;

public class class_2663 implements class_2596 {
    private final class_1297 entity;
    private final byte status;

    public class_2663(class_1297 entity, byte status) {
        this.entity = entity;
        this.status = status;
    }

    /**
     * The game's packet looks the entity up by id.
     */
    public class_1297 method_11469(class_1937 world) {
        return entity.method_73183() == world ? entity : null;
    }

    public byte method_11470() {
        return status;
    }
}
