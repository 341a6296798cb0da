/*
 * Connects a layer state and its renderer to the host view. setPosition pushes a new top-left to
 * the renderer at once, while setSize only stores the size and invalidates. invalidate queues the
 * layer in the host's dirty lists, and applyLayerProperties later pushes pending pivot, size,
 * density and direction to the renderer, records it, then dequeues the layer. getMatrix lazily
 * builds a 4x4 transform from the renderer's translation, rotation and scale about the pivot, and
 * getInverseMatrix caches its inverse.
 */
package unnamed;

import android.os.Build;

public final class GraphicsLayerImpl implements ComposeLayer {

  public final HostView view;
  public final LayerOwner owner;
  public LayerState layerParams;
  public DrawFunction paint;
  public long packedSize;
  public LayerTransform transform;
  /**
   * True while the layer sits in the host's dirty or postponed list; invalidate checks it to avoid
   * queuing twice, and applyLayerProperties acts only when it is set.
   */
  public boolean isAttached;
  public final Callbacks invalidateCallback;
  public int modifiedFlags;
  public ScreenDensity clipPath;
  public LayoutDir layoutDirection;
  public LayerEffect renderEffect;
  public long packedPivot;
  public final float[] transformMatrix;
  public float[] inverseMatrix;
  public boolean matrixDirty;
  public boolean inverseDirty;
  public boolean inverseValid;
  public boolean isRecording;
  public boolean clipEnabled;
  public final CanvasBox renderPath;

  public GraphicsLayerImpl(LayerState layerParams, LayerOwner owner, HostView view, DrawFunction paint, LayerTransform transform) {
    this.layerParams = layerParams;
    this.owner = owner;
    this.view = view;
    this.paint = paint;
    this.transform = transform;
    this.packedSize = 9223372034707292159L;
    this.transformMatrix = Matrices.identity();
    this.clipPath = Densities.defaultDensity();
    this.layoutDirection = LayoutDir.Ltr;
    this.renderPath = new CanvasBox();
    this.packedPivot = 4539628425446424576L;
    this.inverseValid = true;
    this.invalidateCallback = new Callbacks(this, (byte) 13);
  }

  /**
   * Lazily allocates the inverse array. When not dirty, it returns the cached array, or null if a
   * NaN in slot 0 records an earlier failed inversion.
   */
  public final float[] getInverseMatrix() {
    float[] matrix = this.inverseMatrix;
    if (matrix == null) {
      matrix = Matrices.identity();
      this.inverseMatrix = matrix;
    }
    if (!this.inverseDirty) {
      if (Float.isNaN(matrix[0])) {
        return null;
      }
      return matrix;
    }
    this.inverseDirty = false;
    // getMatrix must run before inverseValid is read, because it recomputes that flag; when the
    // forward matrix is identity, it serves as its own inverse.
    float[] forward = getMatrix();
    if (this.inverseValid) {
      return forward;
    }
    if (!MatrixMath.invertInto(forward, matrix)) {
      // Marks the cache as non-invertible so later clean calls return null without retrying.
      matrix[0] = Float.NaN;
      matrix = null;
    }
    return matrix;
  }

