// Stand-in for Mojang's DataFixerUpper: only what the mod and the launcher call.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Converts values to and from gson JSON; bad input throws IllegalArgumentException. */
public interface Codec<A> {
    /** JSON strings. */
    Codec<String> STRING = of(JsonPrimitive::new, json -> read(json, true, JsonPrimitive::getAsString));
    /** JSON numbers that are exactly an int. */
    Codec<Integer> INT = of(JsonPrimitive::new, json -> read(json, false, p -> p.getAsBigDecimal().intValueExact()));
    /** The JSON form of a value. */
    JsonElement encode(A value);
    /** The value JSON describes. */
    A decode(JsonElement json);
    /** A codec of the two functions. */
    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) { return encoder.apply(value); }
            @Override
            public A decode(JsonElement json) { return decoder.apply(json); }
        };
    }
    /** Lists as JSON arrays; decoded ones are read-only. */
    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).collect(JsonArray::new, JsonArray::add, JsonArray::addAll),
                json -> {
                    if (!(json instanceof JsonArray a)) throw new IllegalArgumentException("Not an array: " + json);
                    return a.asList().stream().map(this::decode).toList();
                });
    }
    /** B values stored in this codec's form. */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(value -> encode(from.apply(value)), json -> to.apply(decode(json)));
    }
    /** Maps as JSON objects (keys encode to strings); decoded ones keep order and are read-only. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            JsonObject o = new JsonObject();
            map.forEach((k, v) -> o.add(STRING.decode(keyCodec.encode(k)), valueCodec.encode(v)));
            return o;
        }, json -> {
            if (!(json instanceof JsonObject o)) throw new IllegalArgumentException("Not an object: " + json);
            Map<K, V> map = new LinkedHashMap<>();
            o.asMap().forEach((k, v) -> map.put(keyCodec.decode(new JsonPrimitive(k)), valueCodec.decode(v)));
            return Collections.unmodifiableMap(map);
        });
    }
    private static <T> T read(JsonElement json, boolean string, Function<JsonPrimitive, T> get) {
        try {
            if (json instanceof JsonPrimitive p && (string ? p.isString() : p.isNumber())) return get.apply(p);
        } catch (ArithmeticException e) {
            // A fraction, or too big.
        }
        throw new IllegalArgumentException("Not a" + (string ? " string: " : "n int: ") + json);
    }
}
