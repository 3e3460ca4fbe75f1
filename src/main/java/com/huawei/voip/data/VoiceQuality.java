/*
 * Tracks one call quality level and whether the UI needs to hear about it. convertFrom maps a
 * numeric code to a level, and convertFromNetInfo scores video delay, jitter and loss instead;
 * both overwrite level. onRecvChange and isNeedRefresh throttle refreshes, isLevelChange reports
 * each new level once against oldLevel, and clear restores the starting state.
 */
package com.huawei.voip.data;

import com.huawei.utils.StringUtil;

import object.TupVideoStatistic;

public class VoiceQuality extends EventData {
    private static final long serialVersionUID = 1254579539606300967L;

    public static enum VoiceQualityLevel {
        POOL, NORMAL_1, NORMAL_2, NORMAL_3, EXCELLENT, NONE
    }

    /**
     * Starts at -1 so isNeedRefresh is false until the first onRecvChange; that call makes it 0
     * and the next isNeedRefresh returns true, after which three more onRecvChange calls are
     * needed for the next true.
     */
    private short count = -1;
    private VoiceQualityLevel level = VoiceQualityLevel.EXCELLENT;
    /**
     * NONE differs from every computed level, so the first isLevelChange after construction or
     * clear returns true.
     */
    private VoiceQualityLevel oldLevel = VoiceQualityLevel.NONE;

    public VoiceQualityLevel getLevel() {
        return level;
    }

    public void setLevel(VoiceQualityLevel level) {
        this.level = level;
    }

    /**
     * Codes 1 to 5 map from POOL up to EXCELLENT, so "4" gives NORMAL_3; any other result of
     * stringToInt also gives EXCELLENT.
     */
    public VoiceQualityLevel convertFrom(String param) {
        int ret = StringUtil.stringToInt(param);
        switch (ret) {
            case 1:
                level = VoiceQualityLevel.POOL;
                break;
            case 2:
                level = VoiceQualityLevel.NORMAL_1;
                break;
            case 3:
                level = VoiceQualityLevel.NORMAL_2;
                break;
            case 4:
                level = VoiceQualityLevel.NORMAL_3;
                break;
            case 5:
                level = VoiceQualityLevel.EXCELLENT;
                break;
            default:
                level = VoiceQualityLevel.EXCELLENT;
                break;
        }
        return level;
    }

    public VoiceQualityLevel convertFromNetInfo(TupVideoStatistic videoStat) {
        float totalScore;
        int delay = videoStat.getVideoDelay();
        int jitter = videoStat.getVideoJitter();
        int lost = videoStat.getVideoLost();
        // Each measure is turned into 2 (good), 1 (middling) or 0 (bad); a negative value fails
        // the first test and lands in the middle band.
        if (delay >= 0 && delay <= 199) {
            delay = 2;
        } else if (delay <= 999) {
            delay = 1;
        } else {
            delay = 0;
        }

        if (jitter >= 0 && jitter <= 149) {
            jitter = 2;
        } else if (jitter <= 199) {
            jitter = 1;
        } else {
            jitter = 0;
        }

        if (lost >= 0 && lost <= 3) {
            lost = 2;
        } else if (lost <= 9) {
            lost = 1;
        } else {
            lost = 0;
        }

        // Loss weighs half and delay and jitter a quarter each, giving 0 to 2. For delay 150,
        // jitter 180 and loss 5: 2/4 + 1/4 + 1/2 = 1.25, which is NORMAL_2.
        totalScore = delay / 4F + jitter / 4F + lost / 2F;
        return calcLevelFromScore(totalScore);
    }

    /**
     * Scores below 0.7 give POOL, 0.7 up to 1.1 NORMAL_1, 1.1 up to 1.45 NORMAL_2, 1.45 up to 1.75
     * NORMAL_3, and anything higher, including the top score of 2, EXCELLENT.
     */
    private VoiceQualityLevel calcLevelFromScore(float totalScore) {
        if (totalScore >= 0 && totalScore < 0.25) {
            level = VoiceQualityLevel.POOL;
        } else if (totalScore >= 0.25 && totalScore < 0.7) {
            level = VoiceQualityLevel.POOL;
        } else if (totalScore >= 0.7 && totalScore < 1.1) {
            level = VoiceQualityLevel.NORMAL_1;
        } else if (totalScore >= 1.1 && totalScore < 1.45) {
            level = VoiceQualityLevel.NORMAL_2;
        } else if (totalScore >= 1.45 && totalScore < 1.75) {
            level = VoiceQualityLevel.NORMAL_3;
        } else if (totalScore >= 1.75 && totalScore < 2) {
            level = VoiceQualityLevel.EXCELLENT;
        } else {
            level = VoiceQualityLevel.EXCELLENT;
        }
        return level;
    }

    public boolean isNeedRefresh() {
        if (count % 3 == 0) {
            count = 0;
            return true;
        }
        return false;
    }

    public void onRecvChange() {
        count++;
    }

    /**
     * Reports a change only once, because it records the new level as oldLevel before returning
     * true.
     */
    public boolean isLevelChange() {
        if (oldLevel != level) {
            oldLevel = level;
            return true;
        }
        return false;
    }

    public void clear() {
        this.level = VoiceQualityLevel.EXCELLENT;
        this.oldLevel = VoiceQualityLevel.NONE;
        this.count = -1;
    }

    @Override
    public String toString() {
        return "level = " + level;
    }
}
