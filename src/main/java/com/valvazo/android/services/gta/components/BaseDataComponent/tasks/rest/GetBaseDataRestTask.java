/*
 * Downloads the base data set with a GET request to the /basedata endpoint and stores it in the
 * local database. execute builds a RestTemplate with a Gson converter and sends the request with
 * the task's headers. On status 200 it passes the body to saveBaseData and then sets result to 1;
 * any other status, or a null response, sets result to 2, and exceptions go to handleError.
 * saveBaseData first links child records to their parents by id. It then writes each group of data
 * in its own ORMLite transaction, so a failure in one group is logged and the later groups are
 * still written.
 */
package com.valvazo.android.services.gta.components.BaseDataComponent.tasks.rest;

import android.content.Context;
import android.database.SQLException;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.ActionCategory;
import com.valvazo.android.model.entities.ActionType;
import com.valvazo.android.model.entities.EventCategory;
import com.valvazo.android.model.entities.EventType;
import com.valvazo.android.model.entities.EventTypeActionType;
import com.valvazo.android.model.entities.ReportIssuePreset;
import com.valvazo.android.model.entities.SyncTimestamp;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkFlowTransition;
import com.valvazo.android.services.dto.BaseDataResponse;
import com.valvazo.android.services.dto.WorkFlowSchemeResponse;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.TaskCallback;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import unnamed.AlarmDataTransaction;
import unnamed.BaseDataRepository;
import unnamed.BaseDataTransaction;
import unnamed.CategoryTransaction;
import unnamed.Checks;
import unnamed.DatabaseProvider;
import unnamed.Logger;
import unnamed.RepositoryTransaction;

public class GetBaseDataRestTask extends RestTask {

    // region Static members

    public static final HttpMethod METHOD = HttpMethod.GET;

    // endregion

    // region Constructors

    public GetBaseDataRestTask(final int taskType, final Context context, final TaskCallback callback) {
        super(taskType, context, callback);
    }

    // endregion

    // region Overrides

    @Override
    public final void execute() {
        final String url = buildEndpointUrl("/basedata");
        // The converter is appended after whatever converters createRestTemplate already set up,
        // and RestTemplate uses the first converter that can read the response, so the Gson
        // configuration applies only if no earlier converter claims the JSON body.
        final GsonHttpMessageConverter converter = new GsonHttpMessageConverter();
        converter.setGson(GsonHelper.getGson());
        final RestTemplate template = createRestTemplate();
        template.getMessageConverters().add(converter);
        try {
            final HttpEntity<Object> entity = new HttpEntity<>(createHeaders());
            final ResponseEntity<BaseDataResponse> response = template.exchange(url, METHOD, entity, BaseDataResponse.class);
            if (response != null) {
                // statusCode is kept on the task for every response, including non-200 ones that
                // end with result 2.
                statusCode = response.getStatusCode().value();
                if (statusCode == 200) {
                    // saveBaseData runs before result is set, so an exception thrown out of it
                    // skips result = 1 and is handled by the catch below; errors it catches and
                    // logs itself leave result at 1.
                    saveBaseData(response.getBody());
                    result = 1;
                    return;
                }
                result = 2;
                return;
            }
            result = 2;
        } catch (final Exception e) {
            handleError(e, "GetBaseDataRestTask", false);
        }
    }

    // endregion

    // region Public methods