  /**
   * Recomputes the 16-float matrix only when matrixDirty is set. It reads translation, rotation
   * and scale from the renderer, and the pivot packed as x float bits in the high word and y in
   * the low word.
   */
  public final float[] getMatrix() {
    boolean dirty = this.matrixDirty;
    float[] matrix = this.transformMatrix;
    if (dirty) {
      LayerState layer = this.layerParams;
      long pivot = layer.pivotOffset;
      LayerRenderer renderer = layer.impl;
      // An unspecified pivot falls back to the center of the layer.
      if ((0x7fffffff7fffffffL & pivot) == 9205357640488583168L) {
        pivot = Sizes.center(SizeConversions.toSize(this.packedSize));
      }
      float pivotX = Float.intBitsToFloat((int) (pivot >> 32));
      float pivotY = Float.intBitsToFloat((int) (pivot & 4294967295L));
      float translationX = renderer.getTranslationX();
      float translationY = renderer.getTranslationY();
      float rotationX = renderer.getRotationX();
      float rotationY = renderer.getRotationY();
      float rotationZ = renderer.getRotationZ();
      float scaleX = renderer.getScaleX();
      float scaleY = renderer.getScaleY();
      // Rotations are given in degrees and converted to radians; the translation is rotated by the
      // X angle and then the Y angle to give rotatedX, rotatedY and depth.
      double radiansX = rotationX * 0.017453292519943295d;
      float sinX = (float) Math.sin(radiansX);
      float cosX = (float) Math.cos(radiansX);
      float negSinX = -sinX;
      float rotatedY = translationY * cosX - 0.0f * sinX;
      float rotatedZ = 0.0f * cosX + translationY * sinX;
      double radiansY = rotationY * 0.017453292519943295d;
      float sinY = (float) Math.sin(radiansY);
      float cosY = (float) Math.cos(radiansY);
      float negSinY = -sinY;
      float sinXSinY = sinX * sinY;
      float sinXCosY = sinX * cosY;
      float cosXSinY = cosX * sinY;
      float cosXCosY = cosX * cosY;
      float rotatedX = rotatedZ * sinY + translationX * cosY;
      float depth = rotatedZ * cosY + -translationX * sinY;
      double radiansZ = rotationZ * 0.017453292519943295d;
      float sinZ = (float) Math.sin(radiansZ);
      float cosZ = (float) Math.cos(radiansZ);
      float negSinZ = -sinZ;
      float m00 = (sinXSinY * sinZ + cosY * cosZ) * scaleX;
      float m01 = sinZ * cosX * scaleX;
      float m02 = (sinZ * sinXCosY + cosZ * negSinY) * scaleX;
      float m10 = (cosZ * sinXSinY + negSinZ * cosY) * scaleY;
      float m11 = cosX * cosZ * scaleY;
      float m12 = (cosZ * sinXCosY + negSinZ * negSinY) * scaleY;
      float m20 = cosXSinY * 1.0f;
      float m21 = negSinX * 1.0f;
      float m22 = cosXCosY * 1.0f;
      if (matrix.length >= 16) {
        matrix[0] = m00;
        matrix[1] = m01;
        matrix[2] = m02;
        matrix[3] = 0.0f;
        matrix[4] = m10;
        matrix[5] = m11;
        matrix[6] = m12;
        matrix[7] = 0.0f;
        matrix[8] = m20;
        matrix[9] = m21;
        matrix[10] = m22;
        matrix[11] = 0.0f;
        float negPivotX = -pivotX;
        // Slots 12 to 14 move the pivot to the origin, apply rotation and scale, move back, then
        // add the rotated translation. For example, with no rotation, scaleX 2 and pivot x 50,
        // slot 12 is 2*-50+50 = -50, so x 50 maps to 50 and stays fixed.
        matrix[12] = m00 * negPivotX - pivotY * m10 + rotatedX + pivotX;
        matrix[13] = m01 * negPivotX - pivotY * m11 + rotatedY + pivotY;
        matrix[14] = negPivotX * m02 - pivotY * m12 + depth;
        matrix[15] = 1.0f;
      }
      this.matrixDirty = false;
      // Identity lets getInverseMatrix skip inversion; zero rotation, unit scale and zero
      // translation give exactly identity.
      this.inverseValid = MatrixChecks.isIdentity(matrix);
    }
    return matrix;
  }

  public final void invalidate() {
    // Layers already queued, or being recorded, don't invalidate the view again.
    if (this.isAttached || this.isRecording) {
      return;
    }
    this.view.invalidate();
    setAttached(true);
  }

