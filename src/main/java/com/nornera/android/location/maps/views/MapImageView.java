/*
 * Draws a retail floor image with its store labels and lets a tap select and highlight one store.
 * Colours are applied by writing fill attributes into the image model's XML elements, which is
 * then rendered into a PictureDrawable that onDraw paints first. A selected store is rendered on
 * its own into a second picture painted on top, and names from the Store list are drawn last,
 * fitted and rotated into each store's text rectangle. setMap, the colour setters and
 * highlightStoreAt all work on mapModel, so setMap reapplies colours that were chosen before an
 * image arrived.
 */
package com.nornera.android.location.maps.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.view.View;

import com.nornera.android.core.resources.ui.interfaces.Centralizable;
import com.nornera.android.core.resources.ui.interfaces.InteractiveChildInterface;
import com.nornera.android.core.resources.ui.interfaces.MapDrawable;
import com.nornera.android.core.resources.ui.util.UIUtil;
import com.nornera.android.core.resources.ui.views.ScalableViewInterface;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.models.Store;
import com.nornera.android.location.private_.XmlElement;

import java.util.List;

public class MapImageView extends View implements Centralizable, InteractiveChildInterface, ScalableViewInterface
{
  /**
   * Parsed map image whose XML elements are recoloured and rendered; it is null until setMap and
   * again after clearMap, and the methods that read it check for null first.
   */
  private RetailMapImage mapModel;
  /**
   * Map whose id decides which Store entries belong to this view; stores of other maps are skipped
   * for hits, highlights and labels.
   */
  private RetailMap retailMap;

  private final Matrix matrix;
  private PictureDrawable highlightPicture;
  private PictureDrawable storesPicture;
  private List<Store> stores;
  private Paint textPaint;
  /**
   * Store currently highlighted, kept in step with highlightPicture; resetHighlight clears both
   * together.
   */
  private Store selectedStore;
  /**
   * Zoom factor from setScale. onDraw draws labels only above 0.55, and drawStoreLabel drops
   * shrunk labels below 1.1. It starts at zero, so no labels appear until a scale is set.
   */
  private float scale;

  /**
   * Colours are held as RGB strings from UIUtil.colorToStringRGB because they are written directly
   * into fill attributes; null means no fill has been written for that group.
   */
  private String storesColor;
  private String hallColor;
  private String highlightColor = "#E59933";

  public MapImageView(Context context)
  {
    super(context);
    matrix = new Matrix();
    textPaint = new Paint();
    textPaint.setColor(Color.DKGRAY);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setAntiAlias(true);
  }

  /**
   * Reapplies the remembered store and hall colours to the new image before rendering it, so
   * colours chosen earlier still take effect. renderPicture gets true only when both colours are
   * known. requestLayout follows because onMeasure takes the view size from the image.
   */
  public void setMap(RetailMap map, RetailMapImage image)
  {
    this.retailMap = map;
    this.mapModel = image;

    if (storesColor != null)
    {
      applyStoresColor();
    }

    if (hallColor != null)
    {
      applyHallColor();
    }

    updateStoresPicture(hallColor != null && storesColor != null);
    requestLayout();
  }

  public void setStores(List<Store> stores)
  {
    this.stores = stores;
  }

  @Override
  public float getScale()
  {
    return scale;
  }

  @Override
  public boolean setScale(float scale)
  {
    // The matrix is rebuilt only when the scale changes; either way the method returns false.
    if (this.scale != scale)
    {
      this.scale = scale;
      this.matrix.reset();
      this.matrix.setScale(this.scale, this.scale);
    }

    return false;
  }

  public void setTextColor(int color)
  {
    textPaint.setColor(color);
  }

  public void setHighlightColor(int highlightColor)
  {
    // Only stores highlighted later use this colour; the current highlight picture is not
    // re-rendered.
    this.highlightColor = UIUtil.colorToStringRGB(highlightColor);
  }

