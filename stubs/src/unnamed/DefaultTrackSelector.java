/* Stand-in for media3's DefaultTrackSelector statics: the language score, the undetermined language as null, the role flag score and the value ordering. */
package unnamed;

import com.google.common.collect.Ordering;

public final class DefaultTrackSelector {
    /** NO_VALUE (-1) below every value. */
    public static final Ordering FORMAT_VALUE_ORDERING = new Ordering() {
        @Override
        public int compare(Object first, Object second) {
            int a = (Integer) first;
            int b = (Integer) second;
            return a == -1 ? (b == -1 ? 0 : -1) : (b == -1 ? 1 : a - b);
        }
    };

    private DefaultTrackSelector() {
    }

    /** 4 for the same tag, 2 for the same main language, 1 for an undetermined track when allowed, else 0. */
    public static int getFormatLanguageScore(Format format, String language, boolean allowUndetermined) {
        if (language != null && !language.isEmpty() && language.equals(format.language)) {
            return 4;
        }
        String wanted = normalizeUndeterminedLanguageToNull(language);
        String own = normalizeUndeterminedLanguageToNull(format.language);
        if (own == null || wanted == null) {
            return allowUndetermined && own == null ? 1 : 0;
        }
        return own.split("-", 2)[0].equals(wanted.split("-", 2)[0]) ? 2 : 0;
    }

    public static String normalizeUndeterminedLanguageToNull(String language) {
        return language == null || language.isEmpty() || language.equals("und") ? null : language;
    }

    /** Integer.MAX_VALUE when the flags are the preferred ones, else the count of preferred flags they have. */
    public static int getRoleFlagMatchScore(Format format, int preferredRoleFlags) {
        if (format.roleFlags != 0 && format.roleFlags == preferredRoleFlags) {
            return Integer.MAX_VALUE;
        }
        return Integer.bitCount(format.roleFlags & preferredRoleFlags);
    }
}
