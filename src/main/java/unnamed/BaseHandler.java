/*
 * Abstract handler that only passes runtime and pipeline to HandlerBase.
 */
package unnamed;

public abstract class BaseHandler extends HandlerBase {

  public BaseHandler(HandlerRuntime runtime, HandlerPipeline pipeline) {
    super(runtime, pipeline);
  }
}
