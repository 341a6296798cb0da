/*
 * Render interface that publishes the shared DefaultRender instance as DEFAULT.
 */
package unnamed;

public interface RenderDefaults extends RenderBase {

  public static final DefaultRender DEFAULT = DefaultRender.INSTANCE;
}
