// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634).
package net.minecraft;

public class class_634 implements class_2547 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    public class_638 method_2890() {
        return client.field_1687;
    }

    public void method_11148(class_2663 packet) {
        // The game's handler also applies the status.
        class_2600.method_11074(packet, this, null);
    }
}
