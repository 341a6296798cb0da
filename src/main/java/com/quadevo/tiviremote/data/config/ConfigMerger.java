/*
 * Rebuilds a config tree on save by walking the freshly encoded tree and the raw tree read from
 * disk side by side. At each object level, merge turns the path into a dotted key, with the
 * account key replaced by "*". It copies every entry of the new tree, recursing where both sides
 * hold objects. It then adds the raw entries the new tree lacks, unless that key is in
 * replacePaths.
 */
package com.quadevo.tiviremote.data.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;

import unnamed.ConfigStoreLambdas;

/**
 * Merges the typed config tree written on save with the raw tree read from disk, so that fields the
 * typed config does not know survive a save.
 */
public abstract class ConfigMerger {
    public static final Json json = JsonKt.Json(Json.Default, new ConfigStoreLambdas((byte) 9));

    /** Paths, with account keys written as "*", where the new value replaces the raw one instead of merging with it. */
    public static final Set replacePaths = ArraysKt.toSet(new String[]{"accounts", "accounts.*.groupRenames", "accounts.*.channelNumbers"});

    /** Re-applies [current] on top of [raw], keeping raw fields that [current] lacks unless [path] is a replace path. */
    public static JsonObject merge(JsonObject raw, JsonObject current, List path) {
        // Builds the key for the replace check. Only the second segment under "accounts" is
        // masked, so ["accounts", "tv1", "channelNumbers"] becomes "accounts.*.channelNumbers".
        ArrayList keyParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(path, 10));
        Iterator iterator = path.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String part = (String) item;
            if (index == 1 && Intrinsics.areEqual(path.get(0), "accounts")) {
                part = "*";
            }
            keyParts.add(part);
            index = nextIndex;
        }
        String key = CollectionsKt.joinToString(keyParts, ".", "", "", -1, "...", null);
        boolean replace = replacePaths.contains(key);
        // LinkedHashMap keeps the new tree's keys first, in their order, followed by raw-only keys
        // in their raw order.
        Map merged = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) current).entrySet()) {
            String childKey = (String) entry.getKey();
            JsonElement value = (JsonElement) entry.getValue();
            JsonElement oldValue = (JsonElement) raw.get(childKey);
            // The merge recurses only when both sides are objects. A new scalar or array, or an
            // object over a raw scalar, replaces the raw value outright.
            if (value instanceof JsonObject && oldValue instanceof JsonObject) {
                value = merge((JsonObject) oldValue, (JsonObject) value, CollectionsKt.plus(path, childKey));
            }
            merged.put(childKey, value);
        }
        // For a replace path, raw-only keys are dropped, so an entry removed from the typed config
        // stays removed on disk instead of coming back from the raw tree.
        if (!replace) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) raw).entrySet()) {
                String childKey = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                if (!merged.containsKey(childKey)) {
                    merged.put(childKey, value);
                }
            }
        }
        return new JsonObject(merged);
    }
}
