/* Stand-in for media3's DefaultTrackSelector statics under its obfuscated name: g the language score, h the undetermined language as null, f the role flag score, k the value ordering. */
package unnamed;

import com.google.common.collect.Ordering;

public final class dw0 {
    /** FORMAT_VALUE_ORDERING: NO_VALUE (-1) below every value. */
    public static final Ordering k = new Ordering() {
        @Override
        public int compare(Object first, Object second) {
            int a = (Integer) first;
            int b = (Integer) second;
            return a == -1 ? (b == -1 ? 0 : -1) : (b == -1 ? 1 : a - b);
        }
    };

    private dw0() {
    }

    /** 4 for the same tag, 2 for the same main language, 1 for an undetermined track when allowed, else 0. */
    public static int g(cn1 format, String language, boolean allowUndetermined) {
        if (language != null && !language.isEmpty() && language.equals(format.language)) {
            return 4;
        }
        String wanted = h(language);
        String own = h(format.language);
        if (own == null || wanted == null) {
            return allowUndetermined && own == null ? 1 : 0;
        }
        return own.split("-", 2)[0].equals(wanted.split("-", 2)[0]) ? 2 : 0;
    }

    public static String h(String language) {
        return language == null || language.isEmpty() || language.equals("und") ? null : language;
    }

    /** Integer.MAX_VALUE when the flags are the preferred ones, else the count of preferred flags they have. */
    public static int f(cn1 format, int preferredRoleFlags) {
        if (format.f != 0 && format.f == preferredRoleFlags) {
            return Integer.MAX_VALUE;
        }
        return Integer.bitCount(format.f & preferredRoleFlags);
    }
}
