/*
 * Holds three objects until a listener is supplied, then casts them to b_2.a_2, j_2 and m and
 * passes them with that listener to a_2.L.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.l.p_2;

public final class v0_2 implements p_2.a_2 {

    public final Object first;

    public final Object second;

    public final Object third;

    public v0_2(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void invoke(Object obj) {
        a_2.L((b_2.a_2) this.first, (j_2) this.second, (m) this.third, (b_2) obj);
    }
}
