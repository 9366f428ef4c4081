/*
 * Stores and looks up Message rows through an ORMLite DAO kept in a static field, and records
 * work-offer acknowledgements through a second DAO taken from the shared DaoCache. The
 * constructor, reached through getInstance, fills the static dao, so the static query and save
 * methods depend on getInstance having been called first. Every SQL failure is handed to
 * ErrorReporter.throwRuntime.
 */
package unnamed;

import com.valvazo.android.model.entities.Message;
import com.valvazo.android.model.entities.WorkOfferAcknowledgement;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;
import java.util.Date;

public final class MessageStore {
    public static MessageStore instance;
    /**
     * Set only by the constructor, so it stays null until the first getInstance call.
     */
    public static Dao<Message, String> dao;

    public MessageStore() {
        try {
            DaoCache cache = DatabaseProvider.getInstance().daoProvider;
            Dao<Message, String> messageDao = cache.messageDao;
            // Create the message DAO on first use and keep it in the cache
            if (messageDao == null) {
                messageDao = DaoManager.createDao(cache.databaseHelper.getConnectionSource(), Message.class);
                cache.messageDao = messageDao;
            }
            // The DAO is copied into the static field even when the cache already held it, so the
            // static methods can reach it.
            dao = messageDao;

        } catch (SQLException e) {
            ErrorReporter.throwRuntime(e);
        }
    }

    public static MessageStore getInstance() {
        if (instance == null) {
            instance = new MessageStore();
        }

        return instance;
    }

    public static boolean existsForWorkOrder(String workOrderId) {
        boolean exists = false;
        try {
            // True when the query returns at least one message matching the type and work-order
            // conditions. Android SQLExceptions are caught as well, and either kind of failure
            // resets the result to false before reporting.
            exists = !dao.queryBuilder().where().eq("type", "WORKOFFER").or()
                    .eq("type", "DELEGATION_REQUEST").and().eq("workOrderId", workOrderId).query().isEmpty();

        } catch (SQLException | android.database.SQLException e) {
            exists = false;
            ErrorReporter.throwRuntime(e);
        }
        return exists;
    }

    public static Message findById(String id) {
        Message message = null;
        try {
            // queryForFirst yields null when no row matches, so callers must handle a null
            // message.
            message = dao.queryBuilder().where().eq("_id", id).queryForFirst();

        } catch (SQLException e) {
            ErrorReporter.throwRuntime(e);
        }

        return message;
    }

    public static Message findByWorkOfferId(String workOfferId) {
        Message message = null;
        try {
            message = dao.queryBuilder().where().eq("workOfferId", workOfferId).queryForFirst();

        } catch (SQLException e) {
            ErrorReporter.throwRuntime(e);
        }

        return message;
    }

    public static void acknowledgeWorkOffer(final String id, final Date acknowledgedAt) {
        try {
            DaoCache cache = DatabaseProvider.getInstance().daoProvider;

            // Only a row with this id whose acknowledgedAt is still null is found, so an offer
            // that is already acknowledged is left unchanged.
            WorkOfferAcknowledgement deliveryAck = (WorkOfferAcknowledgement) cache.getWorkOfferAcknowledgementDao().queryBuilder()
                    .where().idEq(id).and().isNull("acknowledgedAt").queryForFirst();

            if (deliveryAck != null) {
                // A fresh WorkOfferAcknowledgement with the same id replaces the found row before
                // the timestamp is set and the update is written.
                deliveryAck = new WorkOfferAcknowledgement(id);
                deliveryAck.setAcknowledgedAt(acknowledgedAt);
                cache.getWorkOfferAcknowledgementDao().update(deliveryAck);
            }

        } catch (SQLException | android.database.SQLException e) {
            ErrorReporter.throwRuntime(e);
        }
    }

    public static void save(Message staffMessage) {
        try {
            // createOrUpdate inserts the message or updates the row with the same id, so saving
            // the same message twice does not create a duplicate.
            dao.createOrUpdate(staffMessage);
        } catch (SQLException e) {
            ErrorReporter.throwRuntime(e);
        }
    }
}