  public void setStoresColor(int baseColor)
  {
    String newColor = UIUtil.colorToStringRGB(baseColor);
    // Comparing the string forms means setting the same colour twice does not recolour or
    // re-render the image.
    if (!newColor.equals(this.storesColor))
    {
      this.storesColor = newColor;
      applyStoresColor();
      updateStoresPicture(true);
    }
  }

  private void applyStoresColor()
  {
    if (mapModel != null)
    {
      // Every store element gets the same fill; with no image the colour is only remembered for
      // setMap.
      for (XmlElement store : mapModel.getStoreElements())
      {
        store.putAttribute("fill", this.storesColor);
      }
    }
  }

  public void setHallColor(int baseColor)
  {
    String newColor = UIUtil.colorToStringRGB(baseColor);
    if (!newColor.equals(this.hallColor))
    {
      this.hallColor = newColor;
      applyHallColor();
      updateStoresPicture(true);
    }
  }

  private void applyHallColor()
  {
    if (mapModel != null)
    {
      mapModel.getHallElement().putAttribute("fill", this.hallColor);
    }
  }

  /**
   * Does nothing while no image is set; setMap renders with the colours chosen so far.
   */
  private void updateStoresPicture(boolean update)
  {
    if (mapModel == null)
    {
      return;
    }
    // The base picture is replaced and the view redrawn; highlightPicture keeps its value.
    this.storesPicture = mapModel.renderPicture(update);
    invalidate();
  }

  public void selectAt(PointF point)
  {
    highlightStoreAt(point);
  }

  /**
   * Finds the element under point. When a matching Store on this map exists, the element is
   * painted in highlightColor and rendered alone into highlightPicture, which onDraw layers over
   * the base picture. A missing image, store list or map, or a point on no element, clears the
   * highlight.
   */
  private void highlightStoreAt(PointF point)
  {
    XmlElement clickedStore = mapModel != null ? mapModel.getElementAt(point) : null;

    if (clickedStore != null && stores != null && retailMap != null)
    {
      String storeId = clickedStore.getId();
      // Work continues only when nothing is selected, the selection belongs to another map, or a
      // different element was hit. Tapping the store that is already selected returns without a
      // redraw.
      if (selectedStore == null
          || !selectedStore.getRetailMapId().equals(retailMap.getId())
          || !selectedStore.getSvgId().equals(storeId))
      {
        Store store = null;

        // The first Store with the hit element's id on this map wins, and any later duplicates are
        // ignored.
        for (Store s : stores)
        {
          if (s.getSvgId().equals(storeId) && s.getRetailMapId().equals(retailMap.getId()))
          {
            store = s;
            break;
          }
        }
        // Clear previous selection
        clearSelection();

        // An element with no matching Store leaves the view with no selection.
        if (store == null)
        {
          invalidate();
          return;
        }

        // Highlight new element
        selectedStore = store;
        clickedStore.putAttribute("fill", highlightColor);
        highlightPicture = mapModel.renderElementPicture(clickedStore.getId());
      } else
      {
        // The store is already selected
        return;
      }
    } else
    {
      resetHighlight();
    }

    // Invalidate map drawing
    invalidate();
  }

  public void clearSelection()
  {
    // Clear previous selection
    resetHighlight();
  }

  private void resetHighlight()
  {
    selectedStore = null;
    highlightPicture = null;
  }

  /**
   * Only the image reference is dropped. The pictures rendered earlier stay and are still drawn,
   * while colour changes, hit tests and measuring now behave as if no image were set.
   */
  public void clearMap()
  {
    this.mapModel = null;
  }

  public MapDrawable getMapDrawable()
  {
    return mapModel;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    // Drawing order is the base picture, then the highlighted store, then the labels.
    if (storesPicture != null)
    {
      canvas.drawPicture(storesPicture.getPicture());
    }

    // The highlight is shown only while the selected store belongs to the current map, so a
    // selection left over from another map is not painted.
    if (highlightPicture != null && selectedStore != null
        && selectedStore.getRetailMapId().equals(retailMap.getId()))
    {
      canvas.drawPicture(highlightPicture.getPicture());
    }

    if (scale > 0.55f)
    {
      drawStores(canvas);
    }
  }

