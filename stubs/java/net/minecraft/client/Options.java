// Stand-in for Minecraft's options: only what the mod and the launcher call.
package net.minecraft.client;

/** Key bindings and the two options the mod's scripts touch. */
public final class Options {
    public final KeyMapping keyUse = new KeyMapping("key.mouse.right");
    public final KeyMapping keyShift = new KeyMapping("key.keyboard.left.shift");
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5);
    private final OptionInstance<Boolean> operatorItemsTab = new OptionInstance<>(false);

    public OptionInstance<Double> gamma() {
        return gamma;
    }

    public OptionInstance<Boolean> operatorItemsTab() {
        return operatorItemsTab;
    }
}
