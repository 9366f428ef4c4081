/*
 * Read-only snapshot of a connection attempt: mode, messages, result, account, custom id and
 * server. The server is kept as a string, so only strings, enums and ids are stored. dismiss sends
 * a fixed action through StringUtils.sendAction and does not depend on this object's fields.
 */
package com.ixtevik.api;

import android.content.Context;
import android.net.Uri;

import com.ixtevik.api.IxteVikAPI.Connecting;
import com.ixtevik.api.IxteVikAPI.ConnectingMode;
import com.ixtevik.api.IxteVikAPI.ResultType;

import unnamed.StringUtils;

final class ConnectingImpl implements Connecting {

    private static final long serialVersionUID = 1L;

    private final ConnectingMode connectingMode;

    private final String errorResultMessage;

    private final String statusMessage;

    private final ResultType resultType;

    private final String accountId;

    private final String customId;

    /**
     * Uri kept in string form and rebuilt on demand; null when no server was given.
     */
    private final String server;

    public ConnectingImpl(final ConnectingMode connectingMode,
                          final String errorResultMessage,
                          final String statusMessage,
                          final ResultType resultType,
                          final String accountId,
                          final String customId,
                          final Uri server) {

        super();

        this.connectingMode = connectingMode;
        this.errorResultMessage = errorResultMessage;
        this.statusMessage = statusMessage;
        this.resultType = resultType;
        this.accountId = accountId;
        this.customId = customId;
        // A null server stays null instead of becoming text.
        this.server = (server != null) ? server.toString() : null;
    }

    @Override
    public void dismiss(final Context context) {

        // Sends the fixed CONNECTING_DISMISS action string with the given context; none of this
        // snapshot's fields are sent with it.
        StringUtils.sendAction(context, "com.ixtevik.android.action.CONNECTING_DISMISS");
    }

    @Override
    public String getAccountId() {

        return this.accountId;
    }

    @Override
    public ConnectingMode getConnectingMode() {

        return this.connectingMode;
    }

    @Override
    public String getCustomId() {

        return this.customId;
    }

    @Override
    public String getErrorResultMessage() {

        return this.errorResultMessage;
    }

    @Override
    public ResultType getResultType() {

        return this.resultType;
    }

    @Override
    public Uri getServer() {

        // Parses the stored string on each call, so each call returns a new Uri equal to the one
        // passed in; null stays null.
        return (this.server != null) ? Uri.parse(this.server) : null;
    }

    @Override
    public String getStatusMessage() {

        return this.statusMessage;
    }
}