  private void drawStores(Canvas canvas)
  {
    if (stores != null && retailMap != null)
    {
      // The parent limits are computed at most once per draw, and only when at least one store
      // qualifies for a label.
      float[] parentLimits = null;

      for (Store store : stores)
      {
        if (!Validator.isNullOrEmpty(store.getName())
            && !Validator.isNullOrEmpty(store.getRetailMapId())
            && store.getRetailMapId().equals(retailMap.getId()))
        {
          if (parentLimits == null)
          {
            parentLimits = getParentLimits();
          }

          // Only the label anchor point is tested, so a store whose rectangle crosses the limits
          // is still labelled if its anchor lies inside them.
          if (isStoreInBounds(store, parentLimits[0], parentLimits[1], parentLimits[2],
              parentLimits[3]))
          {
            drawStoreLabel(canvas, store);
          }
        }
      }
    }
  }

  /**
   * The label size starts at the rectangle height, capped at 48. For example, a 100 by 20
   * rectangle gives size 20 and margins of 20 and 2. Text measuring 150 by 14 then fails the fit,
   * the width ratio 20*80/150 = 10.7 and the height ratio 20*18/14 = 25.7 give 10.7, and that is
   * below the 16 minimum.
   */
  private void drawStoreLabel(Canvas canvas, Store store)
  {
    // Get the text and the bounds
    String name = store.getName();
    Rect bounds = new Rect();

    // Apply default size and calculate bounds
    float testTextSize = Math.min(store.getTextRectHeight(), 48f);
    textPaint.setTextSize(testTextSize);
    textPaint.getTextBounds(name, 0, name.length(), bounds);

    // Calculate the test margin (20% of the width, 10% of the height)
    float testMarginW = store.getTextRectWidth() * 0.2f;
    float testMarginH = store.getTextRectHeight() * 0.1f;

    // Test if text fits rect
    if (!textFits(bounds, store.getTextRectWidth(), store.getTextRectHeight(), testMarginW,
        testMarginH))
    {
    	// Calculate the proportional text size to fit in the rect (leaving a margin
      // too)
      float marginW = bounds.right - bounds.left;
      float marginH = bounds.bottom - bounds.top;
      float testRatioW =
          (textPaint.getTextSize() * (store.getTextRectWidth() - testMarginW)) / marginW;
      float testRatioH =
          (textPaint.getTextSize() * (store.getTextRectHeight() - testMarginH)) / marginH;
      testTextSize = Math.min(testRatioW, testRatioH);

      // If the proportion is smaller than a certain size, minimize letters
      float minViewableSize = 16f;
      if (testTextSize < minViewableSize)
      {
        // If map is too little, don't draw labels
        if (scale < 1.1f)
        {
          return;
        }

        // Apply minimum size and get bounds
        testTextSize = minViewableSize;
        textPaint.setTextSize(testTextSize);
        textPaint.getTextBounds(name, 0, name.length(), bounds);

        // Get letters count
        float canvasW = (bounds.right - bounds.left);
        float canvasH = (bounds.bottom - bounds.top);
        // Continuing the example, at size 16 a 12-letter name measuring 120 by 11 gives countW =
        // 12*100/120 = 10 and countH = 12*20/11 = 21. count is therefore 10, and the label becomes
        // the first 8 letters followed by an ellipsis.
        int countW = (int) ((name.length() * store.getTextRectWidth()) / canvasW);
        int countH = (int) ((name.length() * store.getTextRectHeight()) / canvasH);
        int count = Math.min(Math.min(name.length(), countW), countH);

        // Keep the count at least 2 so the cut below stays valid
        count = Math.max(count, 2);
        name = name.substring(0, count - 2) + "\u2026";
      } else
      {
      	// We can propotionally minimize the thext
        textPaint.setTextSize(testTextSize);
      }
    }

    // Save the canvas to allow us to rotate the text.
    canvas.save();

    // Recalculate the bounds to center the text vertically
    textPaint.getTextBounds(name, 0, name.length(), bounds);
    // The baseline sits half a text height below the anchor, which centres the text vertically on
    // the anchor point.
    float offsetY = (bounds.bottom - bounds.top) / 2f;

    // Rotate the canvas (radians to degrees)
    canvas.rotate((float) (store.getTextRectAngle() * 180f / Math.PI), store.getTextRectX(), store
        .getTextRectY());

    // Write the text on the canvas.
    canvas.drawText(name, store.getTextRectX(), offsetY + store.getTextRectY(), textPaint);

    // Restore the canvas.
    canvas.restore();
  }

