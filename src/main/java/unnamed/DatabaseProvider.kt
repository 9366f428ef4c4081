/*
 * Keeps one OrmLiteDatabaseHelper per process. getHelper and all its aliases return the stored
 * helper; a first call that finds none builds it through initialize with App.instance. The helper
 * is stored only after its context, activity manager and Dao cache are set.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.valvazo.android.App
import com.valvazo.android.data.OrmLiteDatabaseHelper
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager

/**
 * Holds the app's one database helper, created on first use with its context, activity manager
 * and Dao cache set, and a few small lookups its callers share.
 */
object DatabaseProvider {
    const val DATABASE_NAME = "gta.db"

    /** The newest schema step in OrmLiteDatabaseHelper.onUpgrade. */
    const val DATABASE_VERSION = 320

    /**
     * Volatile, so the unlocked read in getHelper sees a fully set helper. initialize checks again
     * under its lock, so racing first calls build only one helper.
     */
    @Volatile
    private var helper: OrmLiteDatabaseHelper? = null

    /** Creates the helper for the application of context, unless there is one already. */
    @JvmStatic
    @Synchronized
    fun initialize(context: Context): OrmLiteDatabaseHelper {
        helper?.let { return it }
        // The application context keeps the long-lived helper from holding on to an activity.
        val app = context.applicationContext ?: context
        val created = OrmLiteDatabaseHelper(app, DATABASE_NAME, null, DATABASE_VERSION)
        created.context = app
        created.activityManager = ActivityManager(app)
        created.daoProvider = DaoCache(created)
        helper = created
        return created
    }

    @JvmStatic
    fun getHelper(): OrmLiteDatabaseHelper = helper ?: initialize(App.instance)

    @JvmStatic
    fun getDatabaseHelper(): OrmLiteDatabaseHelper = getHelper()

    @JvmStatic
    fun get(): OrmLiteDatabaseHelper = getHelper()

    @JvmStatic
    fun getInstance(): OrmLiteDatabaseHelper = getHelper()

    @JvmStatic
    fun instance(): OrmLiteDatabaseHelper = getHelper()

    @JvmStatic
    val database: OrmLiteDatabaseHelper
        get() = getHelper()

    @JvmStatic
    fun getExtraString(intent: Intent?, key: String): String? = intent?.getStringExtra(key)

    /** The non-empty parts joined with the separator. */
    @JvmStatic
    fun join(separator: String, parts: List<String?>): String =
        parts.filter { !it.isNullOrEmpty() }.joinToString(separator)
}
