/*
 * Holds a list of graph nodes and iterates over the values those nodes carry rather than over the
 * nodes themselves.
 */
package com.nornera.android.location.private_;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class Graph<T> implements Serializable, Iterable<T>
{

  /**
   * The constructor keeps this exact list reference, so changes made through getNodes or the
   * iterator's remove are seen by the graph.
   */
  private List<GraphNode<T>> nodes;

  public Graph(List<GraphNode<T>> nodes)
  {
    this.nodes = nodes;
  }

  public List<GraphNode<T>> getNodes()
  {
    return nodes;
  }

  @Override
  public Iterator<T> iterator()
  {
    return new NodeIterator();
  }

  private class NodeIterator implements Iterator<T>
  {

    private final Iterator<GraphNode<T>> iterator;

    NodeIterator()
    {
      this.iterator = nodes.iterator();
    }

    @Override
    public boolean hasNext()
    {
      return iterator.hasNext();
    }

    @Override
    public T next()
    {
      return iterator.next().getValue();
    }

    @Override
    public void remove()
    {
      iterator.remove();
    }
  }

}
