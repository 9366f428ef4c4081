/*
 * Fetches notifications from the v2 endpoint and stores them in the local database. It then
 * acknowledges any awareness commands with one follow-up request and records the reply's sequence
 * number in preferences, in that order. As in the older task, the follow-up re-enters execute with
 * response already set, so that pass only posts the acknowledgment. The sequence saved afterwards
 * therefore comes from the first reply.
 */
package com.valvazo.android.services.gta.components.DeviceComponent.support.rest;

import android.content.Context;

import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.data.helpers.DtoTranslationHelper;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.RemoteNotification;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import unnamed.Clock;
import unnamed.DaoCache;
import unnamed.DatabaseProvider;

public class GetNotificationsRestTask_v2 extends RestTask
{
    public static final HttpMethod method = HttpMethod.POST;
    public Dto.GetNotificationsResponse_v2 response;
    /**
     * Must be set before execute; its awareness time, ack token and max count are changed in place
     * for the follow-up.
     */
    public Dto.GetNotifications_v2 request;



    public GetNotificationsRestTask_v2(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }



    @Override
    public final void execute() {
        String endpointUrl = buildEndpointUrl("/notifications_v2");

        GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
        gsonHttpMessageConverter.setGson(GsonHelper.getGson());
        RestTemplate restTemplate = createRestTemplate();
        restTemplate.getMessageConverters().add(gsonHttpMessageConverter);

        try
        {
            HttpEntity<Dto.GetNotifications_v2> httpEntity = new HttpEntity<>(request, createHeaders());
            ResponseEntity<Dto.GetNotificationsResponse_v2> responseEntity = restTemplate.exchange(endpointUrl, method, httpEntity, Dto.GetNotificationsResponse_v2.class);
            if (responseEntity != null)
            {
                statusCode = responseEntity.getStatusCode().value();
                if (statusCode == 200)
                {
                    if (response == null)
                    {
                        response = responseEntity.getBody();
                        // A null body or notification list throws here into the outer catch, so
                        // nothing is stored, acknowledged or recorded.
                        if (response.getNotifications().size() > 0)
                        {
                            // Converted with the current date passed in.
                            ArrayList<RemoteNotification> notificationArrayList = DtoTranslationHelper.buildRemoteNotifications(new Date(), response.getNotifications());
                            OrmLiteDatabaseHelper databaseHelper = DatabaseProvider.getDatabaseHelper();
                            // This try wraps the whole loop, so the first failed write ends it:
                            // notifications before it stay stored and later ones are skipped,
                            // while the acknowledgment and the sequence step still run.
                            try
                            {
                                if (!notificationArrayList.isEmpty())
                                    for(RemoteNotification remoteNotification : notificationArrayList)
                                    {
                                        // The DAO is created on first use and cached
                                        DaoCache daoCache = databaseHelper.daoProvider;
                                        Dao remoteNotificationDao = daoCache.remoteNotificationDao;
                                        if (remoteNotificationDao == null)
                                        {
                                            // Only a pass that finds the cache empty builds the
                                            // DAO from the helper's connection source; later
                                            // notifications reuse the stored instance.
                                            remoteNotificationDao = DaoManager.createDao(daoCache.databaseHelper.getConnectionSource(), RemoteNotification.class);
                                            daoCache.remoteNotificationDao = remoteNotificationDao;
                                        }
                                        // createOrUpdate inserts a row or updates the row with the
                                        // same id, so a notification whose id already exists
                                        // replaces that row instead of adding another.
                                        remoteNotificationDao.createOrUpdate(remoteNotification);
                                    }
                            }
                            catch (Exception exception)
                            {
                                // Failed database writes are ignored
                            }
                        }
                        if (response != null && response.getAwareness() != null)
                        {
                            Dto.AwarenessPong awarenessPong = response.getAwareness();
                            if (awarenessPong.getCommands() != null && !awarenessPong.getCommands().isEmpty())
                            {
                                String latestAcknowledgmentToken = awarenessPong.getCommands().get(awarenessPong.getCommands().size() -1 ).getAckToken();
                                request.getAwareness().setDeviceTime(Clock.now());
                                request.getAwareness().setAckToken(latestAcknowledgmentToken);
                                request.resetMaxCount();
                                // The follow-up catches its own exceptions, so the sequence below
                                // is still saved and the result 1 set here overwrites the
                                // follow-up's result.
                                execute();
                            }
                        }
                        if (response != null && response.getNotifications() != null)
                        {
                            if (response.getNotifications().size() > 0)
                            {
                                // Skipped for an empty list, so an empty reply keeps the
                                // previously stored sequence. Example: seq 42 is stored as the
                                // string 42.
                                PreferencesHelper.getInstance().putString(context, "prefs_latest_notification_seq", Long.valueOf(response.getSeq()).toString());
                            }
                        }
                    }
                    result = 1;
                }
                else
                {
                    result = 2;
                }
            }
            else
            {
                result = 2;
            }
        }
        catch (Exception exception)
        {
            // Also reached when the body or its notification list is null.
            handleError(exception, "GetNotificationsRestTask_v2", false);
        }
    }
}
