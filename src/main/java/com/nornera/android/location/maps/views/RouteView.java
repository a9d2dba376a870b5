/*
 * Computes a walking route through a graph of map nodes and draws it as a dashed line over the
 * shown floor, optionally with the whole graph beneath it. findRoute snaps the start and end
 * points to nearby nodes, links a temporary centroid node to each group, and aims a
 * ShortestPathFinder at the end node before searching from the start node. The temporary nodes are
 * then stripped, and the rest is stored as the route together with a padded bounding box.
 * trackRoute reuses that finder with a fresh start node, so findRoute must succeed first, and the
 * box is reported through the scaling interfaces.
 */
package com.nornera.android.location.maps.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.View;

import com.nornera.android.core.resources.ui.interfaces.Centralizable;
import com.nornera.android.core.resources.ui.interfaces.InteractiveChildInterface;
import com.nornera.android.core.resources.ui.util.UIUtil;
import com.nornera.android.core.resources.ui.views.ScalableViewInterface;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.private_.CostFunction;
import com.nornera.android.location.private_.Graph;
import com.nornera.android.location.private_.GraphEdge;
import com.nornera.android.location.private_.GraphNode;
import com.nornera.android.location.private_.MapNode;
import com.nornera.android.location.private_.ShortestPathFinder;
import com.nornera.android.location.private_.XmlElement;

import java.util.ArrayList;
import java.util.List;

public class RouteView extends View implements Centralizable, InteractiveChildInterface, ScalableViewInterface
{
  /**
   * The cost between two nodes is the straight-line distance between their positions, given to the
   * path finder as its estimate.
   */
  static class EdgeDistance implements CostFunction<MapNode>
  {
    @Override
    public double estimateCost(GraphNode<MapNode> no1, GraphNode<MapNode> no2)
    {
      return UIUtil.calcDistance(
        new PointF(no1.getValue().getPositionX(), no1.getValue().getPositionY()),
        new PointF(no2.getValue().getPositionX(), no2.getValue().getPositionY()));
    }
  }

  private Paint graphPaint;
  private Paint routePaint;
  private Graph<MapNode> graph;
  private List<GraphNode<MapNode>> route;
  /**
   * Temporary nodes that insertNode links into the graph; their incoming edges are removed before
   * they are replaced.
   */
  private GraphNode<MapNode> startNode, endNode;
  private ShortestPathFinder<MapNode> pathFinder;
  private CostFunction<MapNode> distanceFunction = new EdgeDistance();

  private boolean showGraph;

  private RetailMapImage mapModel;
  private RetailMap retailMap;

  /**
   * Time of the last accepted trackRoute call, taken from SystemClock.elapsedRealtime.
   */
  private long lastUpdate;
  private Path routePath;
  /**
   * Padded bounding box of the last route found, in map coordinates, set by updateBounds; it is
   * zero until a route is found.
   */
  private float minX;
  private float maxX;
  private float minY;
  private float maxY;
  /**
   * Starts at 1; updateBounds scales its padding by this value.
   */
  private float scale;

  public RouteView(Context context)
  {
    super(context);
    graphPaint = new Paint();
    graphPaint.setColor(Color.GREEN);
    graphPaint.setStrokeWidth(1f);
    graphPaint.setStyle(Paint.Style.STROKE);
    graphPaint.setAntiAlias(true);

    routePaint = new Paint();
    // Corners are first rounded with radius 100 and the result is then dashed 20 on, 4 off,
    // because ComposePathEffect applies its inner effect before the outer one.
    routePaint.setPathEffect(new ComposePathEffect(new DashPathEffect(
      new float[] { 20, 4 }, 0), new CornerPathEffect(100)));
    routePaint.setColor(Color.RED);
    routePaint.setStrokeWidth(8f);
    routePaint.setStyle(Paint.Style.STROKE);
    routePaint.setAntiAlias(true);
    showGraph = false;
    scale = 1f;

    routePath = new Path();
  }

  public void setGraph(Graph<MapNode> graph)
  {
    this.graph = graph;
  }

  public void setRouteColor(int color)
  {
    routePaint.setColor(color);
  }

  public void setMap(RetailMap map, RetailMapImage mapModel)
  {
    this.retailMap = map;
    this.mapModel = mapModel;
  }

