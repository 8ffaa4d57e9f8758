// Stand-in for Forge's mod config holder: only what the mod and the launcher call.
package net.minecraftforge.fml.config;

import java.util.Locale;
import java.util.Objects;

import net.minecraftforge.common.ForgeConfigSpec;

/** Ties a config spec to a mod and a side; the file name follows from both. */
public final class ModConfig {

    /** Which side loads the config. */
    public enum Type {
        COMMON, CLIENT, SERVER;

        /** File extension for configs of this type. */
        public String extension() {
            return "toml";
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    /** Creates the holder; nothing is loaded until the mod loader calls the spec. */
    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = Objects.requireNonNull(type, "type");
        this.spec = Objects.requireNonNull(spec, "spec");
        this.modId = Objects.requireNonNull(modId, "modId");
    }

    /** The side this config belongs to. */
    public Type getType() {
        return type;
    }

    /** The spec whose values this config holds. */
    public ForgeConfigSpec getSpec() {
        return spec;
    }

    /** The owning mod's id. */
    public String getModId() {
        return modId;
    }

    /** File name such as {@code hooked-common.toml}. */
    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + "." + type.extension();
    }
}
