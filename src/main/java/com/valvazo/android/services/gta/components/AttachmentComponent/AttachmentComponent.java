/*
 * Registers a single action with the service component base class, which handles it on the
 * component's handler. The request carries an Attachment wrapped by Parceler. The handler unwraps
 * it and, if it has a user file id, writes an upload-queue row through the shared database helper.
 * Failures end the request quietly: a missing extra or id returns early and a database error is
 * only logged.
 */
package com.valvazo.android.services.gta.components.AttachmentComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;

import com.valvazo.android.model.entities.Attachment;
import com.valvazo.android.model.entities.MediaAttachment;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ComponentAction;

import org.parceler.Parcels;

import unnamed.DatabaseProvider;

/**
 * Takes the attachments whose user file the server has accepted ("process_attachment") and queues
 * their content for upload: each becomes a MediaAttachment row keyed by the user file id with
 * status "not_uploaded".
 */
public class AttachmentComponent extends BaseServiceComponent {

    public AttachmentComponent(Context context, Handler handler) {
        super(context, handler, "AttachmentComponent");
    }

    @Override
    public void registerActions() {
        super.registerActions();
        // Calls super first so that the base class's own registrations stay, then adds this
        // component's one action.
        addAction2(new ProcessAttachmentAction());
    }

    public final class ProcessAttachmentAction extends ComponentAction {

        public ProcessAttachmentAction() {
            super(AttachmentComponent.this.handler, "process_attachment");
        }

        @Override
        public void handleIntent(Intent intent) {
            // A missing extra yields null, and the check below then drops the request without
            // logging.
            Parcelable wrapped = intent.getParcelableExtra("extra_attachment");
            Attachment attachment = wrapped == null ? null : (Attachment) Parcels.unwrap(wrapped);
            // Without a user file id there is no key for the row, so nothing is queued.
            if (attachment == null || attachment.getUserFileId() == null) return;
            try {
                // createOrUpdate makes a repeated request for the same file reset its status to
                // not_uploaded instead of failing on the duplicate key.
                DatabaseProvider.getHelper().daoProvider.getMediaAttachmentDao()
                        .createOrUpdate(new MediaAttachment(attachment.getUserFileId().toString(), "not_uploaded"));
            } catch (java.sql.SQLException e) {
                // The error is logged and the request ends; nothing here retries it.
                logError(e);
            }
        }
    }
}