  /**
   * Returns the number of route nodes left after the two inserted nodes are removed. It returns 0
   * when either point has no nearby node or no path exists, and the stored route is then kept
   * unchanged.
   */
  public int findRoute(PointF start, RetailMap mapFrom, PointF end, RetailMap mapTo)
  {
    int routeSize = 0;
    List<GraphNode<MapNode>> startNodes = findNodesNear(start, mapFrom),
      endNodes = findNodesNear(end, mapTo);

    if (!Validator.isNullOrEmpty(startNodes) && !Validator.isNullOrEmpty(endNodes))
    {
      // Remove edges from old start and end nodes
      removeNodeEdges(startNode);
      removeNodeEdges(endNode);

      // Insert start and end nodes
      startNode = insertNode(startNodes);
      endNode = insertNode(endNodes);

      // Set finder object
      pathFinder = new ShortestPathFinder<MapNode>(graph);
      pathFinder.initialize(endNode, distanceFunction);

      List<GraphNode<MapNode>> newRoute = pathFinder.findPath(startNode);

      if (newRoute != null)
      {
        // Remove start and end nodes form route
        newRoute.remove(0);
        newRoute.remove(newRoute.size() - 1);

        // Update bounds
        List<GraphNode<MapNode>> boundNodes = new ArrayList<GraphNode<MapNode>>(newRoute);
        // The box covers the snapped start and end nodes as well as the remaining route nodes.
        boundNodes.addAll(startNodes);
        boundNodes.addAll(endNodes);

        updateBounds(boundNodes);

        route = newRoute;
        invalidate();
        routeSize = route.size();
      }
    }
    return routeSize;
  }

  /**
   * Moves the route's start to a new position while keeping the end. Returns the new route length,
   * or -1 when throttled, when no node is near the point, or when no path is found; an empty
   * lookup also drops the route.
   */
  public int trackRoute(PointF point, RetailMap map)
  {
    // Limit to 8 updates per second
    long currentTime = SystemClock.elapsedRealtime();
    // Requiring 125 ms between accepted calls gives at most 8 per second; calls in between do
    // nothing.
    if (currentTime > lastUpdate + 125)
    {
      lastUpdate = currentTime;
      List<GraphNode<MapNode>> nodes = findNodesNear(point, map);

      if (!Validator.isNullOrEmpty(nodes))
      {
        // Update start node
        removeNodeEdges(startNode);
        startNode = insertNode(nodes);

        // Re-run path finder
        List<GraphNode<MapNode>> newRoute = pathFinder.findPath(startNode);

        if (newRoute != null)
        {
          // Remove end node form route
          newRoute.remove(newRoute.size() - 1);

          route = newRoute;
          invalidate();
          return route.size();
        }
      }
      else
      {
        route = null;
      }
    }
    return -1;
  }

  public void clearRoute()
  {
    // pathFinder must already exist, which a successful findRoute ensures; the temporary nodes
    // stay linked in the graph.
    pathFinder.reset();
    route = null;
    invalidate();
  }

  /**
   * For example, nodes at x 100 and 300 with scale 2 give a pad of 100, so minX becomes 0 and maxX
   * 400. The local min and max variables shadow the fields until the loop ends.
   */
  private void updateBounds(List<GraphNode<MapNode>> nodes)
  {
    float pad = 50 * scale;
    minX = maxX = maxY = minY = 0;

    if (nodes != null)
    {
      float maxX = 0;
      float minX = Float.MAX_VALUE;
      float maxY = 0;
      float minY = Float.MAX_VALUE;

      for (GraphNode<MapNode> node : nodes)
      {
        float curX = node.getValue().getPositionX();
        float curY = node.getValue().getPositionY();
        minX = (curX < minX) ? curX : minX;
        maxX = (curX > maxX) ? curX : maxX;
        minY = (curY < minY) ? curY : minY;
        maxY = (curY > maxY) ? curY : maxY;
      }

      this.minX = minX - pad;
      this.maxX = maxX + pad;
      this.minY = minY - pad;
      this.maxY = maxY + pad;
    }
  }

  /**
   * Removes each neighbour's edge back to node so the graph no longer reaches it; node's own
   * outgoing edges are left in place.
   */
  private void removeNodeEdges(GraphNode<MapNode> node)
  {
    if (node != null)
    {
      for (GraphEdge<MapNode> edge : node.getEdges())
      {
        edge.getTarget().removeEdgeTo(node);
      }
    }
  }

  /**
   * Creates a node at the centroid of nodes and links it both ways to each of them. Every edge is
   * weighted by the largest centroid distance, so each member costs the same to reach. For
   * example, members at (0,0) and (10,0) give a node at (5,0) with four edges of weight 5, and a
   * single member gives weight 0.
   */
  private GraphNode<MapNode> insertNode(List<GraphNode<MapNode>> nodes)
  {
    GraphNode<MapNode> n = new GraphNode<MapNode>(centroidNode(nodes));
    double maxDist = 0;
    PointF newPoint = new PointF(n.getValue().getPositionX(), n.getValue().getPositionY());

    for (GraphNode<MapNode> node : nodes)
    {
      PointF oldPoint = new PointF(node.getValue().getPositionX(), node.getValue().getPositionY());
      double dist = UIUtil.calcDistance(newPoint, oldPoint);
      maxDist = (dist > maxDist) ? dist : maxDist;
    }

    for (GraphNode<MapNode> node : nodes)
    {
      n.addEdge(new GraphEdge<MapNode>(node, maxDist));
      node.addEdge(new GraphEdge<MapNode>(n, maxDist));
    }

    return n;
  }

