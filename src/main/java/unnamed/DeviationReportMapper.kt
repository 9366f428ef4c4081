/*
 * Converts one DeviationReportResponse into a DeviationReport by copying fields one to one, and
 * maps every nested comment through toComment, passing along the parent report's id. Both
 * functions are @JvmStatic, so Java code can call them on the object's class directly.
 */
package unnamed

import com.valvazo.android.data.responses.DeviationReportCommentResponse
import com.valvazo.android.data.responses.DeviationReportResponse
import com.valvazo.android.model.entities.DeviationReport
import com.valvazo.android.model.entities.DeviationReportComment

/**
 * Turns the server's deviation reports into the stored entities, comments included.
 */
object DeviationReportMapper {
    /**
     * Every comment receives this report's id as a fallback. A comment response with a null
     * deviationReportId is therefore still linked to the report it came in.
     */
    @JvmStatic
    fun toDeviationReport(response: DeviationReportResponse): DeviationReport = DeviationReport(
        id = response.id,
        submittedTime = response.submittedTime,
        modifiedDate = response.modifiedDate,
        resolvedTime = response.resolvedTime,
        assignedTo = response.assignedTo,
        resolvedBy = response.resolvedBy,
        topic = response.topic,
        title = response.title,
        description = response.description,
        isResolved = response.isResolved,
        status = response.status,
        comments = response.comments.map { toComment(it, response.id) }
    )

    /**
     * The response's own deviationReportId wins, and the passed id is used only when that is null.
     * When both are null, the comment has no report id.
     */
    @JvmStatic
    fun toComment(response: DeviationReportCommentResponse, deviationReportId: String?): DeviationReportComment =
        DeviationReportComment(
            id = response.id,
            createdDate = response.createdDate,
            modifiedDate = response.modifiedDate,
            deviationReportId = response.deviationReportId ?: deviationReportId,
            author = response.author,
            authorUserId = response.authorUserId,
            comment = response.comment
        )
}
