/*
 * Per-node search bookkeeping: the node, a distance, an estimate and a best estimate, plus visited
 * and expanded flags.
 */
package com.nornera.android.location.private_;

import java.io.Serializable;

class NodeSearchState<T> implements Serializable
{

  private double distance;
  private double estimate;
  private double bestEstimate;

  private GraphNode<T> node;
  private boolean visited;
  private boolean expanded;

  NodeSearchState()
  {
    // A new state starts unvisited and unexpanded, with all three costs at Double.MAX_VALUE.
    reset();
  }

  public void markVisited()
  {
    visited = true;
  }

  /**
   * Marks the start node as visited with all costs at zero; the expanded flag and the node are
   * left as they are.
   */
  void setOrigin()
  {
    visited = true;
    estimate = 0;
    bestEstimate = 0;
    distance = 0;
  }

  /**
   * The node reference is kept, so the same state can be reused for another search.
   */
  public void reset()
  {
    this.expanded = false;
    this.visited = false;
    this.estimate = Double.MAX_VALUE;
    this.bestEstimate = Double.MAX_VALUE;
    this.distance = Double.MAX_VALUE;

  }

  public void markExpanded()
  {
    expanded = true;
  }

  public double getDistance()
  {
    return distance;
  }

  public void setDistance(double distance)
  {
    this.distance = distance;
  }

  public double getEstimate()
  {
    return estimate;
  }

  public void setEstimate(double estimate)
  {
    this.estimate = estimate;
  }

  double getBestEstimate()
  {
    return bestEstimate;
  }

  void setBestEstimate(double bestEstimate)
  {
    this.bestEstimate = bestEstimate;
  }

  public GraphNode<T> getNode()
  {
    return node;
  }

  public void setNode(GraphNode<T> node)
  {
    this.node = node;
  }

  public boolean isVisited()
  {
    return visited;
  }

  public boolean isExpanded()
  {
    return expanded;
  }

}
