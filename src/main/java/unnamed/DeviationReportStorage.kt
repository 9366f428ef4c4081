/*
 * Opens ORMLite DAOs for reports and comments on the shared helper's connection source, and looks
 * comments up either by id or by parent report. loadComments binds the report id through
 * SelectArg, so it goes in as a query parameter. clearStorage lives in the companion, so it needs
 * no instance.
 */
package unnamed

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.stmt.SelectArg
import com.j256.ormlite.table.TableUtils
import com.valvazo.android.model.entities.DeviationReport
import com.valvazo.android.model.entities.DeviationReportComment

/**
 * The user's deviation reports and their comments as stored in the app database.
 */
class DeviationReportStorage {
    /**
     * Both DAOs are created in the constructor, so DatabaseProvider's helper must already be
     * available when this class is instantiated.
     */
    val reportDao: Dao<DeviationReport, String> =
        DaoManager.createDao(DatabaseProvider.getHelper().connectionSource, DeviationReport::class.java)
    val commentDao: Dao<DeviationReportComment, String> =
        DaoManager.createDao(DatabaseProvider.getHelper().connectionSource, DeviationReportComment::class.java)

    /**
     * Returns null when no comment has that id.
     */
    fun findComment(id: String): DeviationReportComment? = commentDao.queryForId(id)

    /** The comments of a report, oldest first. */
    fun loadComments(deviationReportId: String): List<DeviationReportComment> =
        commentDao.queryBuilder().orderBy("createdDate", true)
            .where().eq("deviationReportId", SelectArg(deviationReportId)).query()

    companion object {
        /** Empties both tables, before the server's reports are stored again. */
        @JvmStatic
        fun clearStorage() {
            val source = DatabaseProvider.getHelper().connectionSource
            // Comments are cleared before reports. The two calls are separate, so if the second
            // one throws, the comments are gone while the reports remain.
            TableUtils.clearTable(source, DeviationReportComment::class.java)
            TableUtils.clearTable(source, DeviationReport::class.java)
        }
    }
}