  public final void setPosition(long position) {
    if (HostView.isTracking()) {
      this.view.notifyLayerChange(-4.0f);
    }
    LayerState layer = this.layerParams;
    if (!IntOffsets.equal(layer.topLeft, position)) {
      layer.topLeft = position;
      long sizeBits = layer.size;
      layer.impl.setPosition((int) (position >> 32), (int) (4294967295L & position), sizeBits);
    }
    // The view is refreshed even when the position was unchanged.
    if (Build.VERSION.SDK_INT >= 26) {
      ViewCompat26.refresh(this.view);
    } else {
      this.view.invalidate();
    }
  }

  public final void setSize(long size) {
    if (IntSizeOps.equal(size, this.packedSize)) {
      return;
    }
    if (HostView.isTracking()) {
      this.view.notifyLayerChange(-4.0f);
    }
    this.packedSize = size;
    // Only the stored size changes here; the renderer receives it when applyLayerProperties runs.
    invalidate();
  }

  public final void setAttached(boolean attached) {
    if (attached != this.isAttached) {
      this.isAttached = attached;
      HostView hostView = this.view;
      LayerList dirtyLayers = hostView.dirtyLayers;
      boolean drawing = hostView.isDrawingContent;
      if (attached) {
        // While the host is drawing, new entries go to a lazily created postponed list, so
        // dirtyLayers stays unchanged mid-draw.
        if (drawing) {
          LayerList postponed = hostView.postponedDirtyLayers;
          if (postponed == null) {
            postponed = new LayerList();
            hostView.postponedDirtyLayers = postponed;
          }
          postponed.add(this);
          return;
        }
        dirtyLayers.add(this);
        return;
      }
      // Detaching during a draw removes the layer from neither list.
      if (!drawing) {
        dirtyLayers.remove(this);
        LayerList postponed = hostView.postponedDirtyLayers;
        if (postponed != null) {
          postponed.remove(this);
        }
      }
    }
  }

  public final void applyLayerProperties() {
    HostView.isTracking();
    if (this.isAttached) {
      // Runs before layer.size is updated below, since afterwards the sizes match and the pivot
      // would not be recomputed. The two floats in packedPivot scale width and height; for
      // example, 0.25 on width 200 gives pivot x 50.
      if (this.packedPivot != 4539628425446424576L && !IntSizeOps.equal(this.layerParams.size, this.packedSize)) {
        LayerState layer = this.layerParams;
        float pivotX = Float.intBitsToFloat((int) (this.packedPivot >> 32)) * (int) (this.packedSize >> 32);
        float pivotY = Float.intBitsToFloat((int) (this.packedPivot & 4294967295L)) * (int) (this.packedSize & 4294967295L);
        long pivotBits = (long) Float.floatToRawIntBits(pivotX) << 32 | Float.floatToRawIntBits(pivotY) & 4294967295L;
        if (!OffsetOps.equal(layer.pivotOffset, pivotBits)) {
          layer.pivotOffset = pivotBits;
          layer.impl.setPivotOffset(pivotBits);
        }
      }
      LayerState layer = this.layerParams;
      ScreenDensity density = this.clipPath;
      LayoutDir direction = this.layoutDirection;
      long size = this.packedSize;
      long sizeBits = layer.size;
      LayerRenderer renderer = layer.impl;
      if (!IntSizeOps.equal(sizeBits, size)) {
        layer.size = size;
        long topLeft = layer.topLeft;
        renderer.setPosition((int) (topLeft >> 32), (int) (topLeft & 4294967295L), size);
        // When outlineSize holds that value, the outline is marked dirty and rebuilt for the new
        // size.
        if (layer.outlineSize == 9205357640488583168L) {
          layer.outlineDirty = true;
          layer.updateOutline();
        }
      }
      layer.density = density;
      layer.layoutDirection = direction;
      layer.drawBlock = this.invalidateCallback;
      renderer.record(density, direction, layer, layer.layerCallback);
      // Dequeues the layer, so a later invalidate can queue it again.
      setAttached(false);
    }
  }
}
