// Stand-in for Forge's mod config: only what the mod and the launcher call.
package net.minecraftforge.fml.config;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

/** A registered config and the file it loads from. */
public record ModConfig(Type type, ForgeConfigSpec getSpec, String modId) {

    /** Which side a config belongs to. */
    public enum Type { COMMON, CLIENT, SERVER }

    /** For example hooked-common.toml. */
    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }
}
