// Stand-in for NetEase's live player com.netease.neliveplayer.NEMediaPlayer (the player SDK is not
// served by the registry), with the two callbacks NEDownTactics makes. There is no player to tune,
// so the downloaded buffer tactics and their errors are taken and dropped.
package com.netease.neliveplayer;

public class NEMediaPlayer {

    public void onDownTacticsFinished(boolean useIpCenterSchedule, int launchDelay, int bufferTime,
            int jitterBufferSize, int jitterBufferMin, int jitterBufferMax, int jitterBufferUpDuration,
            int jitterBufferDownDuration, int jitterBufferUpH, int jitterBufferUpL, int jitterBufferDown,
            int flushBufferSize, int flushBufferDurationH, int flushBufferDurationM, int flushBufferDurationL,
            int aBufferTime, int aJitterBufferSize, int aJitterBufferMin, int aJitterBufferMax,
            int aJitterBufferUpDuration, int aJitterBufferDownDuration, int aJitterBufferUpH,
            int aJitterBufferUpL, int aJitterBufferDown, int aFlushBufferSize, int aFlushBufferDurationH,
            int aFlushBufferDurationM, int aFlushBufferDurationL) {
    }

    public void onDownTacticsError() {
    }
}
