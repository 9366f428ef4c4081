/*
 * Immutable ticket in a queue: its queue reference, creation time, who picked it, name,
 * description, number of requests and list of actions. All of these are fixed at construction and
 * returned by the getters.
 */
package com.ixtevik.api;

import java.util.List;

final class TicketImpl implements IxteVikAPI.Ticket {

  private static final long serialVersionUID = 1L;
  private final String        queueReference;
  private final long           creationTime;
  private final String        pickedBy;

  private final String        name;
  private final String        description;
  private final int           numRequests;
  private final List<IxteVikAPI.Action>  actions;


  public TicketImpl(String queueReference,
                    long creationTime, String pickedBy,
                   String name, String description,
                   int numRequests, List<IxteVikAPI.Action> actions) {

    this.queueReference = queueReference;
    this.creationTime = creationTime;
    this.pickedBy     = pickedBy;

    this.name         = name;
    this.description  = description;
    this.numRequests  = numRequests;
    // The list is kept by reference, not copied. Any later change the caller makes to it shows up
    // through getActions.
    this.actions      = actions;
  }


  @Override
  public List<IxteVikAPI.Action> getActions() {
    return actions;
  }


  @Override
  public long getCreationTime() { return creationTime; }


  @Override
  public String getDescription() {
    return description;
  }


  @Override
  public String getName() {
    return name;
  }


  @Override
  public int getNumRequests() {
    return numRequests;
  }


  @Override
  public String getPickedBy() {
    return pickedBy;
  }

  @Override
  public String getQueueReference() {
    return queueReference;
  }


  @Override
  public String toString() {
    // Every field except queueReference is wrapped in single quotes, including the numbers and the
    // list's own text.
    return "TicketImpl{" +
        "queueReference=" + queueReference +
        ", creationTime='" + creationTime + '\'' +
        ", pickedBy='" + pickedBy + '\'' +
        ", name='" + name + '\'' +
        ", description='" + description + '\'' +
        ", numRequests='" + numRequests + '\'' +
        ", actions='" + actions + '\'' +
        '}';
  }

}
