// Stand-in for Minecraft's food properties: only what the mod and the launcher call.
package net.minecraft.world.food;

/** What eating an item gives. */
public record FoodProperties(int nutrition, float saturationModifier) {

    /** Builds food properties. */
    public static final class Builder {
        private int nutrition;
        private float saturation;

        public Builder nutrition(int n) {
            nutrition = n;
            return this;
        }

        public Builder saturationModifier(float s) {
            saturation = s;
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties(nutrition, saturation);
        }
    }
}
