/*
 * Immutable-style account record that stores the identity, contact and server fields it is given.
 * It exposes them through the Account interface and is serializable.
 */
package com.ixtevik.api;

import com.ixtevik.api.IxteVikAPI.Account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class AccountImpl implements Serializable, Account {

    /**
     * Fixed version for serialization, so stored or sent copies stay readable while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private final String accountId;

    private final String name;

    private final String organization;

    private final String server;

    private final List<String> phoneNumbers;

    private final String email;

    private final String loginId;

    private final boolean preventRemoval;

    public AccountImpl(final String accountId,
                       final String name,
                       final String organization,
                       final String server,
                       final List<String> phoneNumbers,
                       final String email,
                       final String loginId,
                       final boolean preventRemoval) {

        super();

        this.accountId = accountId;
        this.name = name;
        this.organization = organization;
        this.server = server;
        // Copies the list so later changes to the caller's list do not affect this account; a null
        // list throws NullPointerException here.
        this.phoneNumbers = new ArrayList<>(phoneNumbers);
        this.email = email;
        this.loginId = loginId;
        this.preventRemoval = preventRemoval;
    }

    @Override
    public String getAccountId() {

        return this.accountId;
    }

    @Override
    public String getEmail() {

        return this.email;
    }

    @Override
    public String getLoginId() {

        return this.loginId;
    }

    @Override
    public String getName() {

        return this.name;
    }

    @Override
    public String getOrganization() {

        return this.organization;
    }

    @Override
    public List<String> getPhoneNumbers() {

        // Returns the stored copy itself rather than a new one.
        return this.phoneNumbers;
    }

    @Override
    public String getServer() {

        return this.server;
    }

    @Override
    public boolean isRemovalPrevented() {

        // Reports the flag passed as preventRemoval, unchanged.
        return this.preventRemoval;
    }
}