  /**
   * Maps the parent's area, widened by 100 pixels on each side, through the inverse of this view's
   * own transform into map coordinates, returned as minX, minY, maxX, maxY. The parent must be a
   * View, or the cast fails.
   */
  @SuppressLint("NewApi")
  private float[] getParentLimits()
  {
    Matrix inverse = new Matrix(this.getMatrix());
    // invert writes into the same matrix; if the transform cannot be inverted, the matrix is left
    // as it was.
    inverse.invert(inverse);

    // Parent bounds
    final View parentView = ((View) this.getParent());

    float[] viewMinLimits = new float[] { -100f, -100f };
    float[] viewMaxLimits = new float[] { parentView.getWidth() + 100, parentView.getHeight() + 100 };

    inverse.mapPoints(viewMinLimits);
    inverse.mapPoints(viewMaxLimits);

    return new float[] { viewMinLimits[0], viewMinLimits[1], viewMaxLimits[0], viewMaxLimits[1] };
  }

  /**
   * A hit test with no side effects that leaves the selection untouched. It returns the first
   * Store on this map whose svg id equals the id under point, or null when there is no image,
   * list, id or match.
   */
  public Store findStoreAt(PointF point)
  {
    if (mapModel != null && stores != null)
    {
      String storeId = mapModel.getStoreIdAt(point);
      if (storeId != null)
      {
        for (Store store : stores)
        {
          if (store.getRetailMapId().equals(retailMap.getId()) && storeId.equals(store.getSvgId()))
          {
            return store;
          }
        }
      }
    }
    return null;
  }

  /**
   * Text fits when its measured width plus margW is at most width and its height plus margH is at
   * most height.
   */
  private boolean textFits(Rect bounds, float width, float height, float margW, float margH)
  {
    return ((bounds.right - bounds.left) + margW <= width)
        && ((bounds.bottom - bounds.top) + margH <= height);
  }

  private boolean isStoreInBounds(Store store, float minX, float minY, float maxX, float maxY)
  {
    float offsetX = store.getTextRectX();
    float offsetY = store.getTextRectY();

    // The comparisons are strict, so an anchor exactly on a limit counts as outside.
    return offsetX > minX && offsetX < maxX && offsetY > minY && offsetY < maxY;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (mapModel != null)
    {
      // The view takes the image's own size, truncated to whole pixels, and ignores the measure
      // specs.
      setMeasuredDimension((int) (mapModel.getWidth()), (int) (mapModel.getHeight()));
    } else
    {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  /**
   * The floor rectangle of the image, or zeros without one, is reported through the centring and
   * scaling interfaces; offsets and map position are always zero here.
   */
  @Override
  public float getRealWidth()
  {
    return mapModel != null ? mapModel.getFloorWidth() : 0;
  }

  @Override
  public float getRealHeight()
  {
    return mapModel != null ? mapModel.getFloorHeight() : 0;
  }

  @Override
  public float getRealX()
  {
    return mapModel != null ? mapModel.getFloorX() : 0;
  }

  @Override
  public float getRealY()
  {
    return mapModel != null ? mapModel.getFloorY() : 0;
  }

  @Override
  public float getXOffset()
  {
    return 0;
  }

  @Override
  public float getYOffset()
  {
    return 0;
  }

  @Override
  public float getXOnMap()
  {
    return 0;
  }

  @Override
  public float getYOnMap()
  {
    return 0;
  }

  @Override
  public boolean isScalable()
  {
    return true;
  }

  @Override
  public boolean isToFitOnScreen()
  {
    return true;
  }

  @Override
  public boolean isToChangeScaleBoundaries()
  {
    return true;
  }
}
