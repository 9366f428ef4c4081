/*
 * Keeps deviation reports and their comments in local storage and publishes them through state
 * flows for observers. requestDeviationReportsForUser first publishes the cached reports, then
 * fetches the user's reports from the server, writes them to storage and publishes storage again.
 * Comment edits run in a fixed order: write to storage, refresh fetchedReportState, then hand a
 * named change record to the changes manager. reportDeviation only queues a change record and does
 * not touch storage.
 */
package com.valvazo.android.data.repository.deviationreport

import android.util.Log
import com.valvazo.android.data.helpers.CallExecutionException
import com.valvazo.android.data.requests.DeviationReportRequest
import com.valvazo.android.data.responses.DeviationReportResponse
import com.valvazo.android.model.entities.DeviationReport
import com.valvazo.android.model.entities.DeviationReportComment
import com.valvazo.android.services.Dto
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager
import java.sql.SQLException
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AppSettings
import unnamed.DeviationReportApi
import unnamed.DeviationReportMapper
import unnamed.DeviationReportStorage
import unnamed.ErrorResult
import unnamed.LoadingResult
import unnamed.PresetStore
import unnamed.ResourceResult
import unnamed.ApiClient
import unnamed.SessionStore
import unnamed.SuccessResult

class DeviationReportRepositoryImpl(
    retrofit: ApiClient,
    private val sessionStore: SessionStore,
    private val changesManager: ChangesManager,
    private val storage: DeviationReportStorage,
) {

    // API Data
    private val api: DeviationReportApi = retrofit.getRetrofit().create(DeviationReportApi::class.java)


    // States
    val requestState = MutableStateFlow<ResourceResult<*>>(LoadingResult)
    /**
     * Holds the list of stored reports; a failed server fetch leaves an ErrorResult here, because
     * that path returns before storage is reloaded.
     */
    val reportsState = MutableStateFlow<ResourceResult<*>>(LoadingResult)

    /**
     * Holds the report last loaded by loadDeviationReportFromStorage with its comments attached,
     * or null when it was not found or the query failed.
     */
    val fetchedReportState = MutableStateFlow<DeviationReport?>(null)


    // Everything else
    private val logTag = DeviationReportRepositoryImpl::class.java.simpleName

    suspend fun addDeviationReportComment(deviationReportId: String, comment: String){
        // The new comment gets a random UUID, the current time and the logged-in user as author.
        val devComment = DeviationReportComment(
            id = UUID.randomUUID().toString(),
            createdDate = Date(),
            deviationReportId = deviationReportId,
            authorUserId = AppSettings.getInstance().loggedInUserId,
            comment = comment
        )

        // A storage failure is rethrown unchecked, so neither the state refresh nor the change
        // record below happens.
        try {
            storage.commentDao.createOrUpdate(devComment)
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

        // Refreshes fetchedReportState so observers see the new comment before the change is
        // queued.
        loadDeviationReportFromStorage(deviationReportId)

        val changeData = Dto.AddDeviationReportComment()
        changeData.setId(devComment.id)
        changeData.setDeviationReportId(deviationReportId)
        changeData.setComment(comment)

        changesManager.storeChangeData(changeData, "add_deviation_report_comment", true)
    }

    suspend fun deleteDeviationReportComment(id: String): Boolean {
        val comment = storage!!.findComment(id)

        // Only the author may delete: a missing comment or another user's comment returns false
        // without touching storage or queuing a change.
        if (comment == null || comment.authorUserId != AppSettings.getInstance().loggedInUserId) return false

        try {
            storage.commentDao.deleteById(id)
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

        // The report id comes from the comment read before deletion, since the row is gone after
        // deleteById.
        loadDeviationReportFromStorage(comment.deviationReportId!!)

        val changeData = Dto.DeleteDeviationReportComment()
        changeData.setId(id)
        changesManager.storeChangeData(changeData, "delete_deviation_report_comment", true)

        return true
    }


    fun loadDeviationReportFromStorage(id: String){
        val report = try {
            // Looks up by the id column and takes the first match; no match leaves devRep null, so
            // null is published.
            val devRep = storage.reportDao.queryBuilder().where().eq("id", id).query().firstOrNull()
            devRep?.apply {
                // Comments are loaded separately and attached; a report without an id gets an
                // empty list.
                comments = this.id?.let { storage.loadComments(it) } ?: emptyList()
            }
        }catch (e: SQLException){
            null
        }

        Log.v(logTag, "fetchedDeviationReport from storage: $report")

        fetchedReportState.value = report
    }

    /**
     * Publishes the stored report issue presets of this type (the reasons a user can pick) in
     * requestState.
     */
    suspend fun deviationReportsPresets(type: String) {
        requestState.value = LoadingResult
        requestState.value = SuccessResult(PresetStore.getInstance().getPresets(type))
    }

    fun loadReportsFromStorage(){

        val reports ="".run {
            try{
                // onEach returns the same list after attaching each report's comments from
                // storage.
                storage.reportDao.queryBuilder().query().onEach { report ->
                    report.comments = report.id?.let { storage.loadComments(it) } ?: emptyList()
                }
            } catch (e: SQLException){
                // A query failure publishes an empty success list, which observers cannot tell
                // apart from having no reports.
                emptyList<DeviationReport>()
            }
        }

        reportsState.value = SuccessResult(reports)

    }


    fun reportDeviation(entityId: String, entityType: String, reasonCode: String, text: String, detail: String, workOrderId: String?){
        val serviceProtocalVersion = AppSettings.getInstance().serviceProtocolVersion

        // Versions above 400 queue a DeviationReportRequest with entity type, detail and the
        // active workshift; version 400 or lower takes the else branch and the older ReportIssue
        // DTO.
        if( serviceProtocalVersion > 400 ){
            val request = DeviationReportRequest(
                Date(),
                reasonCode,
                text,
                entityType,
                detail,
                entityId,
                AppSettings.getInstance().activeWorkshiftId,
                workOrderId)

            changesManager.storeChangeData(request, "deviation_report", false)
        } else {
            val dto = Dto.ReportIssue()
            dto.setReportedTime(Date())
            dto.setReasonCode(reasonCode)
            dto.setText(text)
            dto.setWorkOrderId(workOrderId ?: "")

            // Only Task, Key and KeyRing map to an id field; any other entityType is sent without
            // an entity id, and detail is not sent in this branch.
            if (entityType == "Task") dto.setWorkOrderTaskId(entityId)
            if (entityType == "Key") dto.setPhysicalKeyId(entityId)
            if (entityType == "KeyRing") dto.setKeyRingId(entityId)

            changesManager.storeChangeData(dto, "report_issue", false)
        }


    }

    suspend fun requestDeviationReportsForUser(userId: String) {
        // LoadingResult is replaced right away by the storage result, and the server result
        // follows.
        reportsState.value = LoadingResult
        loadReportsFromStorage()
        requestDeviationReportsFromServer(userId)
    }

    suspend fun requestDeviationReportsFromServer(userId: String) {
        // Inside apply, value refers to reportsState.value.
        reportsState.apply {

            Log.v(logTag, "deviationReportsForUserRequest: start. userId = $userId")
            val call = api.getDeviationReports(userId)

            val outcome = try {
                // execute runs the HTTP call synchronously on the calling coroutine's thread.
                val response = call.execute()

                // A non-2xx response becomes an ErrorResult whose message is the status code, a
                // colon and the error body text.
                val responseResult = if (response.isSuccessful)
                    SuccessResult(response.body())
                else
                    ErrorResult(
                        CallExecutionException("${response.code()}: ${response.errorBody()?.string()}")
                    )

                when (responseResult){
                    is SuccessResult -> {

                        responseResult.data?.map { response ->
                            DeviationReportMapper.toDeviationReport(response)
                        }
                    }
                    is ErrorResult -> {
                        Log.v(logTag, "deviationReportsForUserRequest: failed to load data. ${responseResult.error.message}")
                        value = responseResult
                        null
                    }
                    else -> null
                }

            } catch (e: Exception) {
                // Any exception from execute, reading the error body or mapping ends up here as an
                // ErrorResult.
                Log.v(logTag, "deviationReportsForUserRequest: failed to load data. ${e.message}")
                value = ErrorResult(e)
                null
            }

            // Because apply is inline, this return leaves the whole function: on error
            // reportsState keeps the ErrorResult, and a successful response with a null body
            // leaves the state untouched.
            if (outcome == null) return

            Log.d(logTag, "received ${outcome.size} deviationReports")

            // receivedFirstPage is always true, so every successful fetch calls clearStorage
            // before the records are written.
            val receivedFirstPage = true

            if (receivedFirstPage) {
                DeviationReportStorage.clearStorage()
            }

            for (record in outcome) {
                try {
                    // Comments are written before their report; an SQLException is rethrown
                    // unchecked, which stops the loop with earlier records saved and reportsState
                    // not refreshed.
                    record.comments.forEach {
                        storage.commentDao.createOrUpdate(it)
                    }
                    storage.reportDao.createOrUpdate(record)
                } catch (e: SQLException) {
                    throw RuntimeException(e)
                }
            }



        }
        // Reached only with a non-null result; it republishes storage so reportsState shows the
        // newly saved reports.
        loadReportsFromStorage()
    }

    suspend fun updateDeviationReportComment(id: String, comment: String): Boolean {
        val commentEntry = storage!!.findComment(id)

        // Same author check as deletion: a missing comment or another user's comment returns false
        // with no write.
        if (commentEntry == null || commentEntry.authorUserId != AppSettings.getInstance().loggedInUserId) return false

        // The stored entry is replaced by an updated copy; the loaded entry itself stays unchanged
        val updatedEntry = commentEntry.copy(comment = comment)
        try {
            storage.commentDao.update(updatedEntry)
        } catch (e: SQLException) {
            throw RuntimeException(e)
        }

        // Refreshes the open report so the edited text shows before the change is queued.
        loadDeviationReportFromStorage(commentEntry.deviationReportId!!)

        val changeData = Dto.UpdateDeviationReportComment()
        changeData.setId(id)
        changeData.setComment(comment)

        changesManager.storeChangeData(changeData, "update_deviation_report_comment", true)

        return true
    }
}
