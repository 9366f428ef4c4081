/*
 * Runs one of seven background jobs as a Callable, with kind choosing how receiver and argument
 * are cast and used. Kinds 0, 5 and the default save entities through ORMLite DAOs, and kind 4
 * clears tables; these return null. Kinds 2 and 3 send a push token through a REST task and throw
 * unless it reports 1. Kind 1 queues a messaging intent and starts the app's messaging service,
 * returning a status code.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.valvazo.android.MainActivity;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.ReportIssuePreset;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.firebase.MyFirebaseMessagingService;
import com.valvazo.android.services.gta.components.DeviceComponent.support.rest.UpdatePushTokenRestTask;
import com.valvazo.android.services.support.task.Task;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskRunner implements Callable {
   public final int kind;
   public final Object receiver;
   public final Object argument;

   public TaskRunner(int kind, Object receiver, Object argument) {
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   public final Object call() throws SQLException {
      int kind = this.kind;
      String className = null;
      switch (kind) {
         case 0:
            PresetRepository repository = (PresetRepository)this.receiver;
            List presets = (List)this.argument;
            if (presets.size() > 0) {
               for (ReportIssuePreset preset : (List<ReportIssuePreset>)presets) {
                  // Each preset is written on its own, so an SQLException partway leaves the
                  // earlier ones saved.
                  repository.presetDao.createOrUpdate(preset);
               }
            }

            return null;
         case 1:
            Context context = (Context)this.receiver;
            Intent messageIntent = (Intent)this.argument;
            MessagingServiceStarter starter = MessagingServiceStarter.getInstance();
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
               Log.d("FirebaseMessaging", "Starting service");
            }

            ((ArrayDeque)starter.pendingIntents).offer(messageIntent);
            // An implicit messaging-event intent limited to this package is what the service is
            // resolved against.
            Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
            serviceIntent.setPackage(context.getPackageName());
            // Resolve and cache the class name of the messaging service
            resolve: {
               // Locking the starter guards the cached class name; once a lookup succeeds, later
               // calls reuse it without asking the package manager.
               synchronized(starter) {
                  String cachedName = (String)starter.serviceClassName;
                  if (cachedName != null) {
                     className = cachedName;
                  } else {
                     ResolveInfo resolveInfo = context.getPackageManager().resolveService(serviceIntent, 0);
                     if (resolveInfo != null) {
                        ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                        if (serviceInfo != null) {
                           if (context.getPackageName().equals(serviceInfo.packageName)) {
                              String name = serviceInfo.name;
                              if (name != null) {
                                 // A leading dot marks a name relative to the package: package a.b
                                 // with ".Svc" gives "a.b.Svc".
                                 if (name.startsWith(".")) {
                                    StringBuilder fullName = new StringBuilder();
                                    fullName.append(context.getPackageName());
                                    fullName.append(serviceInfo.name);
                                    className = fullName.toString();
                                    starter.serviceClassName = className;
                                 } else {
                                    className = serviceInfo.name;
                                    starter.serviceClassName = className;
                                 }
                                 break resolve;
                              }
                           }

                           // Reached when the service belongs to another package or has no name;
                           // nothing is cached, so the next call resolves again.
                           StringBuilder error = new StringBuilder();
                           error.append("Error resolving target intent service, skipping classname enforcement. Resolved service was: ");
                           error.append(serviceInfo.packageName);
                           error.append("/");
                           error.append(serviceInfo.name);
                           Log.e("FirebaseMessaging", error.toString());
                           break resolve;
                        }
                     }

                     // Reached when no service or no service info was resolved; this path also
                     // caches nothing.
                     Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement");
                  }
               }
            }

            // Without a class name the intent stays limited only by package.
            if (className != null) {
               if (Log.isLoggable("FirebaseMessaging", 3)) {
                  StringBuilder message = new StringBuilder();
                  message.append("Restricting intent to a specific service: ");
                  message.append(className);
                  Log.d("FirebaseMessaging", message.toString());
               }

               serviceIntent.setClassName(context.getPackageName(), className);
            }

            try {
               ComponentName componentName;
               // With the wake lock permission the start goes through WakefulServiceLauncher;
               // otherwise startService is used and the delay is logged.
               if (starter.hasWakeLockPermission(context)) {
                  componentName = WakefulServiceLauncher.start(context, serviceIntent);
               } else {
                  componentName = context.startService(serviceIntent);
                  Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed");
               }

               // Status codes: -1 means started, 404 no matching service, 401 a SecurityException,
               // 402 a background start refused with IllegalStateException.
               if (componentName == null) {
                  Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                  return 404;
               } else {
                  return -1;
               }
            } catch (SecurityException securityException) {
               Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", securityException);
               return 401;
            } catch (IllegalStateException stateException) {
               StringBuilder message = new StringBuilder();
               message.append("Failed to start service while in background: ");
               message.append(stateException);
               Log.e("FirebaseMessaging", message.toString());
               return 402;
            }
         case 2:
            PushTokenListener listener = (PushTokenListener)this.receiver;
            String token = (String)this.argument;
            // The REST task runs on this thread with the activity's base context; any result other
            // than 1 throws so the caller's future fails.
            Task tokenTask = new UpdatePushTokenRestTask(((MainActivity)listener.owner).getBaseContext(), token);
            tokenTask.run();
            int tokenResult = tokenTask.result;
            if (tokenResult != 1) {
               throw new RuntimeException();
            }

            return tokenResult;
         case 3:
            MyFirebaseMessagingService service = (MyFirebaseMessagingService)this.receiver;
            String pushToken = (String)this.argument;
            Task serviceTask = new UpdatePushTokenRestTask(service, pushToken);
            // Same as kind 2, but the messaging service itself is the context.
            serviceTask.run();
            int serviceResult = serviceTask.result;
            if (serviceResult != 1) {
               throw new RuntimeException();
            }

            return serviceResult;
         case 4:
            OrmLiteDatabaseHelper databaseHelper = (OrmLiteDatabaseHelper)this.receiver;
            ArrayList tables = (ArrayList)this.argument;
            // The table list is passed through unchanged.
            databaseHelper.clearTables(tables);
            return null;
         case 5:
            WorkOrder workOrder = (WorkOrder)this.receiver;
            Dao taskDao = (Dao)this.argument;

            for (WorkOrderTask workOrderTask : workOrder.getTasks()) {
               // Each task gets the order's id before saving so its row links to the order; an
               // exception stops the loop with earlier tasks already saved.
               workOrderTask.setWorkOrderId(workOrder.getId());
               taskDao.createOrUpdate(workOrderTask);
            }

            return null;
         default:
            OrmLiteDatabaseHelper helper = (OrmLiteDatabaseHelper)this.receiver;
            WorkOrder noteOrder = (WorkOrder)this.argument;
            // Notes are saved like tasks in kind 5, using the note DAO from the helper's provider.
            Dao noteDao = helper.daoProvider.getWorkOrderNoteDao();

            for (WorkOrderNote note : noteOrder.getNotes()) {
               note.setWorkOrderId(noteOrder.getId());
               noteDao.createOrUpdate(note);
            }

            return null;
      }
   }
}
