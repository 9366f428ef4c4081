/*
 * Turns work-order, work-offer, timer-alarm, patrol-deadline and near-location events into Android
 * notifications, and keeps alarm and work-offer notifications coming back until they are
 * acknowledged or dismissed. The constructor wires event-bus subscriptions whose handlers run on
 * the main thread. onStart registers the NotificationActionHandler receiver and makes this
 * component the listener of the theme, panic-alarm, authentication, work-data and instant-message
 * managers; onStop undoes both, so the two calls must come in pairs. alarmOrders and
 * workOfferMessages hold whatever still awaits acknowledgement, and while either is non-empty a
 * broadcast is scheduled 120000 ms ahead that re-posts what is still visible. Many notifications
 * also leave a Message record through messageManager.
 */
package com.valvazo.android.services.gta.components.GTANotificationComponent;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.valvazo.android.App;
import com.valvazo.android.R;
import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl;
import com.valvazo.android.model.entities.InstantMessage;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessageStatus;
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessagesManager;
import com.valvazo.android.services.gta.components.MessageComponent.MessageManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState;
import com.valvazo.android.services.gta.components.ThemeComponent.SupportedSounds;
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.AskStopFetchingKeyRingEvent;
import com.valvazo.android.services.support.event.events.ForegroundServiceInactivityWarningEvent;
import com.valvazo.android.services.support.event.events.KeyRingClaimedEvent;
import com.valvazo.android.services.support.event.events.KeyRingKeyFetcherEvent;
import com.valvazo.android.services.support.event.events.NewMessageEvent;
import com.valvazo.android.services.support.event.events.QueueEvent;
import com.valvazo.android.services.support.event.events.WorkOfferAcknowledgedEvent;
import com.valvazo.android.services.support.event.events.WorkOfferNeedsAcknowledgementEvent;
import com.valvazo.android.services.support.event.events.WorkOrderAcknowledgedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderNeedsAcknowledgementEvent;
import com.valvazo.android.services.support.event.events.WorkOrderNoteAddedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderRemovedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import unnamed.AppSettings;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.FlowLiveDataConversions;
import unnamed.DaoHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.EventConsumer2;
import rx.schedulers.Schedulers;
import unnamed.FcmTokenHandler;
import unnamed.InactivityPreferences;
import unnamed.KeyRepository;
import unnamed.LocationDeadlineListener;
import unnamed.UiSchedulers;
import unnamed.MessageStore;
import unnamed.NotificationEventHandler;
import unnamed.NotificationSuspendInvoker;
import rx.Subscription;
import unnamed.SubscriptionGroup;
import unnamed.ValueObserver;
import unnamed.WorkFlowManager;
import unnamed.WorkOrderPendingIntents;

