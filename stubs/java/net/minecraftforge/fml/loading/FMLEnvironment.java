// Stand-in for Forge's loading environment: only what the mod and the launcher call.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** Which side is running; the launcher sets it before loading mods. */
public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
