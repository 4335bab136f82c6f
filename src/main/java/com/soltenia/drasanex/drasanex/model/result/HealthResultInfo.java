package com.soltenia.drasanex.drasanex.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * The result of a health-code check read from its page: personal data, the two state texts, the results, or a hint when the code was not accepted.
 */
public class HealthResultInfo implements Serializable {
    private List<HealthIBaseInfo> baseInfo;
    private List<HealthItemInfo> healthItemInfoList;
    private String hint;
    private String[] strs;

    public List<HealthIBaseInfo> getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(List<HealthIBaseInfo> baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<HealthItemInfo> getHealthItemInfoList() {
        return healthItemInfoList;
    }

    public void setHealthItemInfoList(List<HealthItemInfo> healthItemInfoList) {
        this.healthItemInfoList = healthItemInfoList;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String[] getStrs() {
        return strs;
    }

    public void setStrs(String[] strs) {
        this.strs = strs;
    }
}
