/* Stand-in for an R8-merged holder under its obfuscated name: o is the value it holds (ShaderBrush keeps its Shader in one); r puts a string into the settings it holds. */
package unnamed;

public final class q54 {
    public Object o;

    public q54(byte kind, boolean flag) {
    }

    /** putString(key, value) into the SharedPreferences it holds (CoroutineTask kind 5). */
    public void r(String key, String value) {
        ((android.content.SharedPreferences) o).edit().putString(key, value).apply();
    }
}
