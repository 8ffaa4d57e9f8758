// Stand-in for Mojang's DataFixerUpper: only what the mod and the launcher call.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Converts values to and from gson JSON. The real Codec works over any format and reports errors
 * as results; this one is JSON only and throws {@link IllegalArgumentException} on bad input.
 */
public interface Codec<A> {

    /** Strings, as JSON strings. */
    Codec<String> STRING = of(JsonPrimitive::new,
            json -> primitive(json, "string", JsonPrimitive::isString).getAsString());
    /** Ints, as JSON numbers without a fraction that fit an int. */
    Codec<Integer> INT = of(JsonPrimitive::new, json -> exact(json, "int", BigDecimal::intValueExact));
    /** Longs, as JSON numbers without a fraction that fit a long. */
    Codec<Long> LONG = of(JsonPrimitive::new, json -> exact(json, "long", BigDecimal::longValueExact));
    /** Booleans, as JSON true/false. */
    Codec<Boolean> BOOL = of(JsonPrimitive::new,
            json -> primitive(json, "boolean", JsonPrimitive::isBoolean).getAsBoolean());
    /** Floats, as JSON numbers. */
    Codec<Float> FLOAT = of(JsonPrimitive::new,
            json -> primitive(json, "number", JsonPrimitive::isNumber).getAsFloat());

    /** The JSON form of {@code value}. */
    JsonElement encode(A value);

    /**
     * The value {@code json} describes.
     *
     * @throws IllegalArgumentException if {@code json} is missing or of the wrong shape
     */
    A decode(JsonElement json);

    /** A codec from an encoding and a decoding function. */
    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    /** Lists as JSON arrays; decoded lists are read-only. */
    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            for (A element : list) {
                array.add(encode(element));
            }
            return array;
        }, json -> {
            if (json == null || !json.isJsonArray()) {
                throw new IllegalArgumentException("Not a JSON array: " + json);
            }
            List<A> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(decode(element));
            }
            return Collections.unmodifiableList(list);
        });
    }

    /** A codec for {@code B} that stores it in this codec's form, converting on the way. */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(value -> encode(from.apply(value)), json -> to.apply(decode(json)));
    }

    /**
     * Maps as JSON objects. Each key must encode to a JSON string; order is kept and decoded
     * maps are read-only.
     */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            JsonObject object = new JsonObject();
            map.forEach((key, value) -> {
                JsonElement k = keyCodec.encode(key);
                // JSON object keys can only be strings.
                if (!(k instanceof JsonPrimitive p && p.isString())) {
                    throw new IllegalArgumentException("Map key does not encode to a JSON string: " + key);
                }
                object.add(k.getAsString(), valueCodec.encode(value));
            });
            return object;
        }, json -> {
            if (json == null || !json.isJsonObject()) {
                throw new IllegalArgumentException("Not a JSON object: " + json);
            }
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                map.put(keyCodec.decode(new JsonPrimitive(entry.getKey())), valueCodec.decode(entry.getValue()));
            }
            return Collections.unmodifiableMap(map);
        });
    }

    /** {@code json} as a primitive passing {@code check}, or an IllegalArgumentException. */
    private static JsonPrimitive primitive(JsonElement json, String kind, Predicate<JsonPrimitive> check) {
        if (json instanceof JsonPrimitive p && check.test(p)) {
            return p;
        }
        throw new IllegalArgumentException("Expected " + kind + ", got: " + json);
    }

    /** {@code json} as a number converted exactly, so 2.5 or 1e20 is not silently cut to an int. */
    private static <N> N exact(JsonElement json, String kind, Function<BigDecimal, N> convert) {
        BigDecimal value = primitive(json, kind, JsonPrimitive::isNumber).getAsBigDecimal();
        try {
            return convert.apply(value);
        } catch (ArithmeticException e) {
            throw new IllegalArgumentException("Expected " + kind + ", got: " + json);
        }
    }
}
