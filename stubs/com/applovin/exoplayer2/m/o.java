// Stand-in for VideoSize of AppLovin's shaded ExoPlayer (com.applovin.exoplayer2.m.o), which is not served; used only
// by the unreachable invoke() of com.applovin.exoplayer2.a.WarningConfirmCallback.
package com.applovin.exoplayer2.m;

public final class o {
    public final int width;
    public final int height;

    public o(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
