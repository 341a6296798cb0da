/* Stand-in for the companion of supabase-kt auth's LinkType.Signup.Config, whose compiled form is
   unnamed.SignupConfig; no serializer of it is held here, so it offers none. */
package io.github.jan.supabase.auth.admin;

public final class LinkType$Signup$Config$Companion {
}
