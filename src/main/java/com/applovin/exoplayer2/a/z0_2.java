/*
 * Answers whether any stored event belongs to a given context, and also serves as a delayed
 * listener call. apply resolves the context to an id using the database passed in and returns
 * false when there is none; otherwise it runs an existence query. invoke picks a_2.T for caseId 0
 * and kn.q otherwise, passing the held exception.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

import encoding.Encoding;

import persistence.EventStore;

import runtime.EventContext;

public final class z0_2 implements p_2.a_2, EventStore.Function, r80.a_2 {

    public final int caseId;

    public final Object first;

    public final Object second;

    public z0_2(Object first, int caseId, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        boolean found;
        EventStore eventStore = (EventStore) this.first;
        EventContext eventContext = (EventContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        // Throws NullPointerException here if first was null, before any database work.
        eventStore.getClass();
        Long contextId = EventStore.findContextId(database, eventContext);
        if (contextId == null) {
            return Boolean.FALSE;
        }
        // LIMIT 1 stops at the first match because only existence matters; the id is passed as
        // text because selection arguments are strings.
        Cursor rawQuery = eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
        try {
            if (rawQuery.moveToNext()) {
                found = true;
            } else {
                found = false;
            }
            Boolean valueOf = Boolean.valueOf(found);
            rawQuery.close();
            return valueOf;
        } catch (Throwable error) {
            if (rawQuery != null) {
                rawQuery.close();
            }
            throw error;
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                a_2.T((b_2.a_2) this.first, (Exception) this.second, (b_2) obj);
                return;
            default:
                kn.q((x8_2.a_2) this.first, (Exception) this.second, (x8_2) obj);
                return;
        }
    }
}
