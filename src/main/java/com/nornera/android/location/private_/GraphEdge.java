/*
 * Describes a weighted link that points at one target node; the edge stores no source node of its
 * own.
 */
package com.nornera.android.location.private_;

import java.io.Serializable;

public class GraphEdge<T> implements Serializable
{

  private final GraphNode<T> target;
  private double weight;

  public GraphEdge(GraphNode<T> target, double weight)
  {
    this.target = target;
    this.weight = weight;
  }

  public double getWeight()
  {
    return this.weight;
  }

  public GraphNode<T> getTarget()
  {
    return this.target;
  }
}