    public final void saveBaseData(final BaseDataResponse response) {
        // A null body stores nothing and writes no sync timestamps.
        if (response != null) {
            final List<WorkFlowSchemeResponse> workFlowSchemeResponses = response.getWorkFlowSchemes();
            final List<WorkFlowScheme> workFlowSchemes = new ArrayList<>();
            // Each response scheme becomes a WorkFlowScheme entity, and each of its states and
            // transitions is stamped with the scheme id so the rows stay linked to their scheme
            // once stored.
            for (final WorkFlowSchemeResponse schemeResponse : workFlowSchemeResponses) {
                final WorkFlowScheme scheme = new WorkFlowScheme(schemeResponse.getId());
                scheme.setKey(schemeResponse.getKey());
                scheme.setName(schemeResponse.getName());
                scheme.setStates(schemeResponse.getStates());
                for (final WorkFlowState state : scheme.getStates()) {
                    state.setWorkFlowSchemeId(schemeResponse.getId());
                }
                scheme.setTransitions(schemeResponse.getTransitions());
                for (final WorkFlowTransition transition : scheme.getTransitions()) {
                    transition.setWorkFlowSchemeId(schemeResponse.getId());
                }
                workFlowSchemes.add(scheme);
            }
            final List<ActionCategory> actionCategories = response.getActionCategories();
            // Action types arrive nested inside their category, so each one is given its parent
            // category id before the category transaction stores them.
            for (final ActionCategory actionCategory : actionCategories) {
                for (final ActionType actionType : actionCategory.getActionTypes()) {
                    actionType.setActionCategoryId(actionCategory.getId());
                }
            }
            final List<EventCategory> eventCategories = response.getEventCategories();
            // Two levels of back-references are filled here: each event type gets its category id,
            // and each of its EventTypeActionType entries gets the event type id.
            for (final EventCategory eventCategory : eventCategories) {
                for (final EventType eventType : eventCategory.getEventTypes()) {
                    eventType.setEventCategoryId(eventCategory.getId());
                    for (final EventTypeActionType actionType : eventType.getActionTypes()) {
                        actionType.setEventTypeId(eventType.getId());
                    }
                }
            }
            final BaseDataRepository baseDataRepo = BaseDataRepository.getInstance();
            // With an empty scheme list, no workflow transaction is run at all.
            if (workFlowSchemes.size() > 0) {
                try {
                    final ConnectionSource connectionSource = DatabaseProvider.getHelper().getConnectionSource();
                    // BaseDataTransaction is used for both workflow schemes and materials (below),
                    // with different constructor arguments for each.
                    TransactionManager.callInTransaction(connectionSource, new BaseDataTransaction(baseDataRepo, connectionSource, workFlowSchemes, 0));
                } catch (final Exception e) {
                    Logger.error("nh", e);
                }
            }
            // The same response timestamp is passed to the alarm, materials and category
            // transactions and to the BaseDataTimestamp record.
            final String alarmTimestamp = response.getTimestamp();
            final List alarmClasses = response.getAlarmClasses();
            final List alarmSenders = response.getAlarmSenders();
            final List alarmTypes = response.getAlarmTypes();
            try {
                // Alarm classes, senders and types go into one transaction, so they are committed
                // or rolled back together.
                TransactionManager.callInTransaction(DatabaseProvider.getHelper().getConnectionSource(), new AlarmDataTransaction(baseDataRepo, alarmClasses, alarmTimestamp, alarmSenders, alarmTypes));
            } catch (final Exception e) {
                Logger.error("nh", e);
            }
            final String materialsTimestamp = response.getTimestamp();
            final List materials = response.getMaterials();
            try {
                TransactionManager.callInTransaction(DatabaseProvider.getHelper().getConnectionSource(), new BaseDataTransaction(baseDataRepo, materials, materialsTimestamp, 1));
            } catch (final Exception e) {
                Logger.error("nh", e);
            }
            final String categoriesTimestamp = response.getTimestamp();
            try {
                TransactionManager.callInTransaction(DatabaseProvider.getHelper().getConnectionSource(), new CategoryTransaction(baseDataRepo, categoriesTimestamp, actionCategories, eventCategories));
            } catch (final Exception e) {
                Logger.error("nh", e);
            }
            final String syncTimestamp = response.getTimestamp();
            final Dao syncTimestampDao = baseDataRepo.syncTimestampDao;
            try {
                // Two records are written: BaseDataTimestamp holds the server timestamp, and
                // BaseDataUpdatedAt holds the device clock in epoch milliseconds as a decimal
                // string.
                syncTimestampDao.createOrUpdate(new SyncTimestamp("BaseDataTimestamp", syncTimestamp));
                final Calendar calendar = Calendar.getInstance();
                syncTimestampDao.createOrUpdate(new SyncTimestamp("BaseDataUpdatedAt", String.valueOf(calendar.getTime().getTime())));
            } catch (final SQLException | java.sql.SQLException e) {
                Logger.error("nh", e);
            }
            final List<ReportIssuePreset> reportIssuePresets = response.getReportIssuePresets();
            // Only KeyRing and Key presets get a local text. KeyRing with status Missing, and Key
            // with status Missing or Registered, take a string resource; any other status or type
            // keeps the text from the server.
            for (final ReportIssuePreset reportIssuePreset : reportIssuePresets) {
                if ("KeyRing".equals(reportIssuePreset.getType())) {
                    String text = null;
                    final String status = reportIssuePreset.getStatus();
                    // A null context is reported and ends the method here, so the presets are not
                    // stored; this is reached only when a KeyRing or Key preset is present.
                    if (context == null) {
                        Checks.reportError(0, "Context is null.");
                        return;
                    } else if ("Missing".equals(status)) {
                        text = context.getString(R.string.km_status_keyring_missing_reasontext);
                    }
                    if (text != null) {
                        reportIssuePreset.setText(text);
                    }
                } else if ("Key".equals(reportIssuePreset.getType())) {
                    String text = null;
                    final String status = reportIssuePreset.getStatus();
                    if (context == null) {
                        Checks.reportError(0, "Context is null.");
                        return;
                    } else if ("Missing".equals(status)) {
                        text = context.getString(R.string.km_status_physicalkey_missing_reasontext);
                    } else if ("Registered".equals(status)) {
                        text = context.getString(R.string.km_status_physicalkey_registered_reasontext);
                    }
                    if (text != null) {
                        reportIssuePreset.setText(text);
                    }
                }
            }
            try {
                // The presets are stored after the local texts have been applied, so the stored
                // rows carry the replaced texts.
                TransactionManager.callInTransaction(DatabaseProvider.getHelper().getConnectionSource(), new RepositoryTransaction(0, baseDataRepo, reportIssuePresets));
            } catch (final Exception e) {
                Logger.error("nh", e);
            }
        }
    }

    // endregion

}
