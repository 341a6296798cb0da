/*
 * Keeps one LocalConfig in a state holder and mirrors every change to a JSON file. The constructor
 * loads the file once and falls back to defaults when the file is missing or does not decode.
 * update applies ops under a lock, then saves, publishes the new value and notifies the listener,
 * in that order. save writes merged JSON to a sibling ".tmp" file, syncs it and renames it over
 * the target, so the real file is only replaced by a complete write.
 */
package com.quadevo.tiviremote.data.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.FilesKt;
import kotlin.io.NoSuchFileException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import unnamed.ConfigChangeListener;
import unnamed.ConfigStoreLambdas;
import unnamed.Logger;
import unnamed.ConfigStoreLambdas;
import unnamed.xm;

/**
 * Holds the local config in memory and in a JSON file. An unreadable file is kept aside with a
 * ".bad" suffix and replaced by defaults; saves go through a temporary file.
 */
public final class LocalConfigStore {
    /**
     * update reads this once into a local, so a reassignment in between cannot turn it null after
     * the null check.
     */
    public volatile ConfigChangeListener changeListener;
    public final File file;
    /**
     * Guards update so two callers cannot both start from the same value and lose one another's
     * ops.
     */
    public final Object lock;
    public final MutableStateFlow configState;
    public final StateFlow configFlow;

    public LocalConfigStore(File file) {
        try {
            this.file = file;
            lock = new Object();
            LocalConfig config;
            if (!file.exists()) {
                config = new LocalConfig();
            } else {
                try {
                    String text = FilesKt.readText(file, Charsets.UTF_8);
                    config = LocalConfig.Companion.decode(text);
                } catch (Exception readError) {
                    Logger.i("TiviApp", "config unreadable, using defaults: " + readError);
                    File badFile = new File(file.getPath() + ".bad");
                    if (!file.exists()) {
                        throw new NoSuchFileException(file, null, "The source file doesn't exist.");
                    }
                    // Any older ".bad" copy is deleted first, so only the most recent unreadable
                    // file is kept.
                    if (badFile.exists() && !badFile.delete()) {
                        throw new FileAlreadyExistsException(file, badFile, "Tried to overwrite the destination, but failed to delete it.");
                    }
                    // A regular file is copied, not moved; the original stays where it is until
                    // the next save overwrites it.
                    if (!file.isDirectory()) {
                        File parentFile = badFile.getParentFile();
                        if (parentFile != null) {
                            parentFile.mkdirs();
                        }
                        FileInputStream input = new FileInputStream(file);
                        try {
                            FileOutputStream output = new FileOutputStream(badFile);
                            try {
                                ByteStreamsKt.copyTo(input, output, 8192);
                            } catch (Throwable copyError) {
                                CloseableKt.closeFinally(output, copyError);
                                throw copyError;
                            }
                            output.close();
                        } catch (Throwable streamError) {
                            CloseableKt.closeFinally(input, streamError);
                            throw streamError;
                        }
                        input.close();
                    } else if (!badFile.mkdirs()) {
                        throw new FileSystemException(file, badFile, "Failed to create target directory.");
                    }
                    // Defaults are used only after the copy succeeded; a failed copy throws out of
                    // the constructor through the catch below.
                    config = new LocalConfig();
                }
            }
            // getConfig and update both read this holder, and configFlow is built from the same
            // holder for observers.
            this.configState = StateFlowKt.MutableStateFlow(config);
            configFlow = FlowKt.asStateFlow(this.configState);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final LocalConfig update(ConfigOp... ops) {
        LocalConfig next;
        synchronized (lock) {
            next = (LocalConfig) configState.getValue();
            for (ConfigOp op : ops) {
                next = op.apply(next);
            }
            // When the ops yield an equal config, the save, state change, log line and listener
            // call are all skipped, so a no-op update causes no disk write.
            if (!Intrinsics.areEqual(next, configState.getValue())) {
                // Saving before publishing means a save that throws leaves the state holding the
                // old value, so observers never see an unsaved config.
                save(next);
                configState.setValue(next);
                Logger.INSTANCE.d("TiviApp", "config ops=" + ArraysKt.joinToString(ops, ", ", "", "", -1, "...", new ConfigStoreLambdas((byte) 11)));
                ConfigChangeListener listener = changeListener;
                if (listener != null) {
                    listener.onConfigChanged(ArraysKt.toList(ops));
                }
            }
        }
        // Returns the resulting config even when nothing changed.
        return next;
    }

    public final LocalConfig getConfig() {
        return (LocalConfig) configState.getValue();
    }

    public final void save(LocalConfig config) {
        try {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            File tmp = new File(file.getPath() + ".tmp");
            FileOutputStream stream = new FileOutputStream(tmp);
            try {
                Json json = ConfigMerger.json;
                KSerializer serializer = (KSerializer) JsonObject.Companion.serializer();
                JsonObject encoded = JsonElementKt.getJsonObject(json.encodeToJsonElement((KSerializer) LocalConfig.Companion.serializer(), config));
                // The encoded tree is merged with the raw tree kept from loading, with an empty
                // list as the starting path, so fields unknown to LocalConfig are written back.
                byte[] bytes = json.encodeToString(serializer, ConfigMerger.merge(config.getRaw(), encoded, CollectionsKt.emptyList())).getBytes(Charsets.UTF_8);
                stream.write(bytes);
                // The sync puts the bytes on disk before the rename makes them visible as the
                // config file.
                stream.getFD().sync();
            } catch (Throwable writeError) {
                CloseableKt.closeFinally(stream, writeError);
                throw writeError;
            }
            stream.close();
            // If the rename fails, the old file is deleted and the rename is tried once more; a
            // second failure goes to xm.m.
            if (!tmp.renameTo(file)) {
                file.delete();
                if (!tmp.renameTo(file)) {
                    xm.m("could not move config into place");
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /** Rethrows checked I/O exceptions without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
