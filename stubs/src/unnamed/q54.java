/* Stand-in for an R8-merged holder under its obfuscated name: o is the value it holds (ShaderBrush keeps its Shader in one). */
package unnamed;

public final class q54 {
    public Object o;

    public q54(byte kind, boolean flag) {
    }
}
