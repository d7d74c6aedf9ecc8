/*
 * Keeps three untyped objects whose roles depend on the method called: on a consent error they are
 * a status, a manager and an optional completion action, and as a listener event they go with the
 * listener to a_2.r.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.l.p_2;

import consent.ConsentCallbacks;
import consent.FormError;

import functions.Action;

import logging.Logs;

import privacy.ConsentManager;

public final class s_2 implements p_2.a_2, ConsentCallbacks.OnConsentObtained {

    public final Object first;

    public final Object second;

    public final Object third;

    public s_2(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onError(FormError formError) {
        int code;
        ConsentManager.Status status = (ConsentManager.Status) this.first;
        ConsentManager manager = (ConsentManager) this.second;
        Action onDone = (Action) this.third;
        int mode = ConsentManager.MODE;
        Logs.Tree tree = Logs.tag("q");
        StringBuilder message = new StringBuilder();
        message.append("Consent info request error: ");
        // The logged line reads like "Consent info request error: 3 -  some text", with two spaces
        // after the dash.
        code = formError.code;
        message.append(code);
        message.append(" -  ");
        message.append(formError.message);
        tree.error(message.toString());
        status.failure = new ConsentManager.Failure(formError.message, formError);
        manager.publish(status);
        // Runs after the failure is stored and published and before onDone, so a completion action
        // sees requesting already false.
        manager.requesting = false;
        if (onDone != null) {
            onDone.invoke();
        }
    }

    @Override
    public void invoke(Object obj) {
        a_2.r((b_2.a_2) this.first, (j_2) this.second, (m) this.third, (b_2) obj);
    }
}
