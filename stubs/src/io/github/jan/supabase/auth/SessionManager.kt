/* Stand-in for supabase-kt auth's SessionManager (the sign-in side is a plain stand-in, DeviceAuth; kept over auth-kt's on the class path). */
package io.github.jan.supabase.auth

import unnamed.UserSession

interface SessionManager {
    suspend fun saveSession(session: UserSession)

    suspend fun loadSession(): UserSession?

    suspend fun deleteSession()
}