  /**
   * nodes must not be empty, since positions are divided by its size and the first entry supplies
   * the level and ids.
   */
  private MapNode centroidNode(List<GraphNode<MapNode>> nodes)
  {
    MapNode answer = new MapNode();
    float x = 0, y = 0;

    for (GraphNode<MapNode> node : nodes)
    {
      x += node.getValue().getPositionX();
      y += node.getValue().getPositionY();
    }

    answer.setPositionX(x / nodes.size());
    answer.setPositionY(y / nodes.size());
    answer.setLevel(nodes.get(0).getValue().getLevel());
    answer.setStringId(nodes.get(0).getValue().getStringId());
    answer.setSvgId(nodes.get(0).getValue().getSvgId());

    return answer;
  }

  /**
   * Returns null without a graph or map. When map is the one shown and point falls on a store
   * element, it returns every node on that floor with the store's svg id, possibly none. Otherwise
   * it returns the single nearest node on the floor, or an empty list if the floor has no nodes.
   * setMap must have run, since retailMap and mapModel are read here.
   */
  private List<GraphNode<MapNode>> findNodesNear(PointF point, RetailMap map)
  {
    List<GraphNode<MapNode>> nearestNodes = null;

    if (graph != null && map != null)
    {
      nearestNodes = new ArrayList<GraphNode<MapNode>>();
      XmlElement store = null;

      if (retailMap.equals(map))
      {
        store = mapModel.getElementAt(point);
        store = (store != null && store.isStore()) ? store : null;
      }

      double minDistance = Double.MAX_VALUE;
      for (GraphNode<MapNode> node : graph.getNodes())
      {
        MapNode mNode = node.getValue();
        if (mNode.getLevel() == map.getFloor())
        {
          if (store != null)
          {
            if (store.getId().equals(mNode.getSvgId()))
            {
              nearestNodes.add(node);
            }
          }
          else
          {
            double distance = UIUtil.calcDistance(
              point,
              new PointF(mNode.getPositionX(), mNode.getPositionY()));

            // Strict less-than keeps the first of several equally near nodes.
            if (distance < minDistance)
            {
              nearestNodes.clear();
              nearestNodes.add(node);
              minDistance = distance;
            }
          }
        }
      }
    }

    return nearestNodes;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // When enabled, the graph is drawn under the route.
    if (showGraph)
    {
      drawGraph(canvas);
    }

    drawRoute(canvas);
  }

  private void drawRoute(Canvas canvas)
  {
    if (route != null && retailMap != null)
    {
      int size = route.size();
      routePath.reset();
      // Only nodes on the shown floor are drawn. Each part of the route on this floor starts with
      // moveTo, at the first node or where the route arrives from another floor.
      for (int i = 0; i < size; i++)
      {
        MapNode node = route.get(i).getValue();
        if (node.getLevel() == retailMap.getFloor())
        {
          if (i == 0 || route.get(i - 1).getValue().getLevel() != retailMap.getFloor())
          {
            routePath.moveTo(node.getPositionX(), node.getPositionY());
          }
          else
          {
            routePath.lineTo(node.getPositionX(), node.getPositionY());
          }
        }
      }
      canvas.drawPath(routePath, routePaint);
    }
  }

  /**
   * Each node on the shown floor is drawn as a circle whose radius equals the stroke width, plus a
   * line to every edge target, including targets on other floors.
   */
  private void drawGraph(Canvas canvas)
  {
    if (graph != null && retailMap != null)
    {
      for (GraphNode<MapNode> node : graph.getNodes())
      {
        MapNode mNode = node.getValue();

        if (mNode.getLevel() == retailMap.getFloor())
        {
          canvas.drawCircle(mNode.getPositionX(), mNode.getPositionY(), graphPaint.getStrokeWidth(), graphPaint);
          for (GraphEdge<MapNode> edge : node.getEdges())
          {
            MapNode neighbour = edge.getTarget().getValue();
            canvas.drawLine(mNode.getPositionX(), mNode.getPositionY(), neighbour.getPositionX(), neighbour.getPositionY(), graphPaint);
          }
        }
      }
    }
  }

  public boolean hasGraph()
  {
    return graph != null;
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
  public boolean isScalable()
  {
    return true;
  }

  /**
   * These report the padded box from updateBounds; all values are zero until findRoute succeeds,
   * and trackRoute does not change them.
   */
  @Override
  public float getRealWidth()
  {
    return maxX - minX;
  }

  @Override
  public float getRealHeight()
  {
    return maxY - minY;
  }

  @Override
  public float getRealX()
  {
    return minX;
  }

  @Override
  public float getRealY()
  {
    return minY;
  }

  @Override
  public boolean isToFitOnScreen()
  {
    return true;
  }

  @Override
  public float getScale()
  {
    return scale;
  }

  /**
   * Only stores the scale used for the next updateBounds padding, and returns false.
   */
  @Override
  public boolean setScale(float scale)
  {
    this.scale = scale;
    return false;
  }

  @Override
  public boolean isToChangeScaleBoundaries()
  {
    return false;
  }
}
