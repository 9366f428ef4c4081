/*
 * Handle for one subscription, known by its id, that can end either a channel or a presence
 * subscription by passing the stored id and context to the matching static sender in
 * IxteVikAPIFactory.
 */
package com.ixtevik.api;

import android.content.Context;

public final class SubscriptionHandleImpl implements
        IxteVikAPI.ChannelSubscriptionHandle,
        IxteVikAPI.PresenceSubscriptionHandle {

  public final String subscriptionId;
  /**
   * The context is held for the handle's whole lifetime and is sent with every unsubscribe
   * request.
   */
  public final Context context;

  public SubscriptionHandleImpl(final Context context, final String subscriptionId)
  {
    this.subscriptionId = subscriptionId;
    this.context = context;
  }


  @Override
  public void unsubscribeChannels()
  {
    IxteVikAPIFactory.sendChannelsUnsubscribe(subscriptionId, context);
  }


  @Override
  public void unsubscribePresence()
  {
    IxteVikAPIFactory.sendPresenceUnsubscribe(subscriptionId, context);
  }

}