public class GTANotificationComponent
  extends BaseServiceComponent
  implements ThemeManager.ITheme, AuthenticationManager.IAuthentication, WorkDataManager.IWorkData, PanicAlarmManager.IPanicAlarm, InstantMessagesManager.IInstantMessages
{
  /**
   * Ids of notification channels that the constructor deletes; the list is not read anywhere else
   * in this class.
   */
  public final List notificationChannelIds;
  public final NotificationManagerCompat notificationManager;
  public final WorkDataManager workDataManager;
  public final WorkResourceRepositoryImpl workResourceRepository;
  public final ThemeManager themeManager;
  public AuthenticationManager authenticationManager;
  public final PanicAlarmManager panicAlarmManager;
  public final InstantMessagesManager instantMessagesManager;
  public final MessageManager messageManager;
  public InstantMessage currentInstantMessage;
  /**
   * Alarm work orders awaiting acknowledgement, keyed by work order id. The reissue receiver walks
   * this map, and rescheduleAlarmReissue uses its emptiness to decide whether to keep the
   * repeating broadcast alive. Each entry's notification id is its key's hashCode.
   */
  public final TreeMap<String, WorkOrder> alarmOrders;
  public List<WorkResource> pendingOrderList;
  /**
   * Work-offer messages awaiting acknowledgement, keyed by work offer id. notifyWorkOffer adds to
   * it; the reissue receiver and onLogout remove from it; the notification id is the key's
   * hashCode.
   */
  public final TreeMap<String, Message> workOfferMessages;
  public final EventManager eventManager;
  public final NotificationActionHandler actionHandler;
  public final DaoHolder sessionProvider;
  public final KeyRepository settingsProvider;
  public final InactivityPreferences actionProvider;
  /**
   * Shared wake lock held for short spans while a reissue is scheduled. It is released when both
   * maps become empty.
   */
  public final PowerManager.WakeLock wakeLock;
  /**
   * Broadcast fired by AlarmManager to re-post alarm notifications. It is built once so that the
   * later cancel calls match the same PendingIntent.
   */
  public final PendingIntent reissueAlarmIntent;
  public final PendingIntent reissueWorkOfferIntent;
  public SupportedSounds supportedSounds;
  /**
   * Last state received from the panic-alarm manager. onTimerAlarmProgress reads it to decide
   * whether a reminder applies.
   */
  public TimerAlarmState timerAlarmState;
  /**
   * Set once the timer reminder notification has been shown, so that it is not repeated. Cleared
   * when the timer becomes inactive.
   */
  public boolean timerAlarmReminded;
  /**
   * Set once the automatic-start notice has been shown for the current timer. Cleared when the
   * timer becomes inactive.
   */
  public boolean timerAlarmStarted;
  
  public GTANotificationComponent(Context context, Handler handler, WorkResourceRepositoryImpl workResourceRepository, DaoHolder sessionProvider, KeyRepository settingsProvider, InactivityPreferences actionProvider)
  {
    super(context, handler, "GTANotificationComponent");
    // None of these ids start with the same text as the ids passed to createChannelBuilder, which
    // drop the GTA prefix. The deletion loop below therefore leaves the channels this class
    // creates untouched.
    this.notificationChannelIds = Arrays.asList("GTAAlarmHighPrioNotificationChannel", "GTAAlarmHighPrioNotificationChannelLegacy", "GTAAlarmRecallNotificationChannel", "GTAColleagueInEmergencyNotificationChannel", "GTADataValueMatchNotificationChannel", "GTAGenericReminderNotificationChannel", "GTANewMessageNotificationChannel", "GTASilentNotificationChannel", "GTAKeyRingNotificationChannel");
    
    this.supportedSounds = new SupportedSounds();
    
    this.alarmOrders = new TreeMap<>();
    this.workOfferMessages = new TreeMap<>();
    this.eventManager = new EventManager();
    this.actionHandler = new NotificationActionHandler();
    
    App app = App.instance;
    this.workResourceRepository = workResourceRepository;
    this.workDataManager = new WorkDataManager(this.context);
    this.notificationManager = NotificationManagerCompat.from(this.context);
    this.themeManager = new ThemeManager(this.context);
    this.panicAlarmManager = new PanicAlarmManager(this.context);
    this.instantMessagesManager = new InstantMessagesManager(this.context);
    this.messageManager = new MessageManager(this.context);
    
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.actionProvider = actionProvider;
    
    PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
    this.wakeLock = powerManager.newWakeLock(10, "GTA:NotificationWakeLock");
    // Without reference counting, a single release() undoes any number of acquire() calls. This
    // lets the reschedule methods acquire it on every pass and release it once when nothing is
    // left to reissue.
    this.wakeLock.setReferenceCounted(false);
    
    // Remove channels left over from older app versions
    for (NotificationChannel channel : this.notificationManager.getNotificationChannels()) {
      // A channel is deleted only if its id appears exactly in notificationChannelIds. Any other
      // existing channel stays as it is.
      if (this.notificationChannelIds.contains(channel.getId())) {
        this.notificationManager.deleteNotificationChannel(channel.getId());
      }
    }
    // Both branches build the same broadcast and differ only in the flag value chosen by API
    // level. reissueWorkOfferIntent also uses request code 0, but its Intent has a different
    // action, so Android keeps the two as separate PendingIntents.
    if (Build.VERSION.SDK_INT >= 31) {
      this.reissueAlarmIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.valvazo.android.reissueAlarmAcknowledgementNotification"), 201326592);
    } else {
      this.reissueAlarmIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.valvazo.android.reissueAlarmAcknowledgementNotification"), 134217728);
    }
    // Each event type goes to a NotificationEventHandler that holds this component and a distinct
    // integer tag. Because of observeOn, every handler body runs on the main thread.
    RxBusProvider.bus
      .observe(WorkOrderNeedsAcknowledgementEvent.class)
      .observeOn(UiSchedulers.mainThread())
      .subscribe(new NotificationEventHandler(this, 9));
    
    RxBusProvider.bus
      .observe(WorkOrderAcknowledgedEvent.class)
      .observeOn(UiSchedulers.mainThread())
      .subscribe(new NotificationEventHandler(this, 10));
    // The API-level split is the same as for reissueAlarmIntent above.
    if (Build.VERSION.SDK_INT >= 31) {
      this.reissueWorkOfferIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.valvazo.android.reissueWorkOfferAcknowledgementNotification"), 201326592);
    } else {
      this.reissueWorkOfferIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.valvazo.android.reissueWorkOfferAcknowledgementNotification"), 134217728);
    }
    // Work-offer events are mapped and filtered on the background worker, then handed to the main
    // thread. Notification state is only touched from there.
    RxBusProvider.bus
      .observe(WorkOfferNeedsAcknowledgementEvent.class)
      .observeOn(Schedulers.io())
      .map(event -> new FcmTokenHandler(4).map(event))
      .filter(pair -> (Boolean) new FcmTokenHandler(5).map(pair))
      .observeOn(UiSchedulers.mainThread())
      .subscribe(new NotificationEventHandler(this, 1));
    
    RxBusProvider.bus
      .observe(WorkOfferAcknowledgedEvent.class)
      .observeOn(UiSchedulers.mainThread())
      .subscribe(new NotificationEventHandler(this, 2));
    
    // No scheduler is set before map and filter here, so both steps run on whichever thread posts
    // the NewMessageEvent. Only the subscriber is moved to the main thread.
    RxBusProvider.bus
      .observe(NewMessageEvent.class)
      .map(event -> new FcmTokenHandler(6).map(event))
      .filter(message -> (Boolean) new FcmTokenHandler(7).map(message))
      .observeOn(UiSchedulers.mainThread())
      .subscribe(new NotificationEventHandler(this, 8));
    
    RxBusProvider.bus
      .observe(QueueEvent.class)
      .observeOn(UiSchedulers.mainThread())
      .subscribe(new NotificationEventHandler(this, 7));
    
    RxBusProvider.bus
      .observe(WorkOrderRemovedEvent.class)
      .observeOn(UiSchedulers.mainThread())
      .subscribe(new NotificationEventHandler(this, 5));
    
    // This pipeline maps with a handler that holds a reference to this component, unlike the
    // others, so the mapping can consult component state.
    RxBusProvider.bus
      .observe(AskStopFetchingKeyRingEvent.class)
      .map(event -> new NotificationEventHandler(this, 11).convertEvent(event))
      .filter(data -> (Boolean) new FcmTokenHandler(3).map(data))
      .observeOn(UiSchedulers.mainThread())
      .subscribe(new NotificationEventHandler(this, 0));
    
    RxBusProvider.bus
      .observe(KeyRingClaimedEvent.class)
      .observeOn(UiSchedulers.mainThread())
      .subscribe(new NotificationEventHandler(this, 6));
    
    RxBusProvider.bus
      .observe(KeyRingKeyFetcherEvent.class)
      .observeOn(UiSchedulers.mainThread())
      .subscribe(new NotificationEventHandler(this, 4));
    
    RxBusProvider.bus
      .observe(ForegroundServiceInactivityWarningEvent.class)
      .observeOn(UiSchedulers.mainThread())
      .subscribe(new NotificationEventHandler(this, 3));
  }
  
  @Override
  public final void registerActions()
  {
    // Registers the single action this component exposes: a cancel action that holds a reference
    // to this component.
    addAction2(new NotificationCancelAction(this));
  }
  
  @Override
  public final void onStart()
  {
    super.onStart();
    App app = App.instance;
    
    // All four actions share one receiver. NotificationActionHandler tells them apart by extra key
    // or by action, not by filter.
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.valvazo.android.alarmIdsNeedingAcknowledgement");
    filter.addAction("com.valvazo.android.workOfferIdsNeedingAcknowledgement");
    filter.addAction("com.valvazo.android.reissueAlarmAcknowledgementNotification");
    filter.addAction("com.valvazo.android.reissueWorkOfferAcknowledgementNotification");
    // On API 33 and above, registerReceiver requires an explicit export flag. The reissue
    // broadcasts arrive through this app's own AlarmManager PendingIntents, which a receiver that
    // is not exported still accepts.
    if (Build.VERSION.SDK_INT >= 33) {
      this.context.registerReceiver(this.actionHandler, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      this.context.registerReceiver(this.actionHandler, filter);
    }
    EventManager manager = this.eventManager;
    manager.notificationComponent = this;
    // The note-added subscription is created only when none exists. onStop unsubscribes the group
    // but does not null the field, so a later onStart sees it as already set and does not
    // subscribe again.
    if (manager.workOrderSubscription == null)
    {
      Subscription[] subscriptions = { RxBusProvider.bus.observe(WorkOrderNoteAddedEvent.class).subscribe(new EventConsumer2(manager, 2)) };
      manager.workOrderSubscription = new SubscriptionGroup(subscriptions);
    }
    
    BaseManager themeBaseManager = this.themeManager;
    themeBaseManager.setListener(this);
    // The sound list is requested asynchronously; onSoundsLoaded replaces the default
    // SupportedSounds created in the constructor. Until that reply arrives, sound lookups use that
    // default.
    themeBaseManager.sendRequest(null, "theme_manager_get_sounds");
    
    BaseManager panicAlarmBaseManager = this.panicAlarmManager;
    panicAlarmBaseManager.setListener(this);
    // The reply arrives through onTimerAlarmState, which sets timerAlarmState before
    // onTimerAlarmProgress can use it.
    panicAlarmBaseManager.sendRequest(null, "pa_timer_alarm_state");
    // The authentication manager is created lazily and set to null in onStop, so each start gets a
    // fresh instance with this component as its listener.
    if (this.authenticationManager == null)
    {
      this.authenticationManager = new AuthenticationManager(this.context);
      this.authenticationManager.setListener(this);
    }
    this.workDataManager.setListener(this);
    this.instantMessagesManager.setListener(this);
    
    // observeForever has no lifecycle owner, so this observer stays registered for as long as the
    // repository's LiveData lives. onStop does not remove it.
    FlowLiveDataConversions.asLiveData(this.workResourceRepository.getWorkResources()).observeForever(new ValueObserver(this, 8));
    
    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationSuspendInvoker(
      this, 0));
  }
  
  @Override
  public final void onStop()
  {
    super.onStop();
    
    // The group is unsubscribed only if it is still subscribed, so a repeated onStop does not
    // unsubscribe it twice.
    SubscriptionGroup subscriptions = this.eventManager.workOrderSubscription;
    if (!subscriptions.unsubscribed) {
      subscriptions.unsubscribe();
    }
    
    // This must match the registerReceiver call in onStart. Calling onStop without a prior onStart
    // makes unregisterReceiver throw for an unknown receiver.
    this.context.unregisterReceiver(this.actionHandler);
    
    this.themeManager.clearListener();
    if (this.authenticationManager != null)
    {
      this.authenticationManager.clearListener();
      this.authenticationManager = null;
    }
    this.workDataManager.clearListener();
    this.panicAlarmManager.clearListener();
    this.instantMessagesManager.clearListener();
  }
  
  @Override
  public final void onTestAlarm(boolean test, Date startTime, Date endTime) {}
  
  @Override
  public final void onWorkShiftChanged(String activeWorkShiftId) {}
  
  @Override
  public final void onWorkSpecChanged(String activeWorkSpecId) {}
  
  @Override
  public final void onWorkOrderChanged(String activeWorkOrderId) {}
  
  @Override
  public final void onWorkOrderTaskChanged(String activeWorkOrderTaskId) {}
  
  @Override
  public final void onLocationDeadlineReached(WorkOrder workOrder)
  {
    // A null work order is ignored. Otherwise a fresh GTALocationManager is started, and its
    // listener receives this component, the manager and the order, so it can act on later location
    // updates.
    if (workOrder != null)
    {
      workOrder.getName();
      
      GTALocationManager locationManager = new GTALocationManager(this.context);
      
      LocationDeadlineListener listener = new LocationDeadlineListener(this, locationManager, workOrder);
      
      locationManager.setListener(listener);
      locationManager.start();
    }
  }
  
  @Override
  public final void onPatrolDeadlineReached(List workOrders)
  {
    // Null or empty lists post nothing. For example, with three orders the notification is
    // grouped: the title uses the plural string with "3", the tap opens the work-order list, and
    // there is no "set to started" button. With one order, the title is that order's name and the
    // intent opens that order.
    if ((workOrders != null) && (workOrders.size() > 0))
    {
      workOrders.size();
      
      boolean groupedNotification = workOrders.size() > 1;
      
      Uri sound = this.supportedSounds.getUri(this.context, "new_message");
      String notificationCount = Integer.toString(workOrders.size());
      
      String title = groupedNotification ? this.context.getString(R.string.os_notification_patrol_should_have_started_plural, new Object[] { notificationCount }) : ((WorkOrder)workOrders.get(0)).getName();
      String message = this.context.getString(R.string.onPatrolDeadline);
      
      PendingIntent intent;
      if (groupedNotification)
      {
        Bundle extras = new Bundle();
        // The id 23 goes into the extras, so the opened screen receives the same id that
        // showNotification uses below.
        extras.putInt("extra_notification_id", 23);
        intent = WorkOrderPendingIntents.createActivityPendingIntent(this.context, "com.valvazo.android.navigateToWorkOrderList", extras);
      }
      else
      {
        intent = WorkOrderPendingIntents.createDefaultWorkOrderIntent(((WorkOrder)workOrders
          .get(0)).getId(), 23, this.context);
      }
      NotificationCompat.Builder builder = createChannelBuilder("NewMessageNotificationChannel", "New message notification channel", sound, false)
        .setCategory("msg")
        .setPriority(1)
        .setContentIntent(intent)
        .setContentTitle(title)
        .setContentInfo(notificationCount)
        .setSound(sound)
        .setContentText(message)
        .setWhen(new Date().getTime())
        .setOngoing(false);
      
      builder.addAction(new NotificationCompat.Action(R.drawable.ic_patrol_white, this.context
        .getString(R.string.common_show), intent));
      if (!groupedNotification) {
        // The "set to started" action is only offered for a single order, because it targets one
        // work order id.
        builder.addAction(new NotificationCompat.Action(R.drawable.ic_check_black_24dp, this.context
          .getString(R.string.onPatrolDeadline_setToStarted), WorkOrderPendingIntents.createWorkOrderPendingIntent(this.context, 23, ((WorkOrder)workOrders.get(0)).getId(), "Started")));
      }
      // Id 23 is shared by every patrol-deadline notification, so a newer one replaces the older
      // one instead of stacking.
      showNotification(23, builder, false);
      
      Message deadlineMessage = new Message(UUID.randomUUID().toString());
      deadlineMessage.setCreated(new Date());
      deadlineMessage.setType("PATROL_DEADLINE");
      deadlineMessage.setMessageText(message);
      // The stored message links to the first order only, even when the notification covers
      // several.
      deadlineMessage.setWorkOrderId(((WorkOrder)workOrders.get(0)).getId());
      deadlineMessage.setHasBeenNotified(true);
      
      this.messageManager.addMessage(deadlineMessage);
    }
  }
  
  @Override
  public final void onCloseToOnLocation(WorkOrder workOrder, double meters)
  {
    if (workOrder != null)
    {
      workOrder.getName();
      
      Boolean onLocationSetAutomatically = AppSettings.getInstance().getBoolean("OnLocationSetAutomatically");
      // A missing setting counts as false, which leads to the notification branch.
      if (onLocationSetAutomatically != null ? onLocationSetAutomatically.booleanValue() : false)
      {
        // The target state comes from the order's workflow scheme via the "OnLocation" trigger. If
        // the scheme has no such trigger, nothing is updated and no notification is shown.
        String onLocationState = WorkFlowManager.getInstance()
          .getWorkFlowStateByTrigger(workOrder
          .getWorkFlowSchemeId(), "OnLocation");
        if (onLocationState != null)
        {
          int protocolVersion = AppSettings.getInstance().getServiceProtocolVersion();
          Responder responder = workOrder.getResponderRole();
          
          // The responder id is only sent when the order has a responder role and the protocol
          // version is above 330. For example, version 330 with a responder still takes the call
          // without the responder.
          if ((responder != null) && (protocolVersion > 330)) {
            this.workDataManager.updateWorkOrderStateWithComments(workOrder
              .getId(), "OnLocation", onLocationState, responder
              .get_id(), null, null);
          } else {
            this.workDataManager.updateWorkOrderWithComment(workOrder
              .getId(), "OnLocation", onLocationState, null, null);
          }
        }
      }
      else
      {
        Uri sound = this.supportedSounds.getUri(this.context, "new_message");
        
        String title = workOrder.getName();
        // The distance is rounded to a whole number, so 87.6 meters is shown as 88.
        String message = String.format(this.context.getString(R.string.onCloseToOnLocation), new Object[] {
          Long.valueOf(Math.round(meters)) });
        
        NotificationCompat.Builder builder = createChannelBuilder("NewMessageNotificationChannel", "New message notification channel", sound, false).setContentIntent(WorkOrderPendingIntents.createDefaultWorkOrderIntent(workOrder.getId(), 54321, this.context)).setContentTitle(title).setSound(sound).setContentText(message).setWhen(new Date().getTime()).setOngoing(false);
        
        builder.addAction(new NotificationCompat.Action(R.drawable.ic_alarm_white, this.context
          .getString(R.string.common_show), WorkOrderPendingIntents.createDefaultWorkOrderIntent(workOrder.getId(), 54321, this.context)));
        
        builder.addAction(new NotificationCompat.Action(R.drawable.ic_check_black_24dp, this.context
          .getString(R.string.onCloseToOnLocation_setToOnLocation), WorkOrderPendingIntents.createWorkOrderPendingIntent(this.context, 54321, workOrder
          .getId(), "OnLocation")));
        // Id 54321 is also the request code of the intents above. A newer near-location
        // notification replaces the previous one, even for a different order.
        showNotification(54321, builder, false);
        
        Message locationMessage = new Message(UUID.randomUUID().toString());
        locationMessage.setCreated(new Date());
        locationMessage.setType("CLOSE_TO_LOCATION");
        locationMessage.setMessageText(message);
        locationMessage.setWorkOrderId(workOrder.getId());
        locationMessage.setHasBeenNotified(true);
        
        this.messageManager.addMessage(locationMessage);
      }
    }
  }
  
  @Override
  public final void onDataValueScanned(List dataValues) {}
  
  @Override
  public final void onKeyItemScanned(String keyItemId, String keyRingId, String keyId, String action, boolean isDeliveryContainer, boolean notifyAll) {}
  
  @Override
  public final void onWorkOrdersLoaded(String activeWorkOrderId, boolean startKeyControl) {}
  
  @Override
  public final void onConcurrentWorkOrderStarted(WorkOrder workOrder, WorkOrderTask workOrderTask) {}
  
  @Override
  public final void onWorkOrderDelegated(WorkOrder workOrder) {}
  
  @Override
  public final void onWorkOrderCreated(boolean isCreate, String status, WorkOrder workOrder) {}
  
  @Override
  public final void onAppLockedChanged(boolean appLocked) {}
  
  @Override
  public final void onLoginState(LoginState loginState)
  {
    App app = App.instance;
    // Only a non-null authenticated state clears the tracked alarms and work offers and removes
    // all notifications. The reissue broadcasts are not rescheduled here.
    if ((loginState != null) && (loginState.isAuthenticatedState()))
    {
      this.alarmOrders.clear();
      this.workOfferMessages.clear();
      
      this.notificationManager.cancelAll();
    }
  }
  
  @Override
  public final void onAuthCheck(int advisoryCommand) {}
  
  @Override
  public final void onLogout(int logoutType, boolean resendLogoutCommand)
  {
    // The maps are emptied before each reschedule call, so the reschedule always takes its empty
    // branch: it releases the wake lock and cancels the pending reissue broadcast.
    if (!this.alarmOrders.isEmpty())
    {
      for (WorkOrder workOrder : this.alarmOrders.values()) {
        this.notificationManager.cancel(workOrder.getId().hashCode());
      }
      this.alarmOrders.clear();
      rescheduleAlarmReissue();
    }
    if (!this.workOfferMessages.isEmpty())
    {
      for (Message message : this.workOfferMessages.values()) {
        this.notificationManager.cancel(message.getWorkOfferId().hashCode());
      }
      this.workOfferMessages.clear();
      rescheduleWorkOfferReissue();
    }
    // These final clears and cancelAll also run when both maps were already empty, removing
    // notifications not tracked by either map.
    this.alarmOrders.clear();
    this.workOfferMessages.clear();
    this.notificationManager.cancelAll();
  }
  
  @Override
  public final void onSoundsLoaded(SupportedSounds supportedSounds)
  {
    this.supportedSounds = supportedSounds;
  }
  
  @Override
  public final void onInstantMessageUpdated(InstantMessage instantMessage)
  {
    // Only an unread message addressed to the logged-in user is taken. It is stored in
    // currentInstantMessage before the coroutine is launched.
    if ((instantMessage != null) && 
      (instantMessage.getReadDate() == null) && 
      (instantMessage.getToUserId()
      .equals(AppSettings.getInstance()
      .getLoggedInUserId())))
    {
      this.currentInstantMessage = instantMessage;
      BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationSuspendInvoker(
        this, 1));
    }
  }
  
  @Override
  public final void onInstantMessagesStatus(InstantMessageStatus instantMessageStatus) {}
  
  @Override
  public final void onInstantMessageSent() {}
  
  @Override
  public final void onTimerAlarmState(TimerAlarmState alarmState)
  {
    this.timerAlarmState = alarmState;
    // When active, the start notice is posted at most once per timer, and only for a timer that is
    // initiated and started automatically. When inactive, a cancellation record is stored only if
    // a notice or reminder was shown; both flags are then reset and the timer notification is
    // removed.
    if (this.timerAlarmState.isActiveState())
    {
      if ((this.timerAlarmState.isInitiatedState()) && 
        (this.timerAlarmState.isStartedAutomatically()) && 
        (!this.timerAlarmStarted))
      {
        int timeout = AppSettings.getInstance()
          .getOnLocationTimerMinutes();
        Uri sound = this.supportedSounds.getUri(this.context, "generic_reminder");
        
        String message = this.context.getResources()
          .getString(
          R.string.alarms_timer_alarm_on_location_notification, new Object[] {
          Integer.toString(timeout) });
        // The timer reminder and the start notice share id 6753532, so each replaces the other,
        // and the single cancel in the inactive branch removes whichever is showing.
        NotificationCompat.Builder builder = createChannelBuilder("GenericReminderNotificationChannel", "Generic reminder notification channel", sound, false).setContentIntent(WorkOrderPendingIntents.createActivityPendingIntent(this.context, "com.valvazo.android.navigateToTimerAlarm", null)).setContentTitle(this.context.getString(R.string.GTDOMAIN_TIMER_ALARM)).setContentText(message).setPriority(2).setSound(sound).setWhen(new Date().getTime()).setOngoing(false);
        
        String stopActionText = this.context.getString(R.string.GTAPP_STOP);
        
        Bundle extras = new Bundle();
        extras.putInt("extra_notification_id", 6753532);
        
        PendingIntent intent = WorkOrderPendingIntents.createActivityPendingIntent(this.context, "com.valvazo.android.stopTimerAlarm", extras);
        
        builder.addAction(new NotificationCompat.Action(0, stopActionText, intent));
        showNotification(6753532, builder, false);
        
        Message notificationMessage = new Message(UUID.randomUUID().toString());
        notificationMessage.setCreated(new Date());
        notificationMessage.setType("TIMER_ALARM_REMINDER");
        notificationMessage.setMessageText(message);
        notificationMessage.setHasBeenNotified(true);
        
        this.messageManager.addMessage(notificationMessage);
        
        this.timerAlarmStarted = true;
      }
    }
    else
    {
      if ((this.timerAlarmReminded) || (this.timerAlarmStarted))
      {
        Message cancelledMessage = new Message(UUID.randomUUID().toString());
        cancelledMessage.setCreated(new Date());
        cancelledMessage.setType("TIMER_ALARM_REMINDER");
        cancelledMessage.setMessageText(this.context.getString(R.string.timer_alarm_cancelled));
        cancelledMessage.setHasBeenNotified(true);
        
        this.messageManager.addMessage(cancelledMessage);
      }
      this.timerAlarmReminded = false;
      this.timerAlarmStarted = false;
      
      this.notificationManager.cancel(6753532);
    }
  }
  
  @Override
  public final void onTimerAlarmProgress(int progress)
  {
    // A reminder applies only to an initiated or updated timer with reminders enabled, and only
    // once. For example, progress 119 with timerAlarmReminded false posts it and sets the flag, so
    // a later call with 100 does nothing.
    if (((this.timerAlarmState.isInitiatedState()) || 
      (this.timerAlarmState.isUpdatedState())) && 
      (this.timerAlarmState.isReminderEnabled()))
    {
      if ((!this.timerAlarmReminded) && 
        (progress < 120))
      {
        // A silent reminder drops the sound, lowers the priority and is flagged silent, but it
        // still vibrates once for 1000 ms so it can be felt.
        boolean silent = this.timerAlarmState.isSilentReminder();
        Uri sound = this.supportedSounds.getUri(this.context, "generic_reminder");
        
        String message = this.context.getResources()
          .getString(
          R.string.alarms_timer_alarm_notification, new Object[] {
          Integer.toString(2) });
        NotificationCompat.Builder builder = createChannelBuilder("GenericReminderNotificationChannel", "Generic reminder notification channel", sound, silent).setContentIntent(WorkOrderPendingIntents.createActivityPendingIntent(this.context, "com.valvazo.android.navigateToTimerAlarm", null)).setContentTitle(this.context.getString(R.string.GTDOMAIN_TIMER_ALARM)).setContentText(message).setPriority(silent ? 0 : 2).setSound(silent ? null : sound).setWhen(new Date().getTime()).setOngoing(false).setSilent(silent);
        if (silent)
        {
          builder.setCategory("reminder");
          ((Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(1000L, -1));
        }
        String stopActionText = this.context.getString(R.string.GTAPP_STOP);
        Bundle extras = new Bundle();
        extras.putInt("extra_notification_id", 6753532);
        PendingIntent intent = WorkOrderPendingIntents.createActivityPendingIntent(this.context, "com.valvazo.android.stopTimerAlarm", extras);
        
        builder.addAction(new NotificationCompat.Action(0, stopActionText, intent));
        showNotification(6753532, builder, silent);
        
        Message notificationMessage = new Message(UUID.randomUUID().toString());
        notificationMessage.setCreated(new Date());
        notificationMessage.setType("TIMER_ALARM_REMINDER");
        notificationMessage.setMessageText(message);
        notificationMessage.setHasBeenNotified(true);
        
        this.messageManager.addMessage(notificationMessage);
        
        this.timerAlarmReminded = true;
      }
    }
  }
  
  /**
   * Posts an alarm or patrol notification for one work order, with its id's hashCode as the
   * notification id. This lets onLogout and the reissue receiver find it again. removeSaveMessage
   * skips storing a Message, which the reissue receiver uses so that repeats do not add records.
   */
  public final void showWorkOrderNotification(WorkOrder workOrder, boolean isAlarm, boolean insistent, boolean highPriority, boolean removeSaveMessage)
  {
    Uri sound;
    String channelID;
    String channelTitle;
    String contentText;
    if (isAlarm)
    {
      // highPriority selects between two alarm channels and two alarm sounds. Non-alarm orders
      // always use the new-message channel.
      sound = this.supportedSounds.getUri(this.context, highPriority ? "alarm_high_prio" : "alarm_high_prio_legacy");
      channelID = highPriority ? "AlarmHighPrioNotificationChannel" : "AlarmHighPrioNotificationChannelLegacy";
      channelTitle = highPriority ? "Alarm high prio notification channel" : "Alarm high prio notification channel legacy";
      contentText = this.context.getString(R.string.os_notification_new_alarm_added_singular);
    }
    else
    {
      sound = this.supportedSounds.getUri(this.context, "new_message");
      contentText = this.context.getString(R.string.os_notification_new_patrol_added_singular);
      channelID = "NewMessageNotificationChannel";
      channelTitle = "New message notification channel";
    }
    
    PendingIntent contentIntent = WorkOrderPendingIntents.createDefaultWorkOrderIntent(workOrder.getId(), 42, this.context);
    
    String orderId = workOrder.getId();
    Intent acknowledgeIntent = new Intent("com.valvazo.android.alarmIdsNeedingAcknowledgement").putExtra("com.valvazo.android.alarmIdsNeedingAcknowledgement", orderId);
    // The request code is the order id's hashCode, so each order gets its own acknowledge
    // broadcast carrying its id. It is also the delete intent, so swiping the notification away
    // sends the same acknowledgement as tapping the button.
    PendingIntent acknowledgePendingIntent = PendingIntent.getBroadcast(this.context, orderId
      .hashCode(), acknowledgeIntent, 201326592);
    NotificationCompat.Builder builder = createChannelBuilder(channelID, channelTitle, sound, false).setContentIntent(contentIntent).addAction(R.drawable.ic_check_black_24dp, this.context
      .getString(R.string.os_notification_acknowledged), acknowledgePendingIntent).addAction(R.drawable.ic_runsheet, this.context
      .getString(R.string.common_show), contentIntent).setContentTitle(contentText).setContentText(workOrder.getName()).setSound(sound).setWhen(new Date().getTime()).setDeleteIntent(acknowledgePendingIntent);
    
    Notification notification = builder.build();
    // The extra flag bit is set when the caller asks for insistent delivery, or for alarms when
    // the CompanyName setting matches one fixed value, ignoring case.
    if ((insistent) || ((isAlarm) && ("Contoso-EU".equalsIgnoreCase(AppSettings.getInstance().getString("CompanyName"))))) {
      notification.flags |= 0x4;
    }
    
    // The builder is built first so that this audio usage can be applied on the Notification
    // object. The existing attributes are copied and only the usage is changed.
    notification.audioAttributes = 
      new AudioAttributes.Builder(notification.audioAttributes).setUsage(4).build();
    
    int id = workOrder.getId().hashCode();
    this.notificationManager.notify(id, notification);
    if (!removeSaveMessage)
    {
      Message alarmMessage = new Message(UUID.randomUUID().toString());
      alarmMessage.setCreated(new Date());
      alarmMessage.setType(isAlarm ? "ALARM_ADDED" : "PATROL_ADDED");
      alarmMessage.setMessageText(workOrder.getName());
      alarmMessage.setHasBeenNotified(true);
      alarmMessage.setWorkOrderId(workOrder.getId());
      
      this.messageManager.addMessage(alarmMessage);
    }
  }
  
  /**
   * Creates or updates the notification channel and returns a builder with shared defaults:
   * category, priority, lights, vibration, visibility, auto-cancel, color and icon. When silent is
   * set, the fixed silent channel is configured instead of channelID. The builder is still created
   * with channelID in both cases.
   */
  public final NotificationCompat.Builder createChannelBuilder(String channelID, String channelTitle, Uri sound, boolean silent)
  {
    if (silent)
    {
      NotificationManager notificationManager = (NotificationManager)this.context.getSystemService("notification");
      
      // An existing channel is fetched and re-submitted, otherwise a new one is made. Either way
      // the settings below are applied before createNotificationChannel.
      NotificationChannel channel = notificationManager.getNotificationChannel("SilentNotificationChannel");
      if (channel == null) {
        channel = new NotificationChannel("SilentNotificationChannel", "Silent notification channel", 3);
      }
      channel.enableLights(false);
      channel.enableVibration(false);
      channel.setVibrationPattern(null);
      
      channel.setSound(null, null);
      
      notificationManager.createNotificationChannel(channel);
      GsonHelper.toJson(channel);
    }
    else
    {
      NotificationManager notificationManager = (NotificationManager)this.context.getSystemService("notification");
      
      NotificationChannel channel = notificationManager.getNotificationChannel(channelID);
      if (channel == null) {
        channel = new NotificationChannel(channelID, channelTitle, 4);
      }
      channel.setSound(sound, new AudioAttributes.Builder().setUsage(4).build());
      channel.enableVibration(true);
      channel.enableLights(true);
      channel.setBypassDnd(true);
      channel.setLockscreenVisibility(1);
      
      notificationManager.createNotificationChannel(channel);
      GsonHelper.toJson(channel);
    }
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelID);
    
    builder.setCategory("alarm").setPriority(2).setOnlyAlertOnce(false).setLights(this.context.getResources().getColor(R.color.primary_medium), 150, 700).setVibrate(new long[] { 0L, 150L, 700L }).setVisibility(1).setAutoCancel(true).setColor(this.context.getResources().getColor(R.color.primary_medium)).setSmallIcon(R.drawable.ic_logo_white).setShowWhen(true);
    
    return builder;
  }
  
  /**
   * Scans every active notification of this app without stopping early. It returns true if any of
   * them has the given id; an empty array gives false.
   */
  public final boolean isNotificationActive(int notificationId)
  {
    NotificationManager notificationManager = (NotificationManager)this.context.getSystemService("notification");
    StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
    boolean notificationActive = false;
    for (StatusBarNotification notification : notifications) {
      if (notification.getId() == notificationId) {
        notificationActive = true;
      }
    }
    return notificationActive;
  }
  
  /**
   * An empty alarmOrders map stops the cycle: the wake lock is released and the pending broadcast
   * is cancelled. Otherwise the wake lock is held for up to 1000 ms, and the broadcast is
   * cancelled and set again for 120000 ms after the current elapsed-realtime clock. Each call
   * therefore pushes the next reissue a full interval ahead.
   */
  public final void rescheduleAlarmReissue()
  {
    AlarmManager am = (AlarmManager)this.context.getSystemService("alarm");
    
    boolean alarmOrdersEmpty = this.alarmOrders.isEmpty();
    if (alarmOrdersEmpty)
    {
      this.wakeLock.release();
      if (am != null) {
        am.cancel(this.reissueAlarmIntent);
      }
    }
    else
    {
      this.wakeLock.acquire(1000L);
      
      // Cancelling first makes sure only one reissue broadcast is pending, even if this method is
      // called repeatedly.
      am.cancel(this.reissueAlarmIntent);
      
      am.setAndAllowWhileIdle(2, SystemClock.elapsedRealtime() + 120000L, this.reissueAlarmIntent);
    }
  }
  
  /**
   * Posts the notification for a work offer and returns whether it did. Nothing is posted for
   * answered offers. Otherwise it is posted if the offer was never notified, if its notification
   * is still showing, or if this is a reminder. An offer that was notified and then dismissed,
   * with reminder false, returns false. The reissue receiver treats that as acknowledged.
   */
  public final boolean notifyWorkOffer(Message message, boolean reminder)
  {
    boolean active = isNotificationActive(message.getWorkOfferId().hashCode());
    
    message.hasBeenNotified();
    if ((!message.getStatusIsAnswered()) && ((!message.hasBeenNotified()) || (active) || (reminder)))
    {
      this.workOfferMessages.put(message.getWorkOfferId(), message);
      
      // firstTime controls setOnlyAlertOnce below. For example, a re-post of an already-notified
      // offer with reminder false replaces the visible notification without alerting again, while
      // a reminder alerts each time.
      boolean firstTime = (reminder) || (!message.hasBeenNotified());
      
      Uri sound = this.supportedSounds.getUri(this.context, "alarm_high_prio");
      
      String workOfferStatus = message.getWorkOfferStatus();
      String workOfferId = message.getWorkOfferId();
      
      Bundle extras = new Bundle();
      extras.putString("extra_workoffer_id", workOfferId);
      PendingIntent contentIntent = WorkOrderPendingIntents.createActivityPendingIntent(this.context, "com.valvazo.android.navigateToWorkOffer", extras);
      
      PendingIntent acknowledgePendingIntent = null;
      
      String workOfferId1 = message.getWorkOfferId();
      Intent acknowledgeIntent = new Intent("com.valvazo.android.workOfferIdsNeedingAcknowledgement").putExtra("com.valvazo.android.workOfferIdsNeedingAcknowledgement", workOfferId1);
      // As with work orders, the request code comes from the offer id, and this one PendingIntent
      // serves both as the acknowledge button and as the delete intent.
      acknowledgePendingIntent = PendingIntent.getBroadcast(this.context, workOfferId1
        .hashCode(), acknowledgeIntent, 201326592);
      
      NotificationCompat.Builder builder = createChannelBuilder("AlarmHighPrioNotificationChannel", "Alarm high prio notification channel", sound, false).setContentIntent(contentIntent).setContentTitle(message.getWorkOfferNotificationTitle()).setContentText(message.getWorkOfferNotificationMessage()).setStyle(new NotificationCompat.BigTextStyle().bigText(message.getWorkOfferNotificationMessage())).setSound(sound).setOnlyAlertOnce(!firstTime).setWhen(message.getCreated().getTime()).setDeleteIntent(acknowledgePendingIntent);
      
      boolean showActions = false;
      // Reply buttons appear only for a pending status when GtaRemoveRoleButtonsFromNotification
      // is not true; a missing setting counts as showing them. Otherwise the notification gets
      // acknowledge and show buttons instead.
      if (Message.StatusTypes.isPendingStatus(workOfferStatus)) {
        Boolean removeRoleButtons = AppSettings.getInstance()
          .getBoolean("GtaRemoveRoleButtonsFromNotification");
        showActions = removeRoleButtons == null ? true : !removeRoleButtons.booleanValue();
      }
      if (showActions)
      {
        PendingIntent denyPendingIntent = WorkOrderPendingIntents.createReplyPendingIntent(this.context, message
          .getWorkOfferId(), "DENY");
        builder.addAction(0, this.context
          .getString(R.string.common_deny), denyPendingIntent);
        // Deny is always offered among the reply buttons. The responder and chief replies are
        // added only when the message marks that role as available.
        if (message.getResponderAvailable())
        {
          PendingIntent answerPendingIntent = WorkOrderPendingIntents.createReplyPendingIntent(this.context, message
            .getWorkOfferId(), "RESPONDER");
          builder.addAction(0, this.context
            .getString(R.string.workoffer_responder), answerPendingIntent);
        }
        if (message.getChiefAvailable())
        {
          PendingIntent answerPendingIntent = WorkOrderPendingIntents.createReplyPendingIntent(this.context, message
            .getWorkOfferId(), "CHIEF");
          builder.addAction(0, this.context
            .getString(R.string.GTDOMAIN_CHIEF), answerPendingIntent);
        }
      }
      else
      {
        builder.addAction(R.drawable.ic_check_black_24dp, this.context
          .getString(R.string.os_notification_acknowledged), acknowledgePendingIntent);
        builder.addAction(R.drawable.ic_alarm, this.context
          .getString(R.string.common_show), contentIntent);
      }
      Notification notification = builder.build();
      
      // Unlike showWorkOrderNotification, work offers get this flag bit set unconditionally.
      notification.flags |= 0x4;
      
      notification.audioAttributes = new AudioAttributes.Builder(notification.audioAttributes).setUsage(4).build();
      
      int id = message.getWorkOfferId().hashCode();
      this.notificationManager.notify(id, notification);
      
      // The notified flag is saved to the MessageStore, so a later call without reminder only
      // re-posts while the notification is still visible.
      message.setHasBeenNotified(true);
      MessageStore.getInstance().save(message);
      
      rescheduleWorkOfferReissue();
      
      return true;
    }
    return false;
  }
  
  /**
   * This mirrors rescheduleAlarmReissue for workOfferMessages and reissueWorkOfferIntent. Both
   * share one non-reference-counted wake lock, so emptying either map releases it even if the
   * other map still has entries.
   */
  public final void rescheduleWorkOfferReissue()
  {
    AlarmManager am = (AlarmManager)this.context.getSystemService("alarm");
    
    boolean workOfferMessagesEmpty = this.workOfferMessages.isEmpty();
    if (workOfferMessagesEmpty)
    {
      this.wakeLock.release();
      if (am != null) {
        am.cancel(this.reissueWorkOfferIntent);
      }
    }
    else
    {
      this.wakeLock.acquire(1000L);
      
      am.cancel(this.reissueWorkOfferIntent);
      
      am.setAndAllowWhileIdle(2, SystemClock.elapsedRealtime() + 120000L, this.reissueWorkOfferIntent);
    }
  }
  
  /**
   * Posts a built notification under a fixed id. Unless silent, the audio usage is replaced on the
   * notification itself as well as on the channel. When the device is not interactive, two wake
   * locks are taken for 1000 ms each and left to expire on their own.
   */
  public final void showNotification(int notificationId, NotificationCompat.Builder builder, boolean silent)
  {
    Notification notification = builder.build();
    if (!silent) {
      notification.audioAttributes = new AudioAttributes.Builder(notification.audioAttributes).setUsage(4).build();
    }
    PowerManager powerManager = (PowerManager)this.context.getSystemService(Context.POWER_SERVICE);
    if (!powerManager.isInteractive())
    {
      // Briefly wake the screen so the notification is seen
      PowerManager.WakeLock wakeLock = powerManager.newWakeLock(805306394, 
        "GTA:NotificationWakeLock");
      
      wakeLock.acquire(1000L);
      
      wakeLock = powerManager.newWakeLock(1, "GTA:NotificationWakeLock");
      
      wakeLock.acquire(1000L);
    }
    this.notificationManager.notify(notificationId, notification);
  }
  
  /**
   * Handles the broadcasts registered in onStart. An acknowledge extra is turned into an
   * acknowledged event on the bus. A reissue action re-posts still-visible notifications and drops
   * the entries whose notifications are gone, then reschedules.
   */
  public class NotificationActionHandler
    extends BroadcastReceiver
  {
    @Override
    public final void onReceive(Context context, Intent intent)
    {
      if (intent != null) {
        // The extra keys equal the action strings used when the acknowledge intents are built, so
        // the check can go by extra alone.
        if (intent.hasExtra("com.valvazo.android.alarmIdsNeedingAcknowledgement"))
        {
          String acknowledgeIndex = intent.getStringExtra("com.valvazo.android.alarmIdsNeedingAcknowledgement");
          if (acknowledgeIndex != null) {
            RxBusProvider.bus
              .post(new WorkOrderAcknowledgedEvent(acknowledgeIndex, new Date()));
          }
        }
        else if (intent.hasExtra("com.valvazo.android.workOfferIdsNeedingAcknowledgement"))
        {
          String acknowledgeIndex = intent.getStringExtra("com.valvazo.android.workOfferIdsNeedingAcknowledgement");
          if (acknowledgeIndex != null) {
            RxBusProvider.bus
              .post(new WorkOfferAcknowledgedEvent(acknowledgeIndex));
          }
        }
        else if ((intent.getAction() != null) && (intent
          .getAction().equals("com.valvazo.android.reissueAlarmAcknowledgementNotification")))
        {
          if (!GTANotificationComponent.this.alarmOrders.isEmpty())
          {
            // The entries to drop are collected in a list and removed after the loop, because
            // removing from a TreeMap while iterating over its values would break the iteration.
            synchronized (GTANotificationComponent.this.alarmOrders)
            {
              List<String> acknowledged = new ArrayList<>();
              for (WorkOrder workOrder : GTANotificationComponent.this.alarmOrders.values()) {
                // highPriority is true when the MessageStore has a message for the order. An order
                // counts as an alarm if its workflow scheme is either an alarm or an emergency
                // scheme.
                boolean highPriority = MessageStore.existsForWorkOrder(workOrder.getId());
                String workFlowSchemeId = workOrder.getWorkFlowSchemeId();
                boolean isAlarm = (WorkFlowManager.getInstance().isAlarmScheme(workFlowSchemeId)) || (
                  WorkFlowManager.getInstance().isEmergencyScheme(workFlowSchemeId));
                if (GTANotificationComponent.this.isNotificationActive(workOrder
                  .getId().hashCode()))
                {
                  // A still-visible notification is posted again as not insistent and without
                  // storing another Message. A notification no longer showing is taken as
                  // dismissed, so the order stops being reissued.
                  GTANotificationComponent.this.showWorkOrderNotification(workOrder, isAlarm, false, highPriority, true);
                }
                else
                {
                  acknowledged.add(workOrder.getId());
                }
              }
              for (String workOrderId : acknowledged) {
                GTANotificationComponent.this.alarmOrders.remove(workOrderId);
              }
            }
          }
          // This runs even when the map was empty, so an empty map cancels the broadcast and
          // releases the wake lock.
          GTANotificationComponent.this.rescheduleAlarmReissue();
        }
        // This check is not chained to the branches above, so it is evaluated for every intent.
        // Only the reissue action matches it.
        if ((intent.getAction() != null) && (intent
          .getAction().equals("com.valvazo.android.reissueWorkOfferAcknowledgementNotification")))
        {
          if (!GTANotificationComponent.this.workOfferMessages.isEmpty())
          {
            synchronized (GTANotificationComponent.this.workOfferMessages)
            {
              List<String> acknowledged = new ArrayList<>();
              for (Message message : GTANotificationComponent.this.workOfferMessages.values())
              {
                Message storedMessage = MessageStore.getInstance().findByWorkOfferId(message.getWorkOfferId());
                if (storedMessage != null)
                {
                  // The stored copy is used, not the map entry, so the answered and notified state
                  // from the MessageStore decides. A false result, or a message missing from the
                  // store, marks the offer as acknowledged.
                  boolean reminder = GTANotificationComponent.this.notifyWorkOffer(storedMessage, true);
                  if (!reminder) {
                    acknowledged.add(message.getWorkOfferId());
                  }
                }
                else
                {
                  acknowledged.add(message.getWorkOfferId());
                }
              }
              for (String messageId : acknowledged)
              {
                Message acknowledgedOfferMessage = (Message)GTANotificationComponent.this.workOfferMessages.remove(messageId);
                if (acknowledgedOfferMessage != null) {
                  // Removal goes by offer id. Only an entry actually removed from the map is
                  // marked acknowledged in the store, with the current time.
                  MessageStore.acknowledgeWorkOffer(acknowledgedOfferMessage.getWorkOfferId(), new Date());
                }
              }
            }
          }
          // As for alarms, this runs even when nothing was tracked, which stops the cycle once the
          // map is empty.
          GTANotificationComponent.this.rescheduleWorkOfferReissue();
        }
        else if (intent.hasExtra("com.valvazo.android.messsageId"))
        {
        }
      }
    }
  }
}
