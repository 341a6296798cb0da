/*
 * Persists the sync session and this device's identity, each in its own file under a "sync" folder
 * and sealed by one shared cipher. Readers return null for a missing file, a file the cipher
 * cannot open, or text that does not decode, so damaged state reads like absent state. Writes seal
 * the text first, write it to a ".tmp" file, then rename that over the target.
 */
package com.quadevo.tiviremote.sync;

import io.github.jan.supabase.auth.SessionManager;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

import unnamed.Logger;
import unnamed.StringCipher;
import unnamed.UserSession;
import unnamed.g9;
import unnamed.xm;

/**
 * Encrypted on-disk storage for the session and this device's identity. Values are serialized as
 * JSON and sealed with {@link StringCipher}.
 */
public final class SyncStore implements SessionManager {
    public final StringCipher cipher;
    public final File sessionFile;
    public final File identityFile;
    public final Json json;

    public SyncStore(File filesDir) {
        // Both files are sealed and opened by this one cipher instance.
        cipher = new StringCipher("tivi_sync_v1");
        File syncDir = new File(filesDir, "sync");
        // Created eagerly so the ".tmp" files written later always have a parent folder.
        syncDir.mkdirs();
        sessionFile = new File(syncDir, "session.bin");
        identityFile = new File(syncDir, "identity.bin");
        // Keys this store doesn't know are skipped on decode.
        json = JsonKt.Json(Json.Default, (Function1<JsonBuilder, Unit>) builder -> {
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
    }

    public final DeviceIdentity loadIdentity() {
        String text = readText(identityFile);
        if (text == null) {
            return null;
        }
        // A decode failure returns null, the same as a missing or unreadable file.
        return (DeviceIdentity) decodeOrNull(text, (KSerializer) DeviceIdentity.Companion.serializer());
    }

    @Override
    public final Object loadSession(Continuation continuation) {
        // Returns the stored session; a missing, unreadable or undecodable file instead reaches
        // xm.m.
        String text = readText(sessionFile);
        if (text != null) {
            UserSession session = (UserSession) decodeOrNull(text, (KSerializer) UserSession.Companion.serializer());
            if (session != null) {
                return session;
            }
        }
        xm.m("no stored session");
        return null;
    }

    @Override
    public final Object saveSession(UserSession session, Continuation continuation) {
        KSerializer serializer = (KSerializer) UserSession.Companion.serializer();
        // Encoded with this store's own json instance. Unit.INSTANCE is returned once the sealed file is
        // in place.
        writeText(sessionFile, json.encodeToString(serializer, session));
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteSession(Continuation continuation) {
        // Only the session is removed; the identity file stays.
        sessionFile.delete();
        return Unit.INSTANCE;
    }

    public final void writeText(File file, String text) {
        try {
            File tmp = new File(file.getPath() + ".tmp");
            // Sealing happens before the temp file is opened, so a cipher failure leaves both
            // existing files untouched.
            byte[] sealed = cipher.seal(text);
            FileOutputStream stream = new FileOutputStream(tmp);
            try {
                stream.write(sealed);
            } catch (Throwable writeError) {
                CloseableKt.closeFinally(stream, writeError);
                throw writeError;
            }
            stream.close();
            // On a failed rename, the old file is deleted and the rename is tried again.
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final String readText(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            // Any exception while reading or opening is logged with the file name and treated as
            // no data.
            return cipher.open(FilesKt.readBytes(file));
        } catch (Exception e) {
            Logger.e("TiviSync", "unreadable " + file.getName() + ": " + e);
            return null;
        }
    }

    private Object decodeOrNull(String text, KSerializer serializer) {
        try {
            // Catches Throwable, so any decode error at all becomes null.
            return json.decodeFromString(serializer, text);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Rethrows checked I/O exceptions without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
