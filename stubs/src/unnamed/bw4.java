/* Stand-in for supabase-kt auth's SessionManager under its obfuscated name: d = loadSession, a = saveSession, e = deleteSession (the sign-in side is a plain stand-in, DeviceAuth). */
package unnamed;

public interface bw4 {
    Object d(rk0 continuation);

    Object a(kt5 session, qn continuation);

    Object e(on continuation);
}
